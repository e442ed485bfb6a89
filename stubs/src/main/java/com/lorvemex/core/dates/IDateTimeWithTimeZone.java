// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.dates;

/**
 * A date and time with the time zone it was taken in.
 */
public interface IDateTimeWithTimeZone {
}
