package com.lorvemex.coreUI.format;

import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.converters.BaseConverter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Class to handle the parsing of server formatted data and to return the 
 * values as objects suitable for use by standard input components for the
 * locale.
 * 
 * Only the user locale and the base currency need be set.
 */
public class StandardDataParser implements IDataParser
{
    private Locale       locale;
    private DecimalFormat currencyFormat;
    private DecimalFormat numberFormat;
    private String       baseCurrencyId; 

    
    /**
     * Constructor
     * 
     * @param locale
     * @param baseCurrencyId
     */
    public StandardDataParser(
        Locale       locale,
        String       baseCurrencyId)
    {
        this.locale = locale;
        
        // A null or empty base currency falls back to "GBP", so baseCurrencyId is never null after
        // construction and the equals call in parseAmount(String, String, boolean) cannot throw.
        if (baseCurrencyId == null || baseCurrencyId.length() == 0)
        {
            baseCurrencyId = "GBP";
        }
        
        this.baseCurrencyId = baseCurrencyId;
        this.currencyFormat = getCurrencyFormat(locale, baseCurrencyId);
 
        // The cast holds only while the locale's number instance is a DecimalFormat; a locale
        // whose provider returns another NumberFormat subclass fails here with a
        // ClassCastException.
        this.numberFormat = (DecimalFormat)
            NumberFormat.getNumberInstance(locale);
    }
    
    
    /**
     * Create the DecimalFormat instance for currency formatting.
     * 
     * @param locale
     * @param currencyId
     * @return the DecimalFormat
     */
    protected DecimalFormat getCurrencyFormat(
        Locale       locale,
        String       currencyId)
    {
        DecimalFormat        currencyFormat;
        DecimalFormatSymbols decimalFormatSymbols;

        // Use the currency's own symbols and precision rather than the locale's
        currencyFormat = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
        // The symbols object is changed and then set back on the format, so the locale's grouping
        // and separators stay while only the currency identity and symbol change.
        decimalFormatSymbols = currencyFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setInternationalCurrencySymbol(currencyId);
        decimalFormatSymbols.setCurrencySymbol(getCurrencySymbol(locale, currencyId));
        currencyFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // Only the maximum fraction digits is set; parseAmount scales by this value, so for a
        // two-digit currency "1.50" becomes 150.
        currencyFormat.setMaximumFractionDigits(getCurrencyFractionDigits(currencyId));

        return currencyFormat;
    }


    /**
     * @see com.lorvemex.coreUI.format.IDataParser#getLocale()
     */
    @Override
    public Locale getLocale()
    {
        return locale;
    }


    /**
     * @see com.lorvemex.coreUI.format.IDataParser#getBaseCurrencyId()
     */
    @Override
    public String getBaseCurrencyId()
    {
        return baseCurrencyId;
    }


    /**
     * Parse the date string in the short date form of the locale
     * 
     * @param value The string to parse
     * @return The Date
     * 
     * @throws DataParseException
     */
    @Override
    public Date parseDate(
        String value)
        throws DataParseException
    {
        DateFormat dateFormat;
        
        // A new DateFormat is built on every call instead of being kept as a field, which keeps
        // calls from sharing the mutable, non-thread-safe parser.
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        // Strict parsing rejects out-of-range parts such as a 13th month instead of rolling them
        // into the next year.
        dateFormat.setLenient(false);
        try
        {
            return dateFormat.parse(value);
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidDate", "INVALID_DATE");
        }
    }


    /**
     * Parse the date string in compact form
     * 
     * @param value The string to parse
     * @return The Date
     * 
     * @throws DataParseException
     */
    public Date parseCompactDate( String value )
        throws DataParseException
    {
        Date date = DateUtils.parseCompactDate(locale, value);
        if ( date == null ) {
            throw new DataParseException("InvalidDate", "INVALID_DATE");
        }
        return date;
    }


    /**
     * Parse the date and time string in the short date and time form of the locale
     * 
     * @param value The string to parse
     * @return The Date
     * 
     * @throws DataParseException
     */
    private Date parseShortDateTime(
        String value)
        throws DataParseException
    {
        DateFormat dateFormat;
        
        dateFormat = DateFormat.getDateTimeInstance(
            DateFormat.SHORT, DateFormat.SHORT, locale);
        dateFormat.setLenient(false);
        try
        {
            return dateFormat.parse(value);
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidDate", "INVALID_DATE");
        }
    }


    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseDate(java.lang.String, java.lang.String)
     * 
     * Where format is "shortdatetime" the string is parsed as a short date and time,
     * where it starts with "short" as a short date and where it starts with "compact"
     * as a compact date.
     * When format is not set a numeric string is parsed as a compact date, otherwise
     * as a short date.
     * Any other format is used as a date pattern.
     *   
     */
    @Override
    public Date parseDate( String value, String format )
        throws DataParseException
    {
        Date date;

        // Dispatch order matters: "shortdatetime" must be tested before the "short" prefix or it
        // would be parsed as a plain short date.
        if ( StringUtils.isEmpty(format) ) {
            /*
             * Server provides dates in compact format so look to parse as that
             * if numeric, otherwise assume short date at client end
             */
            if ( StringUtils.isNumeric(value) ) {
                date = parseCompactDate(value);
            }
            else {
                date = parseDate(value);
            }
        }
        else if ( format.equals("shortdatetime") ){
            date = parseShortDateTime(value);
        }
        else if ( format.startsWith("short") ) {
            date = parseDate(value);
        }
        else if ( format.startsWith("compact" )) {
            date = parseCompactDate(value);
        }
        else {
            // Any other format string is treated as a date pattern; a null result is turned into
            // INVALID_DATE below.
            date = DateUtils.parseDateForString(value, format);
        }

        if ( date == null ) {
            throw new DataParseException("InvalidDate", "INVALID_DATE");
        }
        return date;
    }


    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseTime(java.lang.String)
     */
    @Override
    public Date parseTime(
        String value)
        throws DataParseException
    {
        DateFormat dateFormat;
        
        dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        dateFormat.setLenient(false);
        try
        {
            return dateFormat.parse(value);
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidTime", "INVALID_TIME");
        }
    }

    
    /**
     * Parse the base currency amount string and return the long integer 
     * amount value in base currency pence.
     *    
     * @param amount the numeric amount string 
     * 
     * @return the amount in pence 
     * 
     * @throws DataParseException
     */
    public long parseAmount(
        String amount)
        throws DataParseException
    {
        return parseAmount(amount, currencyFormat, true);
    }

    /**
     * Overloaded version of parseAmount that handles parsing of a String value into currency
     * amount value in base currency pence. Will check for the presence of a monetary decimal separator
     * in the 'value' string.
     * If there is a currency symbol in the value string or the valueInPence parameter is set to false, the resulting amount in base
     * currency pence will be calculated based on the maximum number of number fraction digits for the currency.
     *
     * @param value   The value as a string
     * @param valueInPence determines if the value is in pence (a value like 0.01 would be 1 in pence)
     * @return the amount in pence
     *
     * @throws DataParseException
     */
    public long parseAmount(
        String value,
        boolean valueInPence)
        throws DataParseException
    {
        return parseAmount(value, currencyFormat, valueInPence);
    }

    
    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseAmount(java.lang.String, java.lang.String)
     */
    @Override
    public long parseAmount(
        String value,
        String currencyId)
        throws DataParseException
    {
        return parseAmount(value, currencyId, true);
    }
    

    /**
     * Overloaded version of parseAmount that handles parsing of a String value into currency
     * amount value based on specified currency. If a null or no length string value is passed
     * in for currency id, base currency pence
     * is returned. Will check for the presence of a monetary decimal separator
     * in the 'value' string.
     * If there is a currency symbol in the value string or the valueInPence parameter is set to false,
     * the resulting amount will be calculated based on the maximum number of fraction digits for the currency.
     *  
     * @param value   The value as a string
     * @param currencyId the currency to use for formatting and parsing
     * @param valueInPence determines if the value is in pence (a value like 0.01 would be 1 in pence)
     * @return the amount in pence
     * 
     * @throws DataParseException
     */
    public long parseAmount(
        String value,
        String currencyId,
        boolean valueInPence)
        throws DataParseException
    {
        if (StringUtils.isEmpty(currencyId) ||
            baseCurrencyId.equals(currencyId))
        {
            // An empty currency or the base currency reuses the prebuilt base format; any other
            // currency builds a new format on each call.
            return parseAmount(value, valueInPence);
        }
        else
        {
            return parseAmount(value,
                               getCurrencyFormat(locale, currencyId),
                               valueInPence);
        }
    }
    

    /**
     * Internal method returning the long integer value for an amount string value
     * using the specified currency format.
     *
     * @param value  the value as a string
     * @param currencyFormat the currency format used to perform the parsing
     * @param valueInPence the logical coversion from decimal string to base currency pence
     * @return the long value in local currency pence
     * @throws DataParseException
     */
    private long parseAmount(
        String       value, 
        DecimalFormat currencyFormat,
        boolean valueInPence)
        throws DataParseException
    {
    	// Empty or null input gives an amount of 0 and not an error.
    	if ( StringUtils.isEmpty(value) )
    		return 0;
        double   ret;

        if ( !BaseConverter.preParseCheck(
            value, 
            currencyFormat, 
            true, 
            true, 
            false))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        // The currency format is tried first; if the value has no currency symbol the plain locale
        // number format is tried next.
        try
        {
            ret = currencyFormat.parse(value).doubleValue();
        }
        catch (ParseException pe1)
        {
            try
            {
                ret = numberFormat.parse(value).doubleValue();
            }
            catch (ParseException pe2)
            {
                throw new DataParseException(pe2, "InvalidNumber", "INVALID_NUMBER");
            }
        }
        
        // Scaling by 10^fraction digits happens only when the text has a monetary decimal
        // separator or currency symbol, or when valueInPence is false. Otherwise the value is
        // taken as already in minor units: with two digits "150" stays 150, while "1.50" or
        // "£1.50" becomes 150. A currency with zero fraction digits is never scaled.
        if ( currencyFormat.getMaximumFractionDigits() != 0
        		&& (value.indexOf(currencyFormat.getDecimalFormatSymbols().getMonetaryDecimalSeparator()) >= 0
        		|| value.indexOf(currencyFormat.getDecimalFormatSymbols().getCurrencySymbol()) >= 0
				|| !valueInPence))
        {
            // Rounding instead of truncating means 1.15 * 100 = 114.999... becomes 115, not 114.
            ret = Math.round(
                ret * 
                tenToPower(currencyFormat.getMaximumFractionDigits()));
        }
        // A value with no separator and valueInPence true is not rounded, so any fractional part
        // is dropped by this cast.
        return (long)ret;
    }



    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseInt(java.lang.String)
     */
    @Override
    public int parseInt(
        String value)
        throws DataParseException
    {
    	if ( StringUtils.isEmpty(value) )
    		return 0;
    	double parsedValue;
        if (!BaseConverter.preParseCheck(value, numberFormat,
            false, false, false))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        try
        {
            parsedValue = numberFormat.parse(value).doubleValue();
            // The range is checked on the double before the int cast, because the cast would clamp
            // an out-of-range value silently instead of failing.
            if (parsedValue > Integer.MAX_VALUE)
            {
                throw new DataParseException("NumberTooLarge", "NUMBER_TOO_LARGE");
            }
            if (parsedValue < Integer.MIN_VALUE)
            {
                throw new DataParseException("NumberTooSmall", "NUMBER_TOO_SMALL");
            }   
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidNumber", "INVALID_NUMBER");
        }

        return (int) parsedValue;
    }
    
    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseLong(java.lang.String)
     */
    @Override
    public long parseLong(
        String value)
        throws DataParseException
    {
        long ret;
        
        if ( StringUtils.isEmpty(value) )
            return 0;
        
        if (!BaseConverter.preParseCheck(value, numberFormat,
            false, false, false))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        try
        {
            // longValue truncates any fraction and clamps values outside the long range; the
            // pre-parse check is called with fractions disallowed.
            ret = numberFormat.parse(value).longValue();
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidNumber", "INVALID_NUMBER");
        }
        return ret;
    }

    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseFloat(java.lang.String)
     */
    @Override
    public float parseFloat(
        String     value)
        throws DataParseException
    {
    	if ( StringUtils.isEmpty(value) )
    		return 0;
    	double parsedValue;
        if (!BaseConverter.preParseCheck(value, numberFormat,
            true, false, false))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        try
        {
            parsedValue = numberFormat.parse(value).doubleValue();
            if (parsedValue > Float.MAX_VALUE)
            {
                throw new DataParseException("NumberTooLarge", "NUMBER_TOO_LARGE");
            }
            if (parsedValue < -Float.MAX_VALUE)
            {
                throw new DataParseException("NumberTooSmall", "NUMBER_TOO_SMALL");
            }    
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidNumber", "INVALID_NUMBER");
        }

        return (float)parsedValue;
    }

    @Override
    public float parsePercentage(
    	String value)
    	throws DataParseException
    {
    	if ( StringUtils.isEmpty(value) )
    		return 0;

        double parsedValue=0.0;

        // Percent format parses "15%" as 0.15; if the percent sign is missing the number format is
        // used and divided by 100, so "15" also gives 0.15.
        NumberFormat percentageFormat = NumberFormat.getPercentInstance(locale);
        if (!BaseConverter.preParseCheck(value, percentageFormat,
            true, false, true))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        try
        {
            parsedValue = percentageFormat.parse(value).doubleValue();
        }
        catch (ParseException pe1)
        {
            try
            {
                parsedValue = numberFormat.parse(value).doubleValue() / 100d;
            }
            catch (ParseException pe2)
            {
                throw new DataParseException(pe2, "InvalidNumber", "INVALID_NUMBER");
            }
        }

        // Values outside the float range are rejected here because the float cast would otherwise
        // give infinity.
        if (parsedValue > Float.MAX_VALUE)
        {
            throw new DataParseException("NumberTooLarge", "NUMBER_TOO_LARGE");
        }
        if (parsedValue < -Float.MAX_VALUE)
        {
            throw new DataParseException("NumberTooSmall", "NUMBER_TOO_SMALL");
        }

        return (float)parsedValue;
    }

    /**
     * @see com.lorvemex.coreUI.format.IDataParser#parseDouble(java.lang.String)
     */
    @Override
    public double parseDouble(
        String value)
        throws DataParseException
    {
        double ret;

        if ( StringUtils.isEmpty(value) )
            return 0;

        if (!BaseConverter.preParseCheck(value, numberFormat,
            true, false, false))
        {
            throw new DataParseException("InvalidNumber", "INVALID_NUMBER");
        }
        try
        {
            ret = numberFormat.parse(value).doubleValue();
        }
        catch (ParseException pe)
        {
            throw new DataParseException(pe, "InvalidNumber", "INVALID_NUMBER");
        }
        return ret;
    }


    /**
     * Delegates to StandardDataFormatter so that parsing and formatting use the same scale and
     * currency rules.
     */
    public static long tenToPower(
        int digits)
    {
        return StandardDataFormatter.tenToPower(digits);
    }


    public static int getCurrencyFractionDigits(
        String currencyId)
    {
        return StandardDataFormatter.getCurrencyFractionDigits(currencyId);
    }


    public static String getCurrencySymbol(
        Locale locale,
        String currencyId)
    {
        return StandardDataFormatter.getCurrencySymbol(locale, currencyId);
    }
    
    
    public String getDateFormatPattern()
    {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (dateFormat instanceof SimpleDateFormat)
        {
            return ((SimpleDateFormat) dateFormat).toPattern();
        }
        // An empty string is returned when the locale's DateFormat is not a SimpleDateFormat and
        // so has no pattern.
        return "";
    }
    
    public String getTimeFormatPattern()
    {
        DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
        if (dateFormat instanceof SimpleDateFormat)
        {
            return ((SimpleDateFormat) dateFormat).toPattern();
        }
        return "";
    }
   
    @Override
    public String getDateTimeFormatPattern()
    {
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale);
        if (dateFormat instanceof SimpleDateFormat)
        {
            return ((SimpleDateFormat) dateFormat).toPattern();
        }
        return "";
    }


    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.format.IDataParser#getDayMonthFormatPattern()
     */
    @Override
    public String getDayMonthFormatPattern()
    {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        if (dateFormat instanceof SimpleDateFormat)
        {
            String pattern = ((SimpleDateFormat) dateFormat).toPattern();
            int di = pattern.indexOf("d");
            int mi = pattern.indexOf("M");
            // Only the relative order of day and month in the locale pattern is used; the result
            // is always "dd/MM" or "MM/dd", whatever the separators.
            if ( di < mi ) 
                return "dd/MM";
            else
                return "MM/dd";
        }
        return "";
    }
 
}
