// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IFieldValidationData;

/**
 * Gives the validator for the data type of a field.
 */
public interface IFieldFormatValidatorFactory {
	/**
	 * The validator for the field's data type, or null when the type has none.
	 */
	IFieldFormatValidator getValidatorByType(IFieldValidationData fieldValidationData);
}
