/*
 * Validates and parses date values for form fields. validate checks, in order, the null rule, that
 * the value is a java.util.Date, and then the earliest and latest bounds, returning the first
 * broken rule or null. parse picks a parser method from the validation data: an explicit input
 * format first, then the type name, with the parser's default date parsing as the fallback.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IDateFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

import java.util.Date;

public class DateFieldValidator extends BaseFieldValidator {

	public IBrokenRule validate(final String fieldName, final Object value, final IFieldValidationData format) {
		IDateFieldValidationData inputFormat = (IDateFieldValidationData)format;
		
		// Load the full rule specification.
		boolean allowNulls = inputFormat.getAllowNulls();
		Date earliestDate = inputFormat.getEarliestDate();
		Date latestDate = inputFormat.getLatestDate();

		if (allowNulls==false && value == null) {
			return new BrokenRule("CannotBeNull",
								  "CANNOT_BE_NULL",
								  fieldName);
		}

		if (value==null) {
			return null;
		}
		if (!(value instanceof Date)) {
			return new BrokenRule("InvalidType",
								  "INVALID_TYPE",								  
								  fieldName);
		}
		
		// Perform minimum/maximum validation checks.
		if (earliestDate !=null && DateUtils.compareDates((Date)value, earliestDate) < 0) {
			// Reached when DateUtils.compareDates gives a negative result against earliestDate;
			// the bound's String.valueOf text is passed as the message argument.
			return new BrokenRule("DateTooEarly",
                                  "DATE_TOO_EARLY",
                                  new String[]{String.valueOf(earliestDate)},
                                  fieldName);}
		else if (latestDate !=null && DateUtils.compareDates((Date)value, latestDate) > 0) {
			return new BrokenRule("DateTooLate",
                                  "DATE_TOO_LATE",
                                  new String[]{String.valueOf(latestDate)},
                                  fieldName);}
		
		return null;
	}
	
    public Object parse(final String source, final IFieldValidationData format) throws DataParseException {
        // With no validation data the default date parsing is used; this check comes first because
        // the lines below read the format.
        if (format == null)
            return getParser().parseDate(source);

        if (format.getAllowNulls() && StringUtils.isEmpty(source)) {
            return null;
        }

        String inputFormat = null;
        if (format instanceof IDateFieldValidationData) {
            inputFormat = ((IDateFieldValidationData) format).getInputFormat();
        }

        String type = format.getType();

        // An input format overrides the type: a DATE_TIME field whose data carries an input format
        // is parsed with that pattern, not the date-time pattern.
        if (StringUtils.notEmpty(inputFormat)) {
            return getParser().parseDate(source, inputFormat);
        }

        if ("DATE_ONLY".equals(type)) {
            return getParser().parseDate(source);
        }

        if ("DATE_TIME".equals(type)) {
            return getParser().parseDate(source, getParser().getDateTimeFormatPattern());
        }

        if ("TIME_ONLY".equals(type)) {
            return getParser().parseTime(source);
        }

        if ("DAY_MONTH".equals(type)) {
            return getParser().parseDate(source, getParser().getDayMonthFormatPattern());
        }

        // Unknown or null types fall back to default date parsing.
        return getParser().parseDate(source);
    }
}
