/*
 * Parses field text into an object using the field's validation data, or fails with
 * DataParseException.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.core.validators.IFieldValidationData;

public interface IParse {

	Object parse(String field, IFieldValidationData validationData) throws DataParseException;
	
}
