// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import com.lorvemex.core.dates.LocalTime;

/**
 * A period of a day, from a start to an end time.
 */
public interface ITimePeriod {
	LocalTime getStartTime();

	LocalTime getEndTime();
}
