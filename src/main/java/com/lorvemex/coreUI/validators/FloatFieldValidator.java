/*
 * Validates Float field values against optional bounds and parses text as either a percentage or a
 * plain float. Validation runs the null rule, the type check and then the minimum and maximum,
 * returning the first broken rule found or null when the value passes.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IFloatFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

public class FloatFieldValidator extends BaseFieldValidator {

	public IBrokenRule validate(final String fieldName, final Object value, final IFieldValidationData format) {
		IFloatFieldValidationData inputFormat = (IFloatFieldValidationData)format;

		// Load the full rule specification.
		boolean allowNulls = inputFormat.getAllowNulls();
		Float minValue = inputFormat.getMinValue();
		Float maxValue = inputFormat.getMaxValue();

		// Perform the validation.
		if (allowNulls==false && value == null) {
            return new BrokenRule("CannotBeNull",
								  "CANNOT_BE_NULL",
								  fieldName);
        }

		if (value==null) {
			return null;
		}
		if (!(value instanceof Float)) {
			return new BrokenRule("InvalidType",
								  "INVALID_TYPE",								  
								  fieldName);
		}
		
		// Perform minimum/maximum validation checks.
		if (minValue !=null && ((Float)value < minValue)) {
			// Bounds are compared after unboxing, so a value of 1.5 with minValue 2.0 is reported
			// here with "2.0" as the argument.
			return new BrokenRule("BelowMinimum",
                                  "BELOW_MINIMUM",
                                  new String[]{String.valueOf(minValue)},
                                  fieldName);                   
            }
		else if (maxValue !=null && ((Float)value > maxValue)) {
			return new BrokenRule("ExceedsMaximum",
                                  "EXCEEDS_MAXIMUM",
                                  new String[]{String.valueOf(maxValue)},
                                  fieldName);
            }
		
		return null;
	}

	public Object parse(final String source, final IFieldValidationData format) throws DataParseException {
		// The format and its type must be non-null here, since the type is dereferenced. Only the
		// percentage data type's name selects percentage parsing, and every other type goes to
		// parseFloat.
		if (format.getType().equals(CoreDataTypes.PERCENTAGE_DATA.getName())) {
			return getParser().parsePercentage(source);
		}

		return getParser().parseFloat(source);
	}
}
