// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import java.util.Date;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;

/**
 * A named counter of ids: the last id it gave, and when it next starts again from 1.
 */
public interface IGeneratedId extends IKeyedEntity<IEntityKey> {
	long getLastGeneratedId();

	/**
	 * The last id given, as text (the id of what it names).
	 */
	String getId();

	Date getNextResetDate();

	/**
	 * When the counter last started again from 1.
	 */
	void setLastResetDate(Date lastResetDate);

	/**
	 * Names the counter (its key).
	 */
	void setName(String name);

	void setLastGeneratedId(Long lastGeneratedId);
}
