/*
 * Validates Integer field values against optional minimum and maximum bounds, and parses text into
 * an Integer for the current locale and currency. A failed check yields a BrokenRule carrying a
 * message key and the field name, while null means the value passed.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IIntegerFieldValidationData;
import com.lorvemex.coreUI.factories.DataParserFactory;
import com.lorvemex.coreUI.format.DataParseException;
import com.lorvemex.coreUI.format.IDataParser;

public class IntegerFieldValidator extends BaseFieldValidator {

	@Override
	public IBrokenRule validate(final String fieldName, final Object value, final IFieldValidationData format) {

		IIntegerFieldValidationData inputFormat = (IIntegerFieldValidationData)format;

		// Load the full rule specification.
		boolean allowNulls = inputFormat.getAllowNulls();
		Integer minValue = inputFormat.getMinValue();
		Integer maxValue = inputFormat.getMaxValue();

		// The null rule is tested before the type check, so a null value is rejected only when
		// nulls are disallowed and is otherwise accepted without further checks.
		if (allowNulls==false && value == null) {
            return new BrokenRule("CannotBeNull",
								  "CANNOT_BE_NULL",
								  fieldName);
        }

		if (value==null) {
			return null;
		}
		if (!(value instanceof Integer)) {
			return new BrokenRule("InvalidType",
								  "INVALID_TYPE",								  
								  fieldName);
		}
		
		// Perform minimum/maximum validation checks.
		if (minValue !=null && (((Integer)value).intValue() < minValue.intValue())) {
			// Minimum is tested first: with minValue 1 and maxValue 100, a value of 0 is reported
			// here with "1", and 101 falls through to the maximum branch.
			return new BrokenRule("BelowMinimum",
                                  "BELOW_MINIMUM",
                                  new String[]{String.valueOf(minValue)},
                                  fieldName);                   
            }
		else if (maxValue !=null && (((Integer)value).intValue() > maxValue.intValue())) {
			return new BrokenRule("ExceedsMaximum",
                                  "EXCEEDS_MAXIMUM",
                                  new String[]{String.valueOf(maxValue)},
                                  fieldName);
            }
		
		return null;
	}

	public Object parse(final String source, final IFieldValidationData format) throws DataParseException {
		IDataParser parser = DataParserFactory.getInstance().getParser(getLocale(), getCurrencyId());
		return parser.parseInt(source);
	}
}
