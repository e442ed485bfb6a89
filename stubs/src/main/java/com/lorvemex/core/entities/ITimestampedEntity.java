// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.Date;

/**
 * An entity that records when it was last changed.
 */
public interface ITimestampedEntity {
	Date getLastUpdated();

	void setLastUpdated(Date lastUpdated) throws PropertyValidationException;
}
