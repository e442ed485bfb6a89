// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * Where a resource is looked for: the search roots (folders or resource prefixes) and the theme
 * (and parent theme) whose variants come first.
 */
public interface IResourceContext {
	String getTheme();

	void setTheme(String theme);

	String getParentTheme();

	void setParentTheme(String parentTheme);

	String[] getSearchRoots();

	void setSearchRoots(String[] searchRoots);

	/**
	 * The first search root (the only one after setSearchRoot).
	 */
	String getSearchRoot();

	void setSearchRoot(String searchRoot);
}
