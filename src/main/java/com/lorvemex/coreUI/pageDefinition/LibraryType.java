package com.lorvemex.coreUI.pageDefinition;

/**
 * Enumeration of library types.
 *
 */
public enum LibraryType {

	/**
	 * CLASS is currently the only library type.
	 */
	CLASS;
}
