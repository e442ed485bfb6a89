// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import java.io.IOException;
import java.io.InputStream;

import com.lorvemex.core.file.IFileResource;

/**
 * Finds a resource by its url in the search roots of a context, trying the theme's variant first
 * (theme "a/b" tries "a/b/url", then "a/url"), then the parent theme's, then the url itself. A
 * suffix, where given, names a variant tried before the plain name ("x.css" with "_ie" tries
 * "x_ie.css" first).
 */
public interface IResourceResolver {
	/**
	 * The url (relative to the search root it was found in) of the first variant found, or null.
	 */
	String resolveResouceURL(IResourceContext resourceContext, String relativeUrl, String suffix);

	/**
	 * As resolveResouceURL, for a url holding the search root: the url found is given whole.
	 */
	String resolveAbsoluteResouceURL(IResourceContext resourceContext, String absoluteUrl, String suffix);

	/**
	 * The content of the first variant found, or null.
	 */
	InputStream resolveResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException;

	IFileResource resolveFileResource(IResourceContext resourceContext, String relativeUrl, String suffix) throws IOException;

	/**
	 * The search roots this resolver uses for resources of the kind named (such as
	 * "PageDefinition").
	 */
	String[] getDefaultSearchRoots(String suffix);
}
