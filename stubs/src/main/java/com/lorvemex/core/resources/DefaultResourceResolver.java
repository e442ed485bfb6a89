// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * The resolver used where no other is named: it finds resources as files in the search roots of
 * the context.
 */
public class DefaultResourceResolver {
	private static final IResourceResolver RESOLVER = new CachingFileResourceResolver();

	private DefaultResourceResolver() {
	}

	public static IResourceResolver getResourceResolver() {
		return RESOLVER;
	}
}
