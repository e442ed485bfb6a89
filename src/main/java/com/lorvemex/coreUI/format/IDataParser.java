/*
 * Declares locale-bound parsing of text into dates, times, long amounts, ints, longs, floats,
 * percentages and doubles, reporting bad input as the checked DataParseException. It also returns
 * the date, time, date-time and day-month pattern strings through plain getters that throw
 * nothing.
 */
package com.lorvemex.coreUI.format;

import java.util.Date;
import java.util.Locale;

public interface IDataParser
{
  public Locale getLocale();
  
  public String getBaseCurrencyId();

  public abstract Date parseDate(String text) throws DataParseException;

  public abstract Date parseCompactDate(String text) throws DataParseException;

  public abstract Date parseDate(String text, String pattern) throws DataParseException;

  public abstract Date parseTime(String text) throws DataParseException;

  /**
   * Amounts come back as long values. The allowNegative overloads let the caller say whether
   * negative amounts are accepted, while the other overloads leave that to the implementation.
   */
  public abstract long parseAmount(String text) throws DataParseException;

  public abstract long parseAmount(String text, String currencyId) throws DataParseException;
  
  public abstract long parseAmount(String text, boolean allowNegative) throws DataParseException;

  public abstract long parseAmount(String text, String currencyId, boolean allowNegative) throws DataParseException;

  public abstract int parseInt(String text) throws DataParseException;

  public abstract long parseLong(String text) throws DataParseException;

  public abstract float parseFloat(String text) throws DataParseException;

  /**
   * Returns a float, the same type that IDataFormatter.formatPercentage takes.
   */
  public abstract float parsePercentage(String text) throws DataParseException;

  public abstract double parseDouble(String text) throws DataParseException;

  public abstract String getDateFormatPattern();

  public abstract String getTimeFormatPattern();

  public abstract String getDateTimeFormatPattern();
  
  public abstract String getDayMonthFormatPattern();
}
