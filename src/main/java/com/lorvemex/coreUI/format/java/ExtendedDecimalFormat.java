/*
 * Wraps a java.text.DecimalFormat and reformats number text while it is being edited. Most public
 * methods pass straight through to the wrapped format. A String given to format is treated as
 * edited text: it is merged in at the field position, reduced to digits between the prefix and the
 * suffix, parsed, and then formatted again by the wrapped format. For Integer and Long types,
 * setType and applyPattern(Class, String) take the decimal separator and the grouping out of the
 * wrapped format and record them in fractionDigits and groupingDigits, which format then uses to
 * put them back by hand, so whole numbers display with implied fraction digits.
 */
package com.lorvemex.coreUI.format.java;

import com.lorvemex.core.utilities.Logger;

import java.text.AttributedCharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Currency;

/**
 * {@link Format} implementation wrapping a {@link DecimalFormat} that formats
 * a number for a specific type. This class changes how numeric values are
 * styled. For example adding grouping characters to thousands.
 *
 */
public class ExtendedDecimalFormat extends Format {
    private static final long serialVersionUID = 1L;

    /**
     * The wrapped format that every delegating method acts on; subclasses reach it through
     * getFormat.
     */
    private DecimalFormat format;
    /**
     * Class the parsed value must match before it is reformatted; null accepts any class. A Long
     * or Integer type also turns on the implied-decimal handling in applyPattern and setType.
     */
    private Class<?> type = null;
    /**
     * Count of digits, taken from the right of the wrapped format's output, before which a decimal
     * separator is inserted by hand; 0 inserts none.
     */
    private int fractionDigits = 0;
    /**
     * Grouping size applied by hand after formatting; any value that is not positive, such as the
     * starting -1, inserts no grouping separators.
     */
    private int groupingDigits = -1;
    private static final Logger logger = Logger.getLogger(ExtendedDecimalFormat.class);

    public ExtendedDecimalFormat() {
        format = new DecimalFormat();
    }

    public ExtendedDecimalFormat(DecimalFormat decimalFormat) {
        format = decimalFormat;
    }

    public ExtendedDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
    }

    public ExtendedDecimalFormat(String pattern, DecimalFormatSymbols symbols) {
        format = new DecimalFormat(pattern, symbols);
    }

    /**
     * A String is edited text rather than a value, so it goes through the digit-cleaning path; any
     * other object is formatted directly by the wrapped format.
     */
    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        if (obj instanceof String) {
            return format((String) obj, toAppendTo, pos);
        }
        return format.format(obj, toAppendTo, pos);
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return format.parseObject(source, pos);
    }

    @Override
    public AttributedCharacterIterator formatToCharacterIterator(Object obj) {
        return format.formatToCharacterIterator(obj);
    }

    public Number parse(String text, ParsePosition pos) {
        return format.parse(text, pos);
    }

    public DecimalFormatSymbols getDecimalFormatSymbols() {
        return format.getDecimalFormatSymbols();
    }

    public void setDecimalFormatSymbols(DecimalFormatSymbols newSymbols) {
        format.setDecimalFormatSymbols(newSymbols);
    }

    public String getPositivePrefix() {
        return format.getPositivePrefix();
    }

    public void setPositivePrefix(String newValue) {
        format.setPositivePrefix(newValue);
    }

    public String getNegativePrefix() {
        return format.getNegativePrefix();
    }

    public void setNegativePrefix(String newValue) {
        format.setNegativePrefix(newValue);
    }

    public String getPositiveSuffix() {
        return format.getPositiveSuffix();
    }

    public void setPositiveSuffix(String newValue) {
        format.setPositiveSuffix(newValue);
    }

    public String getNegativeSuffix() {
        return format.getNegativeSuffix();
    }

    public void setNegativeSuffix(String newValue) {
        format.setNegativeSuffix(newValue);
    }

    public int getMultiplier() {
        return format.getMultiplier();
    }

    public void setMultiplier(int newValue) {
        format.setMultiplier(newValue);
    }

    public int getGroupingSize() {
        return format.getGroupingSize();
    }

    public void setGroupingSize(int newValue) {
        format.setGroupingSize(newValue);
    }

    public boolean isDecimalSeparatorAlwaysShown() {
        return format.isDecimalSeparatorAlwaysShown();
    }

    public void setDecimalSeparatorAlwaysShown(boolean newValue) {
        format.setDecimalSeparatorAlwaysShown(newValue);
    }

    public boolean isParseBigDecimal() {
        return format.isParseBigDecimal();
    }

    public void setParseBigDecimal(boolean newValue) {
        format.setParseBigDecimal(newValue);
    }

    public String toPattern() {
        return format.toPattern();
    }

    public String toLocalizedPattern() {
        return format.toLocalizedPattern();
    }

    /**
     * For Long or Integer types, the decimal separator is cut out of the pattern and the
     * characters after it become implied fraction digits. For "0.00" the separator sits at index
     * 1, so fractionDigits = 4 - 1 - 1 = 2, the wrapped format gets "000", and an edited value 5
     * shows as "0.05". Other types keep the pattern, and fractionDigits stays 0.
     */
    public void applyPattern(String pattern) {
        fractionDigits = 0;

        if (type != null && (Long.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type))) {
            StringBuffer buffer = new StringBuffer(pattern);
            int decimalIndex = removeDecimal(buffer);
            if (decimalIndex > -1) {
                fractionDigits = pattern.length() - decimalIndex - 1;
            }

            pattern = buffer.toString();
        }
        format.applyPattern(pattern);
    }

    public void applyLocalizedPattern(String pattern) {
        format.applyLocalizedPattern(pattern);
    }

    public int getMaximumIntegerDigits() {
        return format.getMaximumIntegerDigits();
    }

    public void setMaximumIntegerDigits(int newValue) {
        format.setMaximumIntegerDigits(newValue);
    }

    public int getMaximumFractionDigits() {
        return format.getMaximumFractionDigits();
    }

    public void setMaximumFractionDigits(int newValue) {
        format.setMaximumFractionDigits(newValue);
    }

    public int getMinimumIntegerDigits() {
        return format.getMinimumIntegerDigits();
    }

    public void setMinimumIntegerDigits(int newValue) {
        format.setMinimumIntegerDigits(newValue);
    }

    public int getMinimumFractionDigits() {
        return format.getMinimumFractionDigits();
    }

    public void setMinimumFractionDigits(int newValue) {
        format.setMinimumFractionDigits(newValue);
    }

    public Currency getCurrency() {
        return format.getCurrency();
    }

    public void setCurrency(Currency currency) {
        format.setCurrency(currency);
    }

    /**
     * Delegates to the wrapped format, so the copy is a DecimalFormat and carries none of this
     * wrapper's type, fraction or grouping fields.
     */
    @Override
    public Object clone() {
        return format.clone();
    }

    /**
     * Equality and the hash code come from the wrapped DecimalFormat alone.
     */
    @Override
    public boolean equals(Object obj) {
        return format.equals(obj);
    }

    @Override
    public int hashCode() {
        return format.hashCode();
    }

    /**
     * Records the type and, for Long or Integer, moves fraction and grouping out of the wrapped
     * format so format can reinsert them. The current maximum fraction digits replace
     * fractionDigits only when positive. They also set the minimum integer digits to one more than
     * that count, so small values keep a leading zero: with 2 fraction digits, 7 formats as "007"
     * and shows as "0.07". type must not be null here.
     */
    public void setType(Class<?> type) {
        this.type = type;
        int fractionDigits = getMaximumFractionDigits();
        if (fractionDigits > 0) {
            this.fractionDigits = fractionDigits;
        }

        if (Long.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type)) {
            setMaximumFractionDigits(0);
            setMinimumFractionDigits(0);

            if (fractionDigits > 0) {
                setMinimumIntegerDigits(fractionDigits + 1);
            }

            // Grouping is turned off in the wrapped format and its size kept for format. Format
            // places separators counting left from the inserted decimal separator, which the
            // wrapped format never sees.
            groupingDigits = getGroupingSize();
            setGroupingSize(0);
        }
    }

    public Class<?> getType() {
        return type;
    }

    /**
     * The type is set first because applyPattern strips the decimal separator only when the type
     * is already Long or Integer.
     */
    public void applyPattern(Class<?> type, String pattern) {
        this.type = type;
        applyPattern(pattern);
    }

    /**
     * Reformats text after a deletion: newString is the text that is left, and pos spans what was
     * removed from originalStr. If the deletion ran from the start to the end of originalStr, or
     * to one character short of it, newString is returned unchanged. If a tail was deleted,
     * further digits are dropped, one for each non-digit the tail held. Any other deletion
     * reformats newString as it stands.
     */
    public StringBuffer formatRemoved(StringBuffer newString, FieldPosition pos, String originalStr) {
        // Get the field position from the formatted string. Extract the
        // removed substring from the original formatted
        // string which isn't the internal value but has formatting.
        // The number of non-digits in the removed substring is then used
        // as the number of digits to remove from the end of the value.

        if (originalStr != null) {
            if (pos.getBeginIndex() == 0 && (pos.getEndIndex() + 1) >= originalStr.length()) {
                return newString;
            } else if (pos.getBeginIndex() == newString.length()) {
                int removedNonDigitAtEndCount = 0;
                // Example: when the tail ".34" is removed from "12.34", the tail holds one
                // non-digit, so the remaining digits "12" become "1" before parsing.
                String removed = originalStr.substring(pos.getBeginIndex());
                StringBuffer removedDigits = removeUnwantedCharacters(new StringBuffer(removed), '0', '9', false);
                removedNonDigitAtEndCount = removed.length() - removedDigits.length();

                pos.setBeginIndex(0);
                pos.setEndIndex(0);
                return format(newString, originalStr, removedNonDigitAtEndCount);
            } else {
                // pos is cleared first because format inserts at its begin index, which could lie
                // beyond the now shorter newString.
                pos.setBeginIndex(0);
                pos.setEndIndex(0);
                return format("", newString, pos, 0);
            }
        } else {
            // With no original text, newString is reformatted through an empty insertion at pos's
            // begin index.
            return format("", newString, pos);
        }
    }

    protected StringBuffer format(String str, StringBuffer toAppendTo, FieldPosition pos) {
        return format(str, toAppendTo, pos, 0);
    }

    /**
     * str is inserted into a copy of the current text at pos's begin index. The unedited text is
     * kept as the fallback returned when parsing or type matching fails.
     */
    protected StringBuffer format(String str, StringBuffer toAppendTo, FieldPosition pos, int removeDigitsFromEnd) {
        StringBuffer input = new StringBuffer(toAppendTo);
        input.insert(pos.getBeginIndex(), str);

        return format(input, toAppendTo.toString(), removeDigitsFromEnd);
    }

    /**
     * Cleans, parses and reformats edited number text; empty input is returned as it is.
     */
    protected StringBuffer format(StringBuffer input, String original, int removeDigitsFromEnd) {
        if (input.length() == 0) {
            return input;
        }

        int prefixLength = 0;
        // A negative prefix is matched before a positive one. If neither is found, the positive
        // prefix is added, so the parsed value is non-negative unless the input already carries
        // the negative prefix.
        boolean havePrefix = input.toString().regionMatches(0, getNegativePrefix(), 0, getNegativePrefix().length());
        if (havePrefix) {
            prefixLength = getNegativePrefix().length();
        } else {
            havePrefix = input.toString().regionMatches(0, getPositivePrefix(), 0, getPositivePrefix().length());
            if (havePrefix) {
                prefixLength = getPositivePrefix().length();
            } else {
                input.insert(0, getPositivePrefix());
                prefixLength = getPositivePrefix().length();
            }
        }

        // Suffixes are checked only when one is set. The positive suffix is matched before the
        // negative one and appended when neither is present. suffixLength keeps the cleaning and
        // the later insertions clear of those characters.
        int suffixLength = 0;
        if (getPositiveSuffix().length() != 0 || getNegativeSuffix().length() != 0) {
            boolean haveSuffix = input.toString().regionMatches(input.length() - getPositiveSuffix().length(), getPositiveSuffix(), 0, getPositiveSuffix().length());
            if (haveSuffix) {
                suffixLength = getPositiveSuffix().length();
            } else {
                haveSuffix = input.toString().regionMatches(input.length() - getNegativeSuffix().length(), getNegativeSuffix(), 0, getNegativeSuffix().length());
                if (haveSuffix) {
                    suffixLength = getNegativeSuffix().length();
                } else {
                    input.append(getPositiveSuffix());
                    suffixLength = getPositiveSuffix().length();
                }
            }
        }

        // Remove any character between the prefix and suffix that isn't 0-9 inclusive
        input = removeUnwantedCharacters(input, prefixLength, input.length() - suffixLength, '0', '9', false);

        // Drops removeDigitsFromEnd digits just before the suffix when at least that many digits
        // remain.
        if (removeDigitsFromEnd > 0) {
            int digitsLen = input.length() - suffixLength - prefixLength;
            if (removeDigitsFromEnd > digitsLen) {
                removeDigitsFromEnd = digitsLen;
            } else {
                int to = input.length() - suffixLength;
                input.delete(to - removeDigitsFromEnd, to);
            }
        }

        // Add 0 if we have removed everything
        if (input.length() - suffixLength - prefixLength == 0) {
            input.insert(prefixLength, '0');
        }

        Object result = null;
        StringBuffer formatted = null;
        try {
            // The wrapped parse returns a Long for whole numbers that fit, which is why an Integer
            // type also accepts a Long result.
            result = parse(input.toString(), new ParsePosition(0));
            // The result is formatted only when its class fits type, or is a Long for an Integer
            // type. Otherwise formatted stays null and the original text is returned.
            if (result != null && ((type == null) || type.isAssignableFrom(result.getClass())
                    || (Integer.class.isAssignableFrom(type) && result instanceof Long))) {
                formatted = format.format(result, new StringBuffer(), new FieldPosition(0));
            }
        } catch (Exception e) {
            // Parse and format errors are logged, and the method falls through to return the
            // original text.
            logger.log(1000, "Error formatting. Input:" + input + " Parsed:" + result, e);
        }

        if (formatted == null) {
            formatted = new StringBuffer(original);
        } else {
            // The decimal separator goes fractionDigits characters left of the suffix: with
            // fractionDigits 2 and no suffix, "12345" becomes "123.45". Nothing is inserted when
            // the text is shorter than fractionDigits.
            if (fractionDigits > 0 && fractionDigits <= formatted.length()) {
                formatted.insert(formatted.length() - fractionDigits - suffixLength, getDecimalFormatSymbols().getDecimalSeparator());
            }

            if (groupingDigits > 0) {
                // Separators start left of the last groupingDigits integer digits and step further
                // left, stopping before the first character after the prefix. For "1234.56" with
                // groupingDigits 3: 7 - 3 - 0 - 3 = 1, so one separator gives "1,234.56".
                int groupingIndex = formatted.length() - groupingDigits - suffixLength - (fractionDigits > 0 ? fractionDigits + 1 : 0);
                int earliest = prefixLength + 1;
                while (groupingIndex >= earliest) {
                    formatted.insert(groupingIndex, getDecimalFormatSymbols().getGroupingSeparator());
                    groupingIndex -= groupingDigits;
                }
            }

            // The last suffixLength characters are dropped, so the returned text ends without the
            // suffix.
            if (suffixLength > 0 && suffixLength <= formatted.length()) {
                formatted.setLength(formatted.length() - suffixLength);
            }
        }

        return formatted;
    }

    /**
     * Deletes the first decimal separator of the current symbols from buffer and returns its
     * former index, or -1 when there is none.
     */
    private int removeDecimal(StringBuffer buffer) {
        String decimal = "" + getDecimalFormatSymbols().getDecimalSeparator();
        int decimalIndex = buffer.indexOf(decimal);
        if (decimalIndex > -1) {
            buffer.deleteCharAt(decimalIndex);
        }
        return decimalIndex;
    }

    /**
     * Keeps the characters inside lowCharRange..highCharRange when removeFromRange is false, and
     * only those outside it when true; input itself is left unchanged.
     */
    protected StringBuffer removeUnwantedCharacters(StringBuffer input, char lowCharRange, char highCharRange, boolean removeFromRange) {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c >= lowCharRange && c <= highCharRange) {
                if (!removeFromRange) {
                    result.append(c);
                }
            } else if (removeFromRange) {
                result.append(c);
            }
        }

        return result;
    }

    /**
     * Same filter, limited to start (inclusive) to end (exclusive); characters before start and
     * from end onward are copied unchanged. The bounds are clamped to the buffer and end is raised
     * to start, so bad bounds filter nothing instead of throwing.
     */
    protected StringBuffer removeUnwantedCharacters(StringBuffer input, int start, int end, char lowCharRange, char highCharRange, boolean removeFromRange) {
        StringBuffer result = new StringBuffer();

        if (start < 0) {
            start = 0;
        }

        if (start > input.length()) {
            start = input.length();
        }

        if (end < start) {
            end = start;
        }
        if (end > input.length()) {
            end = input.length();
        }

        for (int i = 0; i < start; i++) {
            result.append(input.charAt(i));
        }

        for (int i = start; i < end; i++) {
            char c = input.charAt(i);
            if (c >= lowCharRange && c <= highCharRange) {
                if (!removeFromRange) {
                    result.append(c);
                }
            } else if (removeFromRange) {
                result.append(c);
            }
        }

        for (int i = end; i < input.length(); i++) {
            result.append(input.charAt(i));
        }

        return result;
    }

    /**
     * Lets subclasses call the wrapped format directly, bypassing this class's string handling.
     */
    protected DecimalFormat getFormat() {
        return format;
    }

    protected void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    protected int getFractionDigits() {
        return fractionDigits;
    }

    protected void setGroupingDigits(int groupingDigits) {
        this.groupingDigits = groupingDigits;
    }

    protected int getGroupingDigits() {
        return groupingDigits;
    }
}
