// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * The resource reader of the running program: the class path of the thread's context class
 * loader.
 */
public final class DefaultResourceReader {
	private static final IResourceReader INSTANCE = new ClasspathResourceReader();

	private DefaultResourceReader() {
	}

	public static IResourceReader getInstance() {
		return INSTANCE;
	}
}
