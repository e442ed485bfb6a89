// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * The resource reader of the running program: the class path of the thread's context class
 * loader, unless a program sets another reader.
 */
public final class DefaultResourceReader {
	private static volatile IResourceReader instance = new ClasspathResourceReader();

	private DefaultResourceReader() {
	}

	public static IResourceReader getInstance() {
		return instance;
	}

	public static void setInstance(IResourceReader reader) {
		instance = (reader != null) ? reader : new ClasspathResourceReader();
	}
}
