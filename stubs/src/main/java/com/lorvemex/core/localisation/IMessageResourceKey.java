// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.PropertyValidationException;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of the messages of one base name in one locale.
 */
public interface IMessageResourceKey extends IEntityKey {
	void setBasename(String basename) throws PropertyValidationException;
}
