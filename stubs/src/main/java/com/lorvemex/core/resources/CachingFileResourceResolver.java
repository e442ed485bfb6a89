// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.io.File;
import java.net.MalformedURLException;

import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Finds resources as files: by default in the folder of the kind of resource under the
 * application data home, then under the common data home.
 */
public class CachingFileResourceResolver extends BaseCachingResourceResolver {
	@Override
	public String[] getDefaultSearchRoots(String suffix) {
		String kind = (suffix != null) ? suffix : "";
		return new String[] { new File(PropertyRegistry.getApplicationDataHome(), kind).getPath(),
				new File(PropertyRegistry.getApplicationCommonDataHome(), kind).getPath() };
	}

	@Override
	protected IFileResource resolveURL(String searchRoot, String lookupUrl) {
		File file = (searchRoot != null) ? new File(searchRoot, lookupUrl) : new File(lookupUrl);
		if (!file.isFile()) {
			return null;
		}
		try {
			return new URLFileResource(file.toURI().toURL());
		} catch (MalformedURLException e) {
			return null;
		}
	}
}
