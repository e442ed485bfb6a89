package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.mail.EmailAddressUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IStringFieldValidationData;
import com.lorvemex.coreUI.format.DataParseException;

import java.util.regex.Pattern;

/**
 * Validates strings.
 */
public class StringFieldValidator extends BaseFieldValidator
{
  /**
   * String of the characters which are allowed in a phone number
   * <ul>
   * <li>space</li>
   * <li>+</li>
   * <li>(</li>
   * <li>)</li>
   * <li>#</li>
   * <li>,</li>
   * <li>*</li>
   * <li>0-9</li>
   * </ul>
   */
  public static final String PHONE_CHARACTERS = "0123456789 +()#,*";
  /**
   * String of the characters which are allowed in a postcode
   * <ul>
   * <li>A-Z</li>
   * <li>a-z</li>
   * <li>0-9</li>
   * <li>space</li>
   * </ul>
   */
  public static final String POSTCODE_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 abcdefghijklmnopqrstuvwxyz";

  /**
   * No-arg constructor
   */
  public StringFieldValidator()
  {
    super();
  }

  /**
   * Validates a value as specified by the field validation data.
   * The field validation data needs to report whether or not a null value is allowed.
   * @param fieldName - name of field to be included in the broken rule(s), if any, produced
   * @param value - the value to be validated
   * @param format - a <b>IFieldValidationData</b> object containing the information about the field format being validated
   * @return the broken rule (with fieldname in the parameter slot) if any, else null.
   */
  public IBrokenRule validate(String fieldName, Object value, IFieldValidationData format)
  {
    // The cast throws ClassCastException if the format data is not string validation data.
    IStringFieldValidationData formatData = (IStringFieldValidationData)format;
    boolean allowNull = formatData.getAllowNulls();
    Integer minLength = formatData.getMinLength();
    Integer maxLength = formatData.getMaxLength();
    String stringFormat = formatData.getStringFormat();

    // Unlike the long validator, the type is checked first, so a non-string value is reported as
    // InvalidType even when nulls are not allowed.
    if ((value != null) &&
        !(value instanceof String)) //Check type
      return new BrokenRule("InvalidType", "INVALID_TYPE", fieldName);
    else if (!allowNull &&
             (value == null))
      return new BrokenRule("CannotBeNull", "CANNOT_BE_NULL", fieldName);
    else if (value == null) //Null allowed and null received
      return null;
    else
    {
      String s = (String)value;

      //Check length min - exact 1
      if ((minLength != null) &&
          (s.length() < minLength.intValue()))
      {
        // A minimum of exactly 1 gets its own message, since it means the field is required rather
        // than needing a given length.
        if (minLength.intValue() == 1)
          return new BrokenRule("TooShortSingle", "TOO_SHORT_SINGLE", fieldName);
        else
          return new BrokenRule("TooShort", "TOO_SHORT", new String[]{String.valueOf(minLength)}, fieldName);
      }
      //Check length max
      if ((maxLength != null) &&
          (maxLength.intValue() > 0) &&
          (s.length() > maxLength.intValue()))
        return new BrokenRule("TooLong", "TOO_LONG", new String[]{String.valueOf(maxLength)}, fieldName);
      //Check alpha
      if ("Alpha".equals(stringFormat) &&
          !isAlpha(s))
        return new BrokenRule("ContainsInvalidCharacters", "CONTAINS_INVALID_CHARACTERS", fieldName);
      //Check alphanumeric
      if ("AlphaNumeric".equals(stringFormat) &&
          !StringUtils.isAlphaNumeric(s))
        return new BrokenRule("ContainsInvalidCharacters", "CONTAINS_INVALID_CHARACTERS", fieldName);
      //Check number
      if ("Number".equals(stringFormat) &&
          !StringUtils.isNumeric(s))
        return new BrokenRule("InvalidNumber", "INVALID_NUMBER", fieldName);
      //Check phone number
      if ("Phone".equals(stringFormat) &&
          !isValidPhoneNumber(s))
        return new BrokenRule("InvalidPhoneNumber", "INVALID_PHONE_NUMBER", fieldName);
      //Check email address
      if ("E-mail".equals(stringFormat) &&
          !isValidEmailAddress(s))
        return new BrokenRule("InvalidEmailAddress", "INVALID_EMAIL_ADDRESS", fieldName);
      //Check URL
      if ("URL".equals(stringFormat) &&
          !isValidUrl(s))
        return new BrokenRule("InvalidUrl", "INVALID_URL", fieldName);
      //Check ascii hex number
      if ("AsciiHex".equals(stringFormat) &&
          !isValidAsciiHex(s))
        return new BrokenRule("ContainsInvalidCharacters", "CONTAINS_INVALID_CHARACTERS", fieldName);
      //Check postcode
      if ("PostCode".equals(stringFormat) &&
          !isValidPostcode(s))
        return new BrokenRule("ContainsInvalidCharacters", "CONTAINS_INVALID_CHARACTERS", fieldName);
      //Check exact string
      if ("None".equals(stringFormat) ||
          StringUtils.isEmpty(stringFormat))
      {
        boolean matchOK = matchStringValue(s,
                                           formatData.getUseRegularExpression(),
                                           formatData.getStringValue());
        if (!matchOK)
          return new BrokenRule("ContainsInvalidCharacters", "CONTAINS_INVALID_CHARACTERS", fieldName);
      }
    }

    return null;
  }

  /**
   * Determines whether the given string is wholly alphabetic.
   * <p>
   * @param value - the string to be validated
   * @return true if string is alphabetic
   */
  private boolean isAlpha(String value)
  {
    // Character.isLetter accepts any Unicode letter, not only A-Z, so accented letters pass. An
    // empty string passes.
    for (int i = 0 ; i < value.length() ; i++)
      if (!Character.isLetter(value.charAt(i)))
        return false;

    return true;
  }

  /**
   * Determines whether the given string is in ascii hex format.
   * <p>
   * @param value - the string to be validated
   * @return true if string is ascii hex format
   */
  private boolean isValidAsciiHex(String value)
  {
    // Only uppercase A-F are accepted; "1a" fails while "1A" passes. An empty string passes.
    for (int i = 0 ; i < value.length() ; i++)
    {
      char c = value.charAt(i);

      if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F')))
        return false;
    }

    return true;
  }

  /**
   * Determines whether the given string is a valid telephone number.
   * See {@link #PHONE_CHARACTERS} for list of allowed characters.
   * @param value - the string to be checked
   * @return true if string is a valid phone number
   */
  private boolean isValidPhoneNumber(String value)
  {
    for (int i = 0 ; i < value.length() ; i++)
    {
      char c = value.charAt(i);

      if (PHONE_CHARACTERS.indexOf(c) == -1)
        return false;
    }

    return true;
  }

  /**
   * Determines if the given string is a valid email address.
   * An empty string is accepted.
   * @param value - the string to be validated as an email address
   * @return true if string is a valid email address
   */
  private boolean isValidEmailAddress(String value)
  {
    if (StringUtils.notEmpty(value))
    {
      return EmailAddressUtils.validateEmailAddress(value, false);
    }
    return true;
  }

  /**
   * Determines if the given string is a valid URL.
   * This allows any string with no spaces and one or more '.' delimited sections;
   * anything else fails. An empty string passes.
   * @param value - the string to be validated as a URL
   * @return true if string is a valid URL
   */
  private boolean isValidUrl(String value)
  {
    // "a.b" passes; "ab" and "a .b" fail. No scheme or host structure is checked.
    if (StringUtils.notEmpty(value))
      return (value.indexOf(' ') == -1) && (value.indexOf('.') >= 0);
    return true;
  }

  /**
   * Determines if the given string only contains postcode characters.
   * See {@link #POSTCODE_CHARACTERS} for list of allowed characters.
   * @param value - the string to be checked
   * @return true if string is a valid postcode
   */
  private boolean isValidPostcode(String value)
  {
    for (int i = 0 ; i < value.length() ; i++)
    {
      char c = value.charAt(i);

      if (POSTCODE_CHARACTERS.indexOf(c) == -1)
        return false;
    }

    return true;
  }

  /**
   * Returns true if the value matches the given string.
   * This might be direct matching or a regular expression.
   *
   * Direct matching only compares the characters common to both strings: it's intended as a
   * mask for validating parts of a string.
   *
   */
  private boolean matchStringValue(String value, boolean useRegularExpression, String stringValue)
  {
    // An empty pattern means no constraint, so every value matches.
    if (StringUtils.isEmpty(stringValue))
      return true; //We can match anything

    if (value == null)
      value = "";

    // The pattern is compiled on each call and must match the whole value. An invalid pattern
    // throws PatternSyntaxException from here.
    if (useRegularExpression)
    {
      //compile regular expression
      Pattern p = Pattern.compile(stringValue);
      //do a match
      return p.matcher(value).matches();
    }
    else
    {
      //Clip down the comparison to the length of the shorter string.
      if (value.length() > stringValue.length())
      {
        value = value.substring(0, stringValue.length());
      }
      else if (value.length() < stringValue.length())
      {
        stringValue = stringValue.substring(0, value.length());
      }

      return value.equals(stringValue);
    }
  }

  public Object parse(String source, IFieldValidationData format)
         throws DataParseException
  {
    //No format validation for strings!
    return source;
  }
}
