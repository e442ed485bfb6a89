/*
 * Checks and parses time values for form fields. The static validate takes its null rule and
 * bounds as arguments and compares against them with DateUtils.compareTimes. parse turns text into
 * a Date through the inherited parser, choosing the parse method from the format it is given.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

import java.util.Date;

/**
 * Validates dates without the date component
 */
public class TimeFieldValidator extends BaseFieldValidator
{
  public TimeFieldValidator()
  {
    super();
  }

  public IBrokenRule validate(String fieldName, Object value, IFieldValidationData format)
  {
    return null;
  }

  /**
   * Checks run in a fixed order: null handling, then type, then earliest before latest, so only
   * the first broken rule is returned. A null earliest or latest skips that bound. For example, a
   * value comparing below earliest yields DateTooEarly, with the text of earliest as its
   * parameter.
   */
  public static IBrokenRule validate(String fieldName, Object value, boolean allowNulls, Date earliest, Date latest)
  {
    if (!allowNulls && (value == null))
      return new BrokenRule("CannotBeNull", "CANNOT_BE_NULL", fieldName);
    else if (value == null)
      return null;
    else if (!(value instanceof Date))
      return new BrokenRule("InvalidType", "INVALID_TYPE", fieldName);
    else
    {
      if ((earliest != null) && (DateUtils.compareTimes((Date)value, earliest) < 0))
        return new BrokenRule("DateTooEarly", "DATE_TOO_EARLY", new String[]{String.valueOf(earliest)}, fieldName);
      else if ((latest != null) && (DateUtils.compareTimes((Date)value, latest) > 0))
        return new BrokenRule("DateTooLate", "DATE_TOO_LATE", new String[]{String.valueOf(latest)}, fieldName);
    }
    return null;
  }

  public Object parse(String source, IFieldValidationData format)
         throws DataParseException
  {
    // Checking format for null first keeps getAllowNulls from being called on null. With no format
    // the text goes to parseDate. With nulls allowed, an empty source gives null without reaching
    // the parser. Otherwise parseTime is used.
    if (format == null)
      //Fallback in case no format is set
      return getParser().parseDate(source);
    else if (format.getAllowNulls() && StringUtils.isEmpty(source))
      return null;
    else
    {
      return getParser().parseTime(source);
    }
  }
}
