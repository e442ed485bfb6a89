// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

/**
 * What a string field must be: its length, its format (Alpha, AlphaNumeric, Number, Phone, E-mail,
 * URL, AsciiHex, PostCode or None) and, for no format, a value (or regular expression) it must
 * match.
 */
public interface IStringFieldValidationData extends IFieldValidationData {
	Integer getMinLength();

	Integer getMaxLength();

	String getStringFormat();

	String getStringValue();

	boolean getUseRegularExpression();
}
