/*
 * Checks that a field value is a Double within optional bounds, and parses text into a Double
 * using the locale-specific parser from BaseFieldValidator. The null rule is checked before the
 * type, and a null value is accepted when nulls are allowed.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IDoubleFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

public class DoubleFieldValidator extends BaseFieldValidator {

	public IBrokenRule validate(final String fieldName, final Object value, final IFieldValidationData format) {
		IDoubleFieldValidationData inputFormat = (IDoubleFieldValidationData)format;

		// Load the full rule specification.
		boolean allowNulls = inputFormat.getAllowNulls();
		Double minValue = inputFormat.getMinValue();
		Double maxValue = inputFormat.getMaxValue();

		// Perform the validation.
		if (allowNulls==false && value == null) {
            return new BrokenRule("CannotBeNull",
								  "CANNOT_BE_NULL",
								  fieldName);
        }

		if (value==null) {
			return null;
		}
		if (!(value instanceof Double)) {
			return new BrokenRule("InvalidType",
								  "INVALID_TYPE",								  
								  fieldName);
		}
		
		// Perform minimum/maximum validation checks.
		if (minValue !=null && ((Double)value < minValue)) {
			// With minValue 0.0 and maxValue 10.0, a value of -1.0 stops here with "0.0" as the
			// argument, while 12.5 reaches the maximum branch. The comparisons unbox both sides,
			// and NaN fails every comparison, so it passes both checks.
			return new BrokenRule("BelowMinimum",
                                  "BELOW_MINIMUM",
                                  new String[]{String.valueOf(minValue)},
                                  fieldName);                   
            }
		else if (maxValue !=null && ((Double)value > maxValue)) {
			return new BrokenRule("ExceedsMaximum",
                                  "EXCEEDS_MAXIMUM",
                                  new String[]{String.valueOf(maxValue)},
                                  fieldName);
            }
		
		return null;
	}
	
	public Object parse(final String source, final IFieldValidationData format) throws DataParseException {
	    // The validation data is not used when parsing.
	    return getParser().parseDouble(source);
	}
}
