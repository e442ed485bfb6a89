package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.ILongFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

/**
 * Validates Long data types
 */
public class LongFieldValidator extends BaseFieldValidator
{
  public LongFieldValidator()
  {
    super();
  }

  /**
   * Validates a value as specified by the field validation data.
   * Each subclass will need to implement this method and whatever validation data interfaces apply to the data type being implemented.
   * The field validation data needs to report whether or not a null value is allowed.
   * @param fieldName - name of field to be included in the broken rule(s), if any, produced
   * @param value - the value to be validated
   * @param format - a <b>IFieldValidationData</b> object containing the information about the field format being validated
   * @return the broken rule (with fieldname in the parameter slot) if any, else null.
   */
  public IBrokenRule validate(String fieldName, Object value, IFieldValidationData format)
  {
    // The cast throws ClassCastException if the format data is not long validation data; callers
    // must pair this validator with matching format data.
    ILongFieldValidationData formatData = (ILongFieldValidationData)format;
    boolean allowNull = formatData.getAllowNulls();
    Long minValue = formatData.getMinValue();
    Long maxValue = formatData.getMaxValue();

    // Order matters: the null check comes before the type check, so a null is judged only by
    // allowNulls and never reported as InvalidType.
    if (!allowNull && (value == null))
      return new BrokenRule("CannotBeNull", "CANNOT_BE_NULL", fieldName);
    else if (value == null)
      return null;
    else if (!(value instanceof Long))
      return new BrokenRule("InvalidType", "INVALID_TYPE", fieldName);
    else if ((minValue != null) && (((Long)value).longValue() < minValue.longValue()))
      return new BrokenRule("BelowMinimum", "BELOW_MINIMUM", new String[]{String.valueOf(minValue)}, fieldName);
    else if ((maxValue != null) && (((Long)value).longValue() > maxValue.longValue()))
      return new BrokenRule("ExceedsMaximum", "EXCEEDS_MAXIMUM", new String[]{String.valueOf(maxValue)}, fieldName);

    return null;
  }

  public Object parse(String source, IFieldValidationData format)
         throws DataParseException
  {
    // Currency amount fields share this validator but are parsed as amounts in the validator's
    // currency rather than as plain longs.
    if (format.getType().equals(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName()))
      return getParser().parseAmount(source,
                                     getCurrencyId());
    else
      return getParser().parseLong(source);
  }
}
