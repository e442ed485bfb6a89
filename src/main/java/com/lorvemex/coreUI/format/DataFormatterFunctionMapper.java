package com.lorvemex.coreUI.format;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.el.IApplicationProcessELContext;
import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.localisation.ILocaleStrings;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.TextPrintDocumentRenderer;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: DataFormatterFunctionMapper provides an interface between
 * EL expressions and IDataFormatter
 *@see IDataFormatter
 *@see DataFormatter
 */
public class DataFormatterFunctionMapper extends StaticMethodsFunctionMapper {
    private static final Logger logger = Logger.getLogger(DataFormatterFunctionMapper.class.getName());
    private static final String DATA_FORMATTER_KEY = "DataFormatter";

    /**
     * Get an IDataFormatter instance.
     * Lookup the IDataFormatter handle from context.
     * @return
     */
    private static IDataFormatter getFormatter() {
        // The formatter comes from the EL context of the current evaluation; every public method
        // below treats a null result as "no formatter set" and falls back to plain output.
        IApplicationProcessELContext lookup = getContext();
        return (IDataFormatter) lookup.getData(DATA_FORMATTER_KEY);
    }
    
    /**
     * Stores the formatter under the same key that getFormatter reads, so it must be called on a
     * context before its expressions format through it.
     */
    public static void setDataFormatter(IApplicationProcessELContext context, IDataFormatter formatter) {
        context.setData(DATA_FORMATTER_KEY, formatter);
    }
    
    /**
     * Format a long type into the current locale's number format. 
     * 
     * @param value
     * @return
     */
    public static String formatNumber(long value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.format(value);
        }
        // Without a formatter the raw value is returned, so a base amount of 1234 prints as
        // "1234", not "12.34".
        return String.valueOf(value);
    }
    
    /** format a number to the given number format pattern
     * 
     * @param value
     * @param numberPattern
     * @return String
     */
    public static String formatNumberWithPattern(double value, String numberPattern) {
        // Does not use the context formatter, so the result follows the JVM default locale's
        // symbols, not the process locale; a malformed pattern throws here to the caller.
        DecimalFormat formatter = new DecimalFormat(numberPattern);
        return formatter.format(value);
    }
    
    /**
     * Format a number into its text representation as it is seen by a cheque.
     * Eg: 1234.00 is formatted as one thousand two hundred and thirty four only.
     * @param value
     * @return
     */
    public static String formatNumberInWords(long value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatNumberInWords(value);
        }
        return String.valueOf(value);
    }
    
    /**
     * Format a currency amount into its text representation as it is seen by a cheque.
     * @param value
     * @return
     */
    public static String formatCurrencyInWords(long value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatCurrencyInWords(value);
        }
        return String.valueOf(value);
    }
    
    /**
     * Format the given baseAmount using the current currency's precision.
     * Eg: 1234 for JPY(0 precision) will be 1234
     *     1234 for GBP(2 precision) will be 12.34
     * @param value
     * @return
     */
    public static String formatAmount(long value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatAmount(value);
        }
        return String.valueOf(value);
    }
    
    /**
     * Format the given baseAmount using the current locale's format for
     * currency, which includes the current currency's precision.
     * Eg: 1234 for JPY(0 precision) will be 1234
     *     1234 for GBP(2 precision) will be £12.34
     * @see IDataFormatter
     * @param value
     * @return
     */
    public static String formatCurrency(long value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatCurrencyAmount(value);
        }
        return String.valueOf(value);
    }
    
    /**
     * Format the given baseAmount using the current locale's format for
     * currency, which includes the given currency's precision.
     * Eg: 1234 for JPY(0 precision) will be 1234
     *     1234 for GBP(2 precision) will be £12.34
     * @see IDataFormatter
     * @param value
     * @param currency
     * @return
     */
    public static String formatCurrencyCurrency(long value, String currency) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatCurrencyAmount(value,currency);
        }
        return String.valueOf(value);
    }
    
    /**
     * Get currency symbol for the given currency code.
     * Eg: getCurrencySymbol("EUR") will return "€"
     * @see IDataFormatter
     * @param currency
     * @return
     */
    public static String getCurrencySymbol(String currency) {
    	IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.getCurrencySymbol(currency);
        }
        // Without a formatter the currency code itself is returned, and a null code becomes the
        // text "null".
        return String.valueOf(currency);
    }
    
    /**
     * Format the given quantity.
     * @param value
     */
    public static String formatQuantity(double value) {
    	IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatQuantity(value);
        }
        return String.valueOf(value);
    }
    
    /**
     * Format the given number as a percentage string.
     * @param value
     */
    public static String formatPercentage(float value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatPercentage(value);
        }
        return String.valueOf(value);
    }

    /**
     * Format the given number into an exchange rate.
     * @param value
     */
    public static String formatExchangeRate(double value) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatExchangeRate(value);
        }
        return String.valueOf(value);
    }

    /**
     * Format the given number with the given number of fraction digits.
     * @param value
     * @param fractionDigits
     */
    public static String formatDoubleFractionDigits(double value,int fractionDigits) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatDoubleFractionDigits(value,fractionDigits);
        }
        return String.valueOf(value);
    }

    /**
     * Format the given number into an exchange rate of the given
     * currency.
     * @param value
     * @param currency
     */
    public static String formatExchangeRateCurrency(double value,String currency) {
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            return formatter.formatExchangeRate(value, currency);
        }
        return String.valueOf(value);
    }
    
    /**
     * format the given expression into the LocaleString. The expression is expected to return an ILocaleString object
     * to get the LocaleString or a non-ILocaleString object to use the toString() value.
     * @param expression
     */
    public static String formatLocaleString(Object expression) {
        // A null expression yields an empty string rather than "null".
        String answer = "";
        
        if(expression != null) {
            // Localised strings are resolved against the formatter's locale when one is set,
            // otherwise against the JVM default locale.
            if(expression instanceof ILocaleStrings) {
                IDataFormatter formatter = getFormatter();
                if(formatter != null) {
                    answer = ((ILocaleStrings) expression).getString(formatter.getLocale());
                } else {
                	//if no formatter in context - use default locale
                    answer = ((ILocaleStrings) expression).getString(Locale.getDefault());                	
                }
                
            } else if(expression instanceof String) {
                answer = (String) expression;
                
            } else {
                answer = expression.toString();
            }
        }
        
        return answer;
    }
    
    /**
     * Format given object using the given template
     * @param templateUrl - uri of the template
     * @param objectToFormat - to format against the template
     * @return formatted string
     */
    public static String templateFormat(String templateUrl, Object objectToFormat) {
        // Whatever the renderer has already written stays in the buffer, so a failure part way
        // returns partial text rather than an empty string.
        StringBuffer output = new StringBuffer();
        try {
            DocumentTemplateParser parser = getParser();
            IDocumentTemplate template = parser.loadTemplate(templateUrl);
            
            String inputName;
            if(objectToFormat instanceof IEntity) {
                // An entity is exposed to the template under its qualified name's local part; any
                // other object is exposed as "item".
                inputName = ((IEntity)objectToFormat).getEntityQName().getLocalPart();
            } else {            
                inputName = "item";
            }
            try {
                parser.addInputData(inputName, objectToFormat);
                IPrintDocument document = parser.parse(template);
                    
                TextPrintDocumentRenderer printDocument = new TextPrintDocumentRenderer(output);
                printDocument.outputDocument(document);        
            } finally {
                // Removes the input even when parsing or rendering fails, so the parser is left
                // without it for any later use.
                parser.removeInputData(inputName);
            }
        } catch (Throwable t) {
            logger.log(800, "Template Format for '" + objectToFormat +
                    "' with url='" + templateUrl + "' failed ", t);
        }
        
        return output.toString();
    }
    
    /**
     * Format given data using the given template
     * @param templateUrl - uri of the template
     * @param data- to use to format template
     * @return formatted string
     */
    public static String templateFormatData(String templateUrl, IApplicationProcessData data) {
        StringBuffer output = new StringBuffer();
        try {
            DocumentTemplateParser parser = getParser();
            IDocumentTemplate template = parser.loadTemplate(templateUrl);
            
            try {
                // Every value in the process data is given to the parser, and the finally block
                // removes the same data again.
                parser.addInputData(data);
                IPrintDocument document = parser.parse(template);
                    
                TextPrintDocumentRenderer printDocument = new TextPrintDocumentRenderer(output);
                printDocument.outputDocument(document);        
            } finally {
                parser.removeInputData(data);
            }
        } catch (Throwable t) {
            logger.log(800, "Template Format failed using url='" + templateUrl +
                    "' with data='" + data + "'", t);
        }
        
        return output.toString();
    }
    
    /**
     * Format a given date using the date format for the current
     * locale
     * @param date
     * @return
     */
    public static String formatDate(java.util.Date date) {
        String result;
        
        try {
            // A null date gives an empty string; any exception while formatting is logged and also
            // gives an empty string.
            if(date == null) {
                result = "";
            } else {
                IDataFormatter formatter = getFormatter();
                if(formatter != null) {
                    result = formatter.formatDate(date);
                } else {
                    result = String.valueOf(date);
                }
            }
        } catch(Exception e) {
            logger.log(800, "Error formatting date '" + date + "'", e);
            result = "";
        }
        
        return result;
    }
    
    /**
     * Format a given time using the current locale
     * @param timeDate
     * @see #formatDate(java.util.Date)
     * @return
     */
    public static String formatTime(java.util.Date timeDate) {
        String result;
        
        try {
            // Same rules as formatDate: null or a formatting failure gives an empty string.
            if(timeDate == null) {
                result = "";
            } else {
                IDataFormatter formatter = getFormatter();
                if(formatter != null) {
                    result = formatter.formatTime(timeDate);
                } else {
                    result = String.valueOf(timeDate);
                }
            }
        } catch(Exception e) {
            logger.log(800, "Error formatting time '" + timeDate + "'", e);
            result = "";
        }
        
        return result;
    }
    
    /**
     * Format a given date using the given dateFormat.
     */
    public static String formatDateFormat(Date date, String dateFormat) {
        String result;
        
        try {
            // Same rules as formatDate; without a formatter the pattern is ignored and the date's
            // own toString is used.
            if(date == null) {
                result = "";
            } else {
                IDataFormatter formatter = getFormatter();
                if(formatter != null) {
                    result = formatter.formatDate(date, dateFormat);
                } else {
                    result = String.valueOf(date);
                }
            }
        } catch(Exception e) {
            logger.log(800, "Error formatting date '" + date + "' using format '" + dateFormat + "'", e);
            result = "";
        }
        
        return result;
    }
    
    /**
     * Gets the compact WebUI Date Pattern for the current locale in Upper Case.
     * @see #formatDate(java.util.Date)
     * @return
     */
    public static String getCompactDatePattern() {
        Locale locale;
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            locale =  formatter.getLocale();
        } else {
            locale = Locale.getDefault();
        }
        // Upper-cased so day and month letters match; for example "dd/MM/yyyy" becomes
        // "DD/MM/YYYY".
        return DateUtils.getCompactDatePattern(locale).toUpperCase();
    }
    
    /**
     * Gets the short date Pattern for the current locale in Upper Case.
     * @see #formatDate(java.util.Date)
     * @return
     */
    public static String getShortDatePattern() {
        Locale locale;
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            locale =  formatter.getLocale();
        } else {
            locale = Locale.getDefault();
        }
        return DateUtils.getShortDatePattern(locale).toUpperCase();
    }
    
    /**
     * This is to format the postcode - it will convert the postcode to uppercase
     * and add in the space between the two parts of the postcode. It works in
     * such a way that it will add the space just before the last 3 characters
     * @param toFormat
     */
    public static String formatPostCode(String toFormat) {

        String formatted = "";

        // Empty and null input are returned exactly as given, so a null stays null.
        if (StringUtils.isEmpty(toFormat)) {
            return toFormat;
        }

        // The length check runs before whitespace is removed, so "A B" passes it and becomes " AB"
        // only after stripping; shorter raw input is returned unchanged and not upper-cased.
        if (toFormat.length() < 3) {
            return toFormat;
        }

        formatted = toFormat.toUpperCase();

        formatted = StringUtils.removeWhitespace(formatted);

        // assume at this point the string is in the correct format
        if (formatted.length() <= 3) {
            // An exact three-character code still gets the separator, so "1AA" becomes " 1AA".
            formatted = " " + formatted;
        } else {
            // The space always goes before the last three characters; for example "sw1a1aa"
            // becomes "SW1A 1AA".
            formatted = formatted.substring(0, formatted.length() - 3) + " " + formatted.substring(formatted.length() - 3);
        }

        return formatted;
    }
    
    /**
     * This is to format the postcode for searching (SQL Use).
     * @param toFormat
     */
    public static String formatPostCodeForSearch(String toFormat) {
        return StringUtils.formatForSearch(toFormat);
    }
    
    /** Return a DocumentTemplateParser to parse an object against a template */
    private static DocumentTemplateParser getParser() {
        DocumentTemplateParser parser;
        IDataFormatter formatter = getFormatter();
        if(formatter != null) {
            // Passing the context formatter lets the template format values the same way as the EL
            // functions.
            parser = new DocumentTemplateParser(formatter);
        } else {
            parser = new DocumentTemplateParser();
        }
        return parser;
    }
    
}
