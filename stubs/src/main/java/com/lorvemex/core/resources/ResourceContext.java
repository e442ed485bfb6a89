// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * Where a resource is looked for: search roots, theme and parent theme.
 */
public class ResourceContext implements IResourceContext {
	private String theme;
	private String parentTheme;
	private String[] searchRoots = new String[0];

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getParentTheme() {
		return parentTheme;
	}

	public void setParentTheme(String parentTheme) {
		this.parentTheme = parentTheme;
	}

	public String[] getSearchRoots() {
		return searchRoots;
	}

	public void setSearchRoots(String[] searchRoots) {
		this.searchRoots = (searchRoots != null) ? searchRoots : new String[0];
	}

	public String getSearchRoot() {
		return (searchRoots.length > 0) ? searchRoots[0] : null;
	}

	public void setSearchRoot(String searchRoot) {
		this.searchRoots = (searchRoot != null) ? new String[] { searchRoot } : new String[0];
	}
}
