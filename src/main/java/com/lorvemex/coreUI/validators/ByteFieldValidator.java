package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IByteFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

public class ByteFieldValidator extends BaseFieldValidator {

	@Override
	public IBrokenRule validate(final String fieldName, final Object value, final IFieldValidationData format) {

		IByteFieldValidationData inputFormat = (IByteFieldValidationData)format;

		// Load the full rule specification.
		boolean allowNulls = inputFormat.getAllowNulls();
		Byte minValue = inputFormat.getMinValue();
		Byte maxValue = inputFormat.getMaxValue();

		// A null value fails only when nulls are not allowed; otherwise null passes before any
		// type or range check runs.
		if (allowNulls==false && value == null) {
			return new BrokenRule("CannotBeNull",
					"CANNOT_BE_NULL",
					fieldName);
		}

		if (value==null) {
			return null;
		}
		if (!(value instanceof Byte)) {
			return new BrokenRule("InvalidType",
					"INVALID_TYPE",
					fieldName);
		}

		// Perform minimum/maximum validation checks.
		if (minValue !=null && (((Byte)value).byteValue() < minValue.byteValue())) {
			return new BrokenRule("BelowMinimum",
					"BELOW_MINIMUM",
					new String[]{String.valueOf(minValue)},
					fieldName);                   
		} else if (maxValue !=null && (((Byte)value).byteValue() > maxValue.byteValue())) {
			return new BrokenRule("ExceedsMaximum",
					"EXCEEDS_MAXIMUM",
					new String[]{String.valueOf(maxValue)},
					fieldName);
		}

		// Value is good so return with no broken rules.
		return null;
	}

	public Object parse(final String source, final IFieldValidationData format) throws DataParseException {
		// Parse the source to an integer.
		int intValue = getParser().parseInt(source);

		// Only convert to a byte if it is in the byte range of values. Do a validation check first.
		if (intValue < Byte.MIN_VALUE) {
			throw new DataParseException("NumberTooSmall", "NUMBER_TOO_SMALL");
		}
		else if (intValue > Byte.MAX_VALUE) {
			throw new DataParseException("NumberTooLarge", "NUMBER_TOO_LARGE");
		}

		Byte resultInstance = new Byte((byte)intValue);

		return resultInstance;
	}
}
