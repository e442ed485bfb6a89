package com.lorvemex.coreUI.format.java;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * {@link Format} implementation which takes into account the user locale
 * and the component design time format mask.
 *
 */
public class ExtendedDateFormat extends Format {
    private static final long serialVersionUID = 1L;

    private MaskFormat format;
    private String mask = null;
    private String extendedPattern = null;
    private static final Logger logger = Logger.getLogger(ExtendedDateFormat.class);

    /**
     * Extended date format constructor which uses the current user locale
     *
     * @param type
     *            date format type
     * @param format
     *            date format depending on the {@link DateFormat#FULL},
     *            {@link DateFormat#LONG}, {@link DateFormat#MEDIUM} or
     *            {@link DateFormat#SHORT}
     */
    public ExtendedDateFormat(DateFormatType type, int format) {
        this(type, format, Locale.getDefault());
    }

    /**
     * Extended date format constructor
     *
     * @param type
     *            date format type
     * @param form
     *            date format depending on the {@link DateFormat#FULL},
     *            {@link DateFormat#LONG}, {@link DateFormat#MEDIUM} or
     *            {@link DateFormat#SHORT}
     * @param locale
     *            user locale
     */
    public ExtendedDateFormat(DateFormatType type, int form, Locale locale) {
        // A null locale falls back to the JVM default, the same as the two-argument constructor.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        DateFormat dateFormat = null;
        // Any other type leaves dateFormat null, so createFormat gets null and the mask stays
        // null.
        switch (type) {
            case DATE:
                dateFormat = DateFormat.getDateInstance(form, locale);
                break;
            case TIME:
                dateFormat = DateFormat.getTimeInstance(form, locale);
                break;
            case DATE_TIME:
                dateFormat = DateFormat.getDateTimeInstance(form, form, locale);
                break;
            default:
                break;
        }

        format = createFormat(dateFormat);
    }

    /**
     * Extended date format constructor
     *
     * @param pattern
     *            date time pattern
     * @param locale
     *            user locale
     */
    public ExtendedDateFormat(String pattern, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        format = createFormat(dateFormat);
    }

    /**
     * Creates the mask format from the pattern of the actual date format,
     * using ! as the place holder for digits
     *
     * @param dateFormat
     *            actual date format
     * @return the mask format
     */
    private MaskFormat createFormat(DateFormat dateFormat) {
        // Only a SimpleDateFormat exposes a pattern; any other DateFormat yields no
        // extendedPattern and a null mask.
        if (dateFormat instanceof SimpleDateFormat) {
            extendedPattern = ((SimpleDateFormat) dateFormat).toPattern();
            if (StringUtils.notEmpty(extendedPattern)) {
                // Ensure we always have enough digits to display the date and
                // time correctly
                extendedPattern = ensureDoubleCharacters(extendedPattern, 'd');
                // 'M' is doubled before 'h' and 'H' so the month gets two digits even after
                // lowercasing turns it into 'm'.
                extendedPattern = ensureDoubleCharacters(extendedPattern, 'M');
                extendedPattern = ensureDoubleCharacters(extendedPattern, 'h');
                extendedPattern = ensureDoubleCharacters(extendedPattern, 'H');
            }
        }

        if (extendedPattern != null) {
            // Lowercasing folds 'M' and 'H' into 'm' and 'h', so one replace per letter covers
            // both cases.
            mask = extendedPattern.toLowerCase();
            // Every date and time letter becomes '!', a digit slot. With "d/M/yy", the pattern
            // becomes "dd/MM/yy" and the mask "!!/!!/!!". Letters such as 'a' or 'e' are kept
            // unchanged.
            mask = mask.replace('h', '!');
            mask = mask.replace('m', '!');
            mask = mask.replace('s', '!');
            mask = mask.replace('y', '!');
            mask = mask.replace('d', '!');
            // Text in quotes is literal, so the quoted parts (the odd ones between the quotes) are
            // put back as the pattern has them.
            String[] patternParts = extendedPattern.split("'", -1);
            String[] maskParts = mask.split("'", -1);
            for (int i = 1; i < patternParts.length; i += 2) {
                maskParts[i] = patternParts[i];
            }
            mask = String.join("'", maskParts);
        }

        return new MaskFormat(mask);
    }

    /**
     * Ensure 2 characters are used for the given pattern character, e.g. the
     * day, month and hour. For example the date pattern may contain single
     * 'd' for the day which would not display correctly if the day ranges
     * from 1-9. 'd' is changed to 'dd'
     *
     * @param pattern
     *            pattern to check
     * @param doubleChar
     *            characters to double if a single existing pattern is found
     * @return the update pattern
     */
    private String ensureDoubleCharacters(String pattern, char doubleChar) {
        // Only the first occurrence of the character outside quoted literal text is checked and
        // doubled. In "d/M/yy d" only the first 'd' becomes "dd"; an occurrence after an odd
        // number of quotes is in quoted text and is skipped.
        int index = pattern.indexOf(doubleChar);
        while (index != -1 && pattern.substring(0, index).split("'", -1).length % 2 == 0) {
            index = pattern.indexOf(doubleChar, index + 1);
        }
        // Found AND ((Character at the end) OR (next character != current
        // character))
        if (index != -1 && (pattern.length() == (index + 1) || pattern.charAt(index) != pattern.charAt(index + 1))) {
            StringBuilder patternBuilder = new StringBuilder(pattern);
            patternBuilder.insert(index, patternBuilder.charAt(index));
            return patternBuilder.toString();
        }

        return pattern;
    }

    /**
     * Extended date format constructor which uses the component design time
     * date format mask
     *
     *
     * @param pattern
     *            date format mask
     */
    public ExtendedDateFormat(String pattern) {
        // This mask is used as given; nothing is doubled, and extendedPattern stays null.
        this.mask = pattern;
        format = new MaskFormat(pattern);
    }

    /**
     * Format the input value with the mask, which uses ! as the place holder
     * for digits. An empty value whose current text is shorter than the mask
     * and contains only zero digits is formatted as an empty string.
     */
    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // The blanking rule applies only when a mask exists and the current text is shorter than
        // it, as while a field is still being filled.
        if (StringUtils.isEmpty(obj) && mask != null && toAppendTo.length() < mask.length()) {
            boolean allZeros = true;
            for (int i = 0; i < toAppendTo.length(); i++) {
                // Non-digit characters such as separators don't count against allZeros; only a
                // digit from 1 to 9 does.
                if (Character.isDigit(toAppendTo.charAt(i)) && toAppendTo.charAt(i) != '0') {
                    allZeros = false;
                }
            }

            if (allZeros) {
                return new StringBuffer("");
            }
        }

        // The cast assumes obj is a String; any other non-null type throws ClassCastException
        // here.
        if (((String) obj).length() != 0 && !Character.isDigit(((String) obj).charAt(0))) {
            // Input that starts with a non-digit is dropped, and the current text is returned
            // unchanged.
            return toAppendTo;
        }

        return format.format(obj, toAppendTo, pos);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return format.parseObject(source, pos);
    }

    /**
     * Get the extended date time pattern. The extended date and time pattern
     * accurately represents how to display the date and time. It ensures that
     * single character values are doubled to ensure leading zero are added to
     * single date/time characters. for example single day mask 'd' is changed
     * to 'dd'
     *
     * @return the extended date time pattern
     */
    public String getExtendedPattern() {
        // Never returns null. The result is empty when the format was built from a plain mask or a
        // non-simple DateFormat.
        return extendedPattern == null ? "" : extendedPattern;
    }
}
