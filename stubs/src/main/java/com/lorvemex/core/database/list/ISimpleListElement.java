// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

/**
 * An item of a list shown to a user: the value it stands for (its key) and the text shown.
 */
public interface ISimpleListElement {
	Object getKey();

	String getDescription();
}
