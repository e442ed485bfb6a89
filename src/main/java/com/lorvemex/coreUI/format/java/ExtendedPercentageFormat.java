package com.lorvemex.coreUI.format.java;

import com.lorvemex.core.utilities.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A formatter which will format percentages.
 */
public class ExtendedPercentageFormat extends ExtendedDecimalFormat
{
  private static final long serialVersionUID = 1L;

  private static final Logger logger = Logger.getLogger(ExtendedPercentageFormat.class);

  /**
   * Constructor with 1 fraction digit.
   */
  public ExtendedPercentageFormat()
  {
    // The cast relies on the percent instance being a DecimalFormat, which is the case for the
    // JDK's own locales; a different NumberFormat subclass would throw ClassCastException here.
    super((DecimalFormat)NumberFormat.getPercentInstance());
    this.setNumberOfFractionDigits(1);
  }

  /**
   * Constructor with specified locale.
   * @param locale Locale
   */
  public ExtendedPercentageFormat(Locale locale)
  {
    super((DecimalFormat)NumberFormat.getPercentInstance(locale));
    this.setNumberOfFractionDigits(1);
  }

  /**
   * Constructor with specified number of fraction digits.
   * @param numberOfFractionDigits
   */
  public ExtendedPercentageFormat(int numberOfFractionDigits)
  {
    super((DecimalFormat)NumberFormat.getPercentInstance());
    this.setNumberOfFractionDigits(numberOfFractionDigits);
  }

  /**
   * Constructor with a specified locale and number of fraction digits.
   * @param locale Locale to use in the formatting.
   * @param numberOfFractionDigits Number of fraction digits.
   */
  public ExtendedPercentageFormat(Locale locale, int numberOfFractionDigits)
  {
    super((DecimalFormat)NumberFormat.getPercentInstance(locale));
    this.setNumberOfFractionDigits(numberOfFractionDigits);
  }

  /**
   * Set the number of fraction digits on the formatter.  The maximum number of integer digits
   * is also limited so that the input text is not too long.
   * @param numberOfFractionDigits Number of fraction digits to set.
   */
  private void setNumberOfFractionDigits(int numberOfFractionDigits)
  {
    // The fraction digit count is stored on this formatter as well as on the wrapped
    // DecimalFormat; the minimum of zero means whole values print with no trailing zeros, e.g. 0.5
    // prints as "50%" rather than "50.0%".
    this.setFractionDigits(numberOfFractionDigits);
    this.getFormat().setMaximumFractionDigits(numberOfFractionDigits);
    this.getFormat().setMinimumFractionDigits(0);

    // At most three integer digits (e.g. 100%).
    this.getFormat().setMaximumIntegerDigits(3);
  }

  /**
   * Format the input, taking care of the prefix and suffix and removing a number of digits from
   * the end before calling the underlying format to get the formatted value.
   *
   * @param returnText The text to return as the formatted text if it fails.
   * @param inputString The input string to format.
   * @param lengthAdded The number of digits to remove from the end of the input before formatting.
   * @return The formatted string.
   */
  @Override
  protected StringBuffer format(StringBuffer inputString, String returnText, int lengthAdded)
  {
    // Empty input is returned as it is, so clearing the field never gets a prefix, suffix or "0"
    // added.
    if(inputString.length() == 0)
    {
      return inputString;
    }

    int prefixLen = 0;
    int suffixLen = 0;

    // Ensure that the current textfield contents have the specified prefix.
    // If not then add it. The negative prefix is compared first, as the positive one may be empty.
    boolean negative = false;
    boolean prefixFound = inputString.toString().regionMatches(0, this.getNegativePrefix(), 0, this.getNegativePrefix().length());
    if(prefixFound)
    {
      prefixLen = this.getNegativePrefix().length();
      negative = !this.getNegativePrefix().equals(this.getPositivePrefix());
    }
    else
    {
      // Compare with the positive prefix then.
      prefixFound = inputString.toString().regionMatches(0, this.getPositivePrefix(), 0, this.getPositivePrefix().length());
      if(prefixFound)
      {
        prefixLen = this.getPositivePrefix().length();
      }
      else
      {
        // No prefix - we need to add the positive prefix.
        inputString.insert(0, this.getPositivePrefix());
        prefixLen = this.getPositivePrefix().length();
      }
    }

    // Ensure that the current textfield contents have the specified suffix.
    // If not then add it.  We only do this if there is a suffix to add.
    boolean suffixFound = false;
    // The suffix check runs only when a suffix is defined; with no suffix, suffixLen stays 0 and
    // the arithmetic below counts digits from the true end of the text.
    if(this.getPositiveSuffix().length() != 0 || this.getNegativeSuffix().length() != 0)
    {
      // Only need to do this if there is actually a suffix defined.
      int offset = inputString.length() - this.getPositiveSuffix().length();
      suffixFound = inputString.toString().regionMatches(offset, this.getPositiveSuffix(), 0, this.getPositiveSuffix().length());
      if (suffixFound)
      {
        // We found the positive suffix so we have a suffix length.
        suffixLen = this.getPositiveSuffix().length();
      }
      else
      {
        // Let's compare with the negative suffix then.
        offset = inputString.length() - this.getNegativeSuffix().length();
        suffixFound = inputString.toString().regionMatches(offset, this.getNegativeSuffix(), 0, this.getNegativeSuffix().length());
        if (suffixFound)
        {
          // We found the negative suffix so we have a suffix length of the negative suffix.
          suffixLen = this.getNegativeSuffix().length();
        }
        else
        {
          // Not found at all so we have to add the positive suffix.
          inputString.append(this.getPositiveSuffix());
          // Now we have a suffix length of the positive suffix.
          suffixLen = this.getPositiveSuffix().length();
        }
      }
    }

    // Remove invalid characters from between the prefix and the suffix.
    inputString.replace(prefixLen, inputString.length() - suffixLen, this.removeUnwantedCharacters(new StringBuffer(inputString.substring(prefixLen, inputString.length() - suffixLen))).toString());

    // Now remove the requested number of digits from the end.
    if(lengthAdded > 0)
    {
      int nonPrefixLen = inputString.length() - suffixLen - prefixLen;
      // When more digits are asked to be removed than exist, only the count is capped and nothing
      // is deleted.
      if(lengthAdded > nonPrefixLen)
      {
        lengthAdded = nonPrefixLen;
      }
      else
      {
        int prefixEnd = inputString.length() - suffixLen;
        // Deletes lengthAdded characters from the end of the digits, e.g. "1234" with lengthAdded
        // 2 becomes "12".
        inputString.delete(prefixEnd - lengthAdded, prefixEnd);
      }
    }

    // If there are no digits left, insert a zero after the prefix.
    if(inputString.length() - suffixLen - prefixLen == 0)
    {
      inputString.insert(prefixLen, '0');
    }

    // Remove the prefix - we don't want it sent to the underlying format call.
    if (prefixLen > 0)
    {
      inputString.delete(0, prefixLen);
    }

    // Remove the suffix as well - it is not part of the number.
    inputString.setLength(inputString.length() - suffixLen);

    // Remember whether the input ends with a decimal point so it can be restored after formatting.
    boolean localControl = false;
    // A trailing decimal point would be dropped by the number format, so it is noted here and
    // appended again after formatting, letting the user keep typing fraction digits.
    if(inputString.toString().endsWith(String.valueOf(this.getDecimalFormatSymbols().getDecimalSeparator())))
    {
      localControl = true;
    }

    StringBuffer returnValue = null;

    if(inputString.length() > 0)
    {
      try
      {
        String toFormat = inputString.toString().replace(this.getDecimalFormatSymbols().getDecimalSeparator(), '.');
        // Input is cut to the maximum integer digits, plus one place when it holds a decimal
        // point, so with the limit of 3 "12345" is read as "123" and "12.34" as "12.3".
        int maxLen = toFormat.contains(".") ? this.getFormat().getMaximumIntegerDigits() + 1 : this.getFormat().getMaximumIntegerDigits();
        if(toFormat.length() > maxLen)
        {
          toFormat = toFormat.substring(0, maxLen);
        }
        float floatValue = Float.parseFloat(toFormat);
        // The typed value is the percentage itself, and the percent format multiplies by 100, so
        // it is divided first: typing 50 formats 0.5 as "50%".
        floatValue = floatValue / 100;
        // The prefix was removed above, so a negative value takes its sign back here.
        if(negative)
        {
          floatValue = -floatValue;
        }
        returnValue = new StringBuffer(this.getFormat().format(floatValue));

        if(localControl)
        {
          if(suffixLen > 0)
          {
            // Removes the last character of the formatted text, taken to be the suffix, so the
            // decimal separator can go before it.
            returnValue.delete(returnValue.toString().length() - 1, returnValue.toString().length());
          }
          returnValue.append(this.getDecimalFormatSymbols().getDecimalSeparator());
          returnValue.append(this.getPositiveSuffix());
        }
      }
      catch(Exception e)
      {
        logger.log(1000, "Error formatting. Input:" + inputString + " Parsed:" + e);
      }
    }

    if(returnValue == null)
    {
      returnValue = new StringBuffer(returnText);
    }

    return returnValue;
  }

  protected StringBuffer removeUnwantedCharacters(StringBuffer sb)
  {
    char decimalSeparator = this.getDecimalFormatSymbols().getDecimalSeparator();
    StringBuffer returnValue = new StringBuffer();
    for(int i = 0; i < sb.length(); i++)
    {
      char thisChar = sb.charAt(i);

      // Add the decimal separator and digits only.
      if((thisChar >= '0' && thisChar <= '9') || thisChar == decimalSeparator)
      {
        returnValue.append(thisChar);
      }
    }
    return returnValue;
  }
}
