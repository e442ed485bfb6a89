/*
 * Declares locale-bound conversion of dates, times, integers, long currency amounts, percentages,
 * exchange rates and quantities into display strings. Each formatter reports a locale and a base
 * currency id, the same two values that IDataFormatterFactory takes when it hands a formatter out.
 * Per-currency details are available as a NumberFormat, a symbol and a fraction digit count, and
 * getCurrencyUnit maps a digit count to a long unit.
 */
package com.lorvemex.coreUI.format;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public interface IDataFormatter {

    public Locale getLocale();

    public String getBaseCurrencyId();


    public abstract String formatDate(Date date);

    public abstract String formatCompactDate(Date date);

    public abstract String formatDate(Date date, String pattern);

    public abstract String formatDateExtended(Date date, String pattern);

    public abstract String formatTime(Date date);

    public abstract NumberFormat getCurrencyFormatter(String currencyId);

    /**
     * Currency amounts are passed as long values. The overloads without a currency id leave the
     * choice of currency to the implementation, and the NoSymbol variant leaves out the currency
     * symbol.
     */
    public abstract String formatCurrencyAmount(long amount);

    public abstract String formatCurrencyAmount(long amount, String currencyId);

    public abstract String formatCurrencyAmountNoSymbol(long amount, String currencyId);

    public abstract String formatAmount(long amount);

    public abstract String format(long value);

    public abstract String format(int value);

    public abstract String formatPercentage(float value);

    /**
     * Exchange rates have three forms: default precision, an explicit digit count, or a currency
     * id.
     */
    public abstract String formatExchangeRate(double value);

    public abstract String formatExchangeRate(double value, int digits);

    public abstract String formatExchangeRate(double value, String currencyId);

    public abstract String formatDoubleFractionDigits(double value, int digits);

    /**
     * NumberFormatException is unchecked, so declaring it here does not force callers of either
     * in-words method to catch it.
     */
    public abstract String formatNumberInWords(long value) throws NumberFormatException;

    public abstract String formatCurrencyInWords(long value) throws NumberFormatException;

    public abstract long getCurrencyUnit(int digits);

    public String getCurrencySymbol(String currencyId);

    public abstract int getNumberCurrencyFractionDigits(String currencyId);

    public String formatQuantity(float value);

    public String formatQuantity(double value);
}
