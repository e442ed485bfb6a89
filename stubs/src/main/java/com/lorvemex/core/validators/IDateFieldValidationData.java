// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import java.util.Date;

/**
 * What a date field must be: the range it lies in, and the patterns it is typed and shown in.
 */
public interface IDateFieldValidationData extends IFieldValidationData {
	Date getEarliestDate();

	Date getLatestDate();

	/**
	 * The date pattern the field is typed in; null for the locale's.
	 */
	String getInputFormat();

	/**
	 * The date pattern the field is shown in; null for the locale's.
	 */
	String getDisplayFormat();
}
