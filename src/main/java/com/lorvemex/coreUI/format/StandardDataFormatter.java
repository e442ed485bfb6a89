package com.lorvemex.coreUI.format;

import com.lorvemex.core.currency.CurrencyManager;
import com.lorvemex.core.currency.ICurrencyBase;
import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.resources.ISOCurrencies;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.MathsUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.java.DateFormatType;
import com.lorvemex.coreUI.format.java.ExtendedDateFormat;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StandardDataFormatter implements IDataFormatter, Serializable {
     private static final long serialVersionUID = 1L;

     // Cached currency symbols keyed by locale and currency id.
     private static Map<String, String> currencySymbolCache = new HashMap<>();

     private Map<String, NumberFormat> currencyFormatters = null;
     private Locale locale;
     private DecimalFormat currencyFormat;
     private DecimalFormat amountFormat = null;
     private DecimalFormat numberFormat;
     private NumberFormat percentageFormat;
     private long baseCurrencyUnit = 1; // e.g. 100 for cents for euro
     private String baseCurrencyId;
     private String baseCurrencySymbol;

     // Translation keys used for formatting currency amounts in words.
     private static final String CURRENCY_ZERO = "CURRENCY_ZERO";
     private static final String CURRENCY_ZERO_PLUS_SINGULAR = "CURRENCY_ZERO_PLUS_SINGULAR";
     private static final String CURRENCY_ZERO_PLUS_VALUE = "CURRENCY_ZERO_PLUS_VALUE";
     private static final String CURRENCY_SINGULAR_PLUS_ZERO = "CURRENCY_SINGULAR_PLUS_ZERO";
     private static final String CURRENCY_SINGULAR_PLUS_SINGULAR = "CURRENCY_SINGULAR_PLUS_SINGULAR";
     private static final String CURRENCY_SINGULAR_PLUS_VALUE = "CURRENCY_SINGULAR_PLUS_VALUE";
     private static final String CURRENCY_VALUE_PLUS_ZERO = "CURRENCY_VALUE_PLUS_ZERO";
     private static final String CURRENCY_VALUE_PLUS_SINGULAR = "CURRENCY_VALUE_PLUS_SINGULAR";
     private static final String CURRENCY_VALUE_PLUS_VALUE = "CURRENCY_VALUE_PLUS_VALUE";


     private static Logger logger = Logger.getLogger(StandardDataFormatter.class.getName());

     /**
      * Basic constructor. Formatter will be for defined locale in the constructor.
      * 
      * @param locale
      */
     public StandardDataFormatter(Locale locale) {
          String defaultCurrency = ISOCurrencies.getAlphaCode(locale);
          // Use the ISO currency symbol for the locale's default currency.
          String currencySymbol = ISOCurrencies.getSymbol(defaultCurrency, locale);
          initialise(locale, defaultCurrency, currencySymbol);
     }

     /**
      * Constructor. Formatter will be for defined locale. Currency formatter will have specified currency.
      * 
      * @param locale
      * @param currencyId base currency
      */
     public StandardDataFormatter(Locale locale, String currencyId) {
          initialise(locale, currencyId, null);
     }

     /**
      * Constructor. Formatter will be for defined locale. Currency formatter will have specified currency.
      * 
      * @param locale
      * @param baseCurrencyId base currency
      */
     public StandardDataFormatter(Locale locale, String baseCurrencyId, String currencySymbol) {
          initialise(locale, baseCurrencyId, currencySymbol);
     }

     private void initialise(Locale locale, String baseCurrencyId, String currencySymbol) {
          this.locale = locale;
          // An empty or null currency id falls back to GBP. Every later lookup therefore has a
          // non-null base currency.
          if(StringUtils.isEmpty(baseCurrencyId)) {
               baseCurrencyId = "GBP"; // Default when no currency is given.
          }
          this.baseCurrencyId = baseCurrencyId;
          // Create formatters
          currencyFormat = (DecimalFormat) getCurrencyFormatterCached(baseCurrencyId);
          numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
          percentageFormat = NumberFormat.getPercentInstance(locale);

          // We need to calculate the currency unit in case we need to
          // do our own formatting, e.g. for amountFormat.
          int decimalPlaces = ISOCurrencies.getFractionDigits(baseCurrencyId);
          // The base unit is the number of minor units per major unit. For example, 2 fraction
          // digits give 100, so an amount of 1234 formats as 12.34.
          baseCurrencyUnit = getCurrencyUnit(decimalPlaces);

          // A null symbol means the symbol is looked up. A supplied symbol, even an empty one, is
          // kept as the base symbol.
          if(currencySymbol == null) {
               baseCurrencySymbol = getCurrencySymbol(locale, baseCurrencyId);
          } else {
               baseCurrencySymbol = currencySymbol;
               // the passed in one may differ from the standard system one
               // need to set it as preference
               DecimalFormatSymbols symbols = currencyFormat.getDecimalFormatSymbols();
               symbols.setCurrencySymbol(currencySymbol);
               currencyFormat.setDecimalFormatSymbols(symbols);
          }
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public Locale getLocale() {
          return locale;
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String getBaseCurrencyId() {
          return baseCurrencyId;
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatDate(Date date) {
          return DateUtils.formatShortDate(locale, date);
     }

     /**
      * Convenience method for formatting compact date.
      * 
      * @param date
      * @return formatted date
      */
     public String formatCompactDate(Date date) {
          return DateUtils.formatCompactDate(locale, date);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatDate(Date date, String format) {
          String result;

          if(StringUtils.isEmpty(format)) {
               // default case
               result = formatDate(date);
          } else {
               String f = format.toLowerCase();
               if(f.equals("shortdate")) {
                    result = DateUtils.formatShortDate(locale, date);
               } else if(f.equals("compactdate")) {
                    result = DateUtils.formatCompactDate(locale, date);
               } else if(f.equals("mediumdate")) {
                    result = DateUtils.formatMediumDate(locale, date);
               } else if(f.equals("shorttime")) {
                    result = DateUtils.formatShortTime(locale, date);
               } else if(f.equals("mediumtime")) {
                    result = DateUtils.formatMediumTime(locale, date);
               } else if(f.equals("shortdatetime")) {
                    result = DateUtils.formatShortDateTime(locale, date);
               } else if(f.startsWith("long")) {
                    result = DateUtils.formatLongDateTime(locale, date);
               } else { // Assume pattern given.
                    result = DateUtils.formatDateForString(date, format);
               }
          }
          return result;
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatDateExtended(Date date, String format) {
          String result;
          // Only an empty format or "shortdate" (in any case) gets the extended short-date
          // pattern. Everything else goes to formatDate.
          if(!StringUtils.isEmpty(format) && !format.toLowerCase().equals("shortdate")) {
               // Do default handling.
               result = formatDate(date, format);
          } else {
               // Default is to do extended date for short date.
               ExtendedDateFormat formatter = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.SHORT, locale);
               // Get the extended version of the short date pattern.
               String pattern = formatter.getExtendedPattern();
               // Standard short date format for the locale.
               DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
               // cast to make sure apply pattern will work.
               ((SimpleDateFormat) dateFormat).applyPattern(pattern);
               // format it.
               result = dateFormat.format(date);
          }
          return result;
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatTime(Date date) {
          return DateUtils.formatShortTime(locale, date);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatCurrencyAmount(long amount) {
          // Amounts are held in minor units and divided by the base unit here. The division is
          // done in double, so very large longs can lose precision.
          return currencyFormat.format((double) amount / baseCurrencyUnit);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatCurrencyAmount(long amount, String currencyId) {
          // A null or empty currency id, or the base id, uses the base formatter together with its
          // own symbol settings.
          if(baseCurrencyId.equals(currencyId) || StringUtils.isEmpty(currencyId)) {
               return formatCurrencyAmount(amount);
          }
          DecimalFormat formatter = (DecimalFormat) getCurrencyFormatterCached(currencyId);
          int currencyFractionDigits = getCurrencyFractionDigits(currencyId);
          // Other currencies are scaled by their own fraction digits. For example, a currency with
          // 0 digits prints 1234 as 1234, not 12.34.
          return formatter.format((double) amount / getCurrencyUnit(currencyFractionDigits));
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatCurrencyAmountNoSymbol(long amount, String currencyId) {
          // A fresh formatter is built here rather than the cached one, so blanking the symbol
          // never alters the cached formatters.
          DecimalFormat formatter = (DecimalFormat) getCurrencyFormatter(currencyId);
          DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
          symbols.setCurrencySymbol("");
          formatter.setDecimalFormatSymbols(symbols);
          int currencyFractionDigits = getCurrencyFractionDigits(currencyId);
          return formatter.format((double) amount / getCurrencyUnit(currencyFractionDigits));
     }

     /**
      * Each call builds a new formatter, and the minimum and maximum fraction digits are both
      * pinned to the currency's digits, so zeros are always padded.
      */
     @Override
     public NumberFormat getCurrencyFormatter(String currencyId) {
          // Create a new formatter set up with the currency's symbol and fraction digits.
          DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(locale);
          String currencySymbol = getCurrencySymbol(locale, currencyId);
          int currencyFractionDigits = getCurrencyFractionDigits(currencyId);
          formatter.setMinimumFractionDigits(currencyFractionDigits);
          formatter.setMaximumFractionDigits(currencyFractionDigits);
          DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
          symbols.setCurrencySymbol(currencySymbol);
          formatter.setDecimalFormatSymbols(symbols);
          return formatter;
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatAmount(long amount) {
          return getAmountFormat().format((double) amount / baseCurrencyUnit);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String format(long number) {
          return numberFormat.format(number);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String format(int number) {
          return numberFormat.format(number);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatPercentage(float percentage) {
          // Percentages are passed as fractions, so 0.125 shows as 12.5%, with at most two
          // decimals.
          percentageFormat.setMaximumFractionDigits(2);
          return percentageFormat.format(percentage);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatExchangeRate(double exchangeRate, String currencyId) {
          String currencySymbol = getCurrencySymbol(locale, currencyId);
          StringBuffer buf = new StringBuffer(formatExchangeRate(exchangeRate));
          // The displayed rate reads as "rate foreignSymbol/baseSymbol", with the base symbol
          // resolved when the formatter was initialised.
          buf.append(' ').append(currencySymbol).append('/').append(baseCurrencySymbol);
          return buf.toString();
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatExchangeRate(double exchangeRate) {
          return formatExchangeRate(exchangeRate, 7);
     }

     /**
      * Format an exchange rate rounded to the given number of significant digits.
      * 
      * @param exchangeRate
      * @param significantDigits 0 for no rounding
      * @return formatted rate
      */
     public String formatExchangeRate(double exchangeRate, int significantDigits) {
          // A significantDigits value of 0 means no rounding. Otherwise the rate is cut to that
          // many significant figures before up to 12 fraction digits are shown.
          double rate = significantDigits != 0 ? roundToSignificantFigures(exchangeRate, significantDigits) : exchangeRate;
          // We can't reuse numberformat because exchange rates need more precision
          DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(locale);
          // At least one fraction digit is always shown, so a whole-number rate such as 2 is
          // printed as "2.0" or its locale equivalent.
          format.setMaximumFractionDigits(12);
          format.setMinimumFractionDigits(1);
          return format.format(rate);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatDoubleFractionDigits(double value, int fractionDigits) {
          double roundedValue = roundToFractionDigits(value, fractionDigits);
          // We can't reuse numberformat because doubles need more precision
          DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(locale);
          format.setMaximumFractionDigits(fractionDigits);
          format.setMinimumFractionDigits(fractionDigits);
          return format.format(roundedValue);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatCurrencyInWords(long amount) throws NumberFormatException {
          // Get the translations for the locale.
          IResourceBundle translations = ResourceBundleManager.getBundle("CoreUI/DataFormatterMessages", locale);

          // The resource bundle must be an IResourceBundle.
          if(translations instanceof IResourceBundle) {
               return formatCurrencyInWords(amount, translations);
          } else {
               throw new NumberFormatException("Translations must be of type IExtendedResourceBundle. Found:" + translations);
          }
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatNumberInWords(long number) throws NumberFormatException {
          // Get the translations for the locale.
          IResourceBundle translations = ResourceBundleManager.getBundle("CoreUI/DataFormatterMessages", locale);

          // The resource bundle must be an IResourceBundle.
          if(translations instanceof IResourceBundle) {
               return formatNumberInWords(number, translations);
          } else {
               throw new NumberFormatException("Translations must be of type IExtendedResourceBundle. Found:" + translations);
          }
     }

     public long getCurrencyUnit(int decimalPlaces) {
          // The result is a power of ten, so a negative number of decimal places has no meaning as
          // a currency unit.
          return tenToPower(decimalPlaces);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String getCurrencySymbol(String currencyId) {
          return getCurrencySymbol(locale, currencyId);
     }

     public int getNumberCurrencyFractionDigits(String currencyId) {
          return getCurrencyFractionDigits(currencyId);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatQuantity(float qty) {
          return numberFormat.format(qty);
     }

     /**
      * {@inheritDoc}
      */
     @Override
     public String formatQuantity(double qty) {
          return numberFormat.format(qty);
     }

     
     
     
     
     
     // ==================================================
     // IMPLEMENTATION
     // ==================================================

     private NumberFormat getCurrencyFormatterCached(String currencyId) {
          // The map is created on first use and then grows by one formatter per distinct currency
          // id. Entries are never removed.
          if(currencyFormatters != null) {
               NumberFormat cachedFormatter = currencyFormatters.get(currencyId);
               if(cachedFormatter != null) {
                    return cachedFormatter;
               }
          }
          NumberFormat formatter = getCurrencyFormatter(currencyId);
          if(currencyFormatters == null) {
               currencyFormatters = new HashMap<String, NumberFormat>();
          }
          currencyFormatters.put(currencyId, formatter);
          return formatter;
     }
     
     /**
      * Lazy initialisation of amount formatter.
      *
      * @return the amount formatter
      */
     private NumberFormat getAmountFormat() {
          // The amount format is built once, on first use, with the base currency's fraction
          // digits. It shows the same digits as currency output, but with no symbol.
          if(amountFormat == null) {
               amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
               // Format number with no currency but same number of digits.
               int currencyFractionDigits = getCurrencyFractionDigits(baseCurrencyId);
               amountFormat.setMinimumFractionDigits(currencyFractionDigits);
               amountFormat.setMaximumFractionDigits(currencyFractionDigits);
          }
          return amountFormat;
     }

     private String formatCurrencyInWords(long amount, IResourceBundle translations)
               throws NumberFormatException {
          // Work out what to do.
          long amountMajor = Math.abs(amount) / baseCurrencyUnit;
          long amountMinor = Math.abs(amount) % baseCurrencyUnit;
          String result = null;
          String template = null;
          String amountMajorString = null;
          String amountMinorString = null;

          // One and zero get their own translation keys for each part, so that singular and zero
          // wording can differ from the numeric wording. Only the "value" cases pass numbers in
          // words into MessageFormat.
          if(amountMajor == 0) {
               if(amountMinor == 0) {
                    result = getCurrencyTranslation(CURRENCY_ZERO, translations);
               } else if(amountMinor == 1) {
                    result = getCurrencyTranslation(CURRENCY_ZERO_PLUS_SINGULAR, translations);
               } else {
                    template = getCurrencyTranslation(CURRENCY_ZERO_PLUS_VALUE, translations);
                    amountMinorString = formatNumberInWords(amountMinor, translations);
                    result = MessageFormat.format(template, new Object[] { amountMinorString });
               }
          } else if(amountMajor == 1) {
               if(amountMinor == 0) {
                    result = getCurrencyTranslation(CURRENCY_SINGULAR_PLUS_ZERO, translations);
               } else if(amountMinor == 1) {
                    result = getCurrencyTranslation(CURRENCY_SINGULAR_PLUS_SINGULAR, translations);
               } else {
                    template = getCurrencyTranslation(CURRENCY_SINGULAR_PLUS_VALUE, translations);
                    amountMinorString = formatNumberInWords(amountMinor, translations);
                    result = MessageFormat.format(template, new Object[] { amountMinorString });
               }
          } else {
               if(amountMinor == 0) {
                    template = getCurrencyTranslation(CURRENCY_VALUE_PLUS_ZERO, translations);
                    amountMajorString = formatNumberInWords(amountMajor, translations);
                    result = MessageFormat.format(template, new Object[] { amountMajorString });
               } else if(amountMinor == 1) {
                    template = getCurrencyTranslation(CURRENCY_VALUE_PLUS_SINGULAR, translations);
                    amountMajorString = formatNumberInWords(amountMajor, translations);
                    result = MessageFormat.format(template, new Object[] { amountMajorString });
               } else {
                    template = getCurrencyTranslation(CURRENCY_VALUE_PLUS_VALUE, translations);
                    amountMajorString = formatNumberInWords(amountMajor, translations);
                    amountMinorString = formatNumberInWords(amountMinor, translations);
                    // The template for this case takes {0} as the major part and {1} as the minor
                    // part.
                    result = MessageFormat.format(template, new Object[] { amountMajorString,
                              amountMinorString });
               }
          }

          // Capitalise the first letter of the result.
          if(result != null && result.length() > 0) {
               result = result.substring(0, 1).toUpperCase() + result.substring(1);
          }

          return result;
     }

     /**
      * Get the translation for the passed in key.
      *
      * @param key
      * @return the translation, or null if none found
      */
     private String getCurrencyTranslation(String key, IResourceBundle translations) {
          // first look currency specific
          String result = translations.getStringValue(baseCurrencyId + key);
          if(result == null) {
               result = translations.getStringValue(key);
          }
          return result;
     }

     /**
      * Format the number into words.
      *
      * @param number
      * @return the number in words
      * @throws NumberFormatException
      */
     private String formatNumberInWords(long number, IResourceBundle translations)
               throws NumberFormatException {
          return formatNumberInWords(String.valueOf(number), translations);
     }

     /**
      * Format the number into words.
      *
      * @param number
      * @return the number in words
      * @throws NumberFormatException
      */
     private String formatNumberInWords(String number, IResourceBundle translations)
               throws NumberFormatException {
          // NOTE: This recursive method works out a format to lookup in the translations and then uses
          // the localisation pattern to pick out the parts needed to look up via the sub numbers. It then,
          // reassembles it.

          // Do straight look up first.
          String strippedNumber = StringUtils.stripLeadingZeros(number);
          String result = translations.getStringValue(strippedNumber);
          if(result != null) {
               return result;
          }

          // Key in which leading digits are replaced by 'y' wild cards as they are dropped.
          StringBuffer yKey = new StringBuffer(strippedNumber);
          StringBuffer ySubNumber = new StringBuffer();
          String yToInsert = null;

          // Every time through the outer loop drops one Y character and tries building up new keys for the
          // bits of string that can be Xs.
          for(int y = 0; y < yKey.length() - 1; y++) {
               // Result of replacing digits with wild cards from the right.
               String resultSearchRight = null;
               // Result of replacing digits with wild cards from the left.
               String resultSearchLeft = null;

               // Check each digit from end right to left.
               StringBuffer xKey = new StringBuffer(yKey);
               StringBuffer xSubNumber = new StringBuffer();
               int searchesRight = 0;
               // The right-hand search replaces digits with 'x' from the last digit leftwards.
               // xSubNumber grows with the covered digits, so "123" tries "12x" with "3", then
               // "1xx" with "23".
               for(int x = xKey.length() - 1; x >= y ; x--) {
                    xSubNumber.insert(0, xKey.charAt(x));
                    xKey.setCharAt(x, 'x');
                    resultSearchRight = xLookUp(xKey, xSubNumber, translations, yToInsert);
                    searchesRight++;
                    if(resultSearchRight != null) {
                         break;
                    }
               }

               xKey = new StringBuffer(yKey);
               // The left-hand search masks from the left, and xSubNumber grows with the covered
               // digits, so "123" tries "x23" with "1", then "xx3" with "12", then "xxx" with
               // "123".
               xSubNumber = new StringBuffer();
               int searchesLeft = 0;
               for(int x = y; x < xKey.length(); x++) {
                    xSubNumber.append(xKey.charAt(x));
                    xKey.setCharAt(x, 'x');
                    resultSearchLeft = xLookUp(xKey, xSubNumber, translations, yToInsert);
                    searchesLeft++;
                    if(resultSearchLeft != null) {
                         break;
                    }
               }

               // Both found.
               if(resultSearchRight != null && resultSearchLeft != null) {
                    // When both searches match, the one that needed fewer masked digits wins,
                    // which means the more specific key. A tie goes to the right-hand search.
                    if(searchesRight <= searchesLeft) {
                         return resultSearchRight;
                    } else {
                         return resultSearchLeft;
                    }
               } else if(resultSearchRight != null) {
                    return resultSearchRight;
               } else if(resultSearchLeft != null) {
                    return resultSearchLeft;
               }

               // Need another look up as neither found one so we drop complete digit.
               ySubNumber.append(yKey.charAt(y));
               yKey.setCharAt(y, 'y');
               if(logger.isDebugEnabled()) {
                    System.out.println("DataFormatter.formatNumberInWords():Looking up y sub number:"
                              + ySubNumber.toString());
               }
               yToInsert = formatNumberInWords(ySubNumber.toString(), translations);
               if(yToInsert != null) {
                    // If the bundle has a key made only of the y pattern and the remaining literal
                    // digits, it is used directly with {1} filled in. Otherwise the next pass goes
                    // on and tries x patterns that also carry the y.
                    result = translations.getStringValue(yKey.toString());
                    if(result != null) {
                         // Insert the y sub number at the {1} location.
                         result = StringUtils.findAndReplaceLeftMost(result, "{1}", yToInsert);
                         if(result != null) {
                              return result;
                         } else {
                              throw new NumberFormatException("Trying to insert y sub number:'"
                                        + yToInsert + "' in: '" + result + "' but couldn't find {1} location.");
                         }
                    }
               }
          }

          // This is reached only when no direct key, x pattern or y pattern matched for any split.
          // The caller therefore gets an exception rather than null.
          throw new NumberFormatException("Could not find the number:'" + number
                    + "' or any wild card derivatives in the translations supplied.");
     }

     /**
      * Look up a wild card key and fill in the sub numbers.
      *
      * @param xKey
      * @param xSubNumber
      * @param translations
      * @param yToInsert
      * @return the filled in translation, or null if the key is not found
      * @throws NumberFormatException
      */
     private String xLookUp(StringBuffer xKey, StringBuffer xSubNumber, IResourceBundle translations,
               String yToInsert) {
          if(logger.isDebugEnabled()) {
               System.out.println("DataFormatter.formatNumberInWords():Looking up:" + xKey.toString());
          }
          // Look up wild card.
          String result = translations.getStringValue(xKey.toString());
          if(result != null) {
               // Look up the bits that this pattern wouldn't cover.
               if(logger.isDebugEnabled()) {
                    System.out.println("DataFormatter.formatNumberInWords():Looking up x sub number:"
                              + xSubNumber.toString());
               }
               // The sub number is resolved recursively, so every key the bundle defines must
               // eventually bottom out in direct lookups or the recursion throws
               // NumberFormatException.
               String xToInsert = formatNumberInWords(xSubNumber.toString(), translations);
               if(xToInsert != null) {
                    if(yToInsert == null) {
                         // Replace the first one in the numbered format with the result we have.
                         result = StringUtils.findAndReplaceLeftMost(result, "{0}", xToInsert);
                         if(result != null) {
                              return result;
                         } else {
                              throw new NumberFormatException("Trying to insert x sub number:'" + xToInsert
                                        + "' in: '" + result + "' but couldn't find {0} location.");
                         }
                    } else {
                         // Sort out the y that we've already found.
                         result = StringUtils.findAndReplaceLeftMost(result, "{1}", yToInsert);
                         if(result != null) {
                              // Replace the first one in the numbered format with the result we have.
                              result = StringUtils.findAndReplaceLeftMost(result, "{0}", xToInsert);
                              if(result != null) {
                                   return result;
                              } else {
                                   throw new NumberFormatException("Trying to insert x sub number:'"
                                             + xToInsert + "' in: '" + result + "' but couldn't find {0} location.");
                              }
                         } else {
                              throw new NumberFormatException("Trying to insert y sub number:'" + yToInsert
                                        + "' in: '" + result + "' but couldn't find {1} location.");
                         }
                    }
               }
          }
          return result;
     }

     public static String getCurrencySymbol(Locale locale, String currencyId) {
          // Keys combine locale and currency id as "locale|currencyId", so the same currency can
          // hold a different symbol for each locale. The map is static and shared by every
          // formatter instance.
          String symbol = currencySymbolCache.get(locale.toString() + '|' + currencyId);
          if(symbol == null) {
               // First try and get it from the Currency Manager which
               // allows lorvemex specific symbols
               try {
                    ICurrencyBase<?> currency = CurrencyManager.getInstance().getCurrency(currencyId);
                    if(currency != null) {
                         symbol = currency.getSymbol(locale);
                    }
               } catch (Throwable t) {
                    // Ignore and fall back to the other sources below.
               }

               if(StringUtils.isEmpty(symbol) && currencyId != null) {
                    // Fall back to the ISO currencies.
                    symbol = ISOCurrencies.getSymbol(currencyId);
                    // Only the value ISOCurrencies gave back is compared here. When it equals the
                    // currency code itself, that code is treated as having no symbol of its own,
                    // and java.util.Currency is asked for a locale-specific one.
                    if(symbol.equals(currencyId)) {
                         // now try the java Currency Object
                         try {
                              Currency currency = Currency.getInstance(currencyId);
                              symbol = currency.getSymbol(locale);
                         } catch (Exception e) {
                              logger.log(800, "getCurrencySymbol() No java.util.Currency for '"
                                        + currencyId + "'");
                         }
                    }
               }
               // Whatever was resolved is cached, even when every source failed and the symbol is
               // still null or just the code. Because of this, later calls for the same pair never
               // query the Currency Manager again.
               currencySymbolCache.put(locale.toString() + '|' + currencyId, symbol);
          }
          return symbol;
     }

     public static int getCurrencyFractionDigits(String currencyId) {
          return ISOCurrencies.getFractionDigits(currencyId);
     }

     /**
      * Round value to significant figures.
      * 
      * @param value value to be rounded
      * @param significantFigures number of significant figures
      * @return rounded value
      */
     public static double roundToSignificantFigures(double value, int significantFigures) {
          // This rejects infinities. NaN passes the check, fails value > 0, and ends up as 0.
          if(value > Double.MAX_VALUE || value < -Double.MAX_VALUE) {
               throw new IllegalArgumentException("Value out of range " + value);
          }
          boolean negative = false;
          if(value < 0) {
               value = -value;
               negative = true;
          }
          double result = 0;
          if(value > 0) {
               // The threshold is 10 to the power of the significant figures. The value is scaled
               // until it sits just below this threshold and is then rounded. For example,
               // 1.2345678 to 3 figures scales to 123.45678, rounds to 123, and is divided by 100
               // to give 1.23.
               long threshold = tenToPower(significantFigures);
               double shiftedValue = value;
               int shift = 0;
               if(value < threshold) { // Shift left
                    double temp = value;
                    // Keep shifting left until we are no longer less than the threshold
                    do {
                         temp = temp * 10;
                         if(temp < threshold) {
                              shift++;
                              shiftedValue = temp;
                         }
                    } while(temp < threshold && temp > 0);
                    long rounded = Math.round(shiftedValue);
                    // Now shift back.
                    result = (double) rounded / tenToPower(shift);
               } else {
                    // Shift right
                    do {
                         shiftedValue /= 10;
                         shift++;
                    } while(shiftedValue >= threshold && shiftedValue > 0);
                    long rounded = Math.round(shiftedValue);
                    // Now shift back.
                    result = (double) rounded * tenToPower(shift);
               }
          }
          // Rounding works on the absolute value and the sign is restored here, so negative values
          // round symmetrically with positive ones.
          return negative ? -result : result;
     }

     /**
      * Returns ten raised to the given power.
      * 
      * @param value
      * @return result
      */
     public static long tenToPower(int value) {
          return MathsUtils.tenToPower(value);
     }

     public static double roundToFractionDigits(double value, int fractionDigits) {
          if(value > Double.MAX_VALUE || value < -Double.MAX_VALUE) {
               throw new IllegalArgumentException("Value out of range " + value);
          }
          // A negative number of fraction digits leaves the value unrounded. For example, 2.345
          // with 2 digits gives Math.round(234.5) / 100 = 2.35.
          if(fractionDigits >= 0) {
               double divideBy = Math.pow(10, fractionDigits);
               value = Math.round(value * divideBy) / divideBy;
          }
          return value;
     }

}
