// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * What a time field must be (as a date field, the time of day only).
 */
public interface ITimeFieldValidationData extends IDateFieldValidationData {
}
