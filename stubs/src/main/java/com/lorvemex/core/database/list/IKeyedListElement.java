// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.util.Map;

import com.lorvemex.core.entities.IEntityKey;

/**
 * One row of an entity list: the entity's key and the listed values.
 */
public interface IKeyedListElement<K extends IEntityKey> {
	K getKey();

	/**
	 * The listed values by property name.
	 */
	Map<String, Object> getData();

	/**
	 * Whether the element is selected (chosen by the user in a list shown).
	 */
	boolean getSelected();

	void setSelected(boolean selected);
}
