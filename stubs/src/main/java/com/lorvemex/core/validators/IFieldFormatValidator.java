// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import com.lorvemex.core.entities.IBrokenRule;

/**
 * A validator that checks the value of a field against what the field's validation data says.
 */
public interface IFieldFormatValidator {
	/**
	 * @return the rule the value breaks (naming the field), or null when it is valid
	 */
	IBrokenRule validate(String fieldName, Object value, IFieldValidationData format);
}
