/*
 * Extends the decimal wrapper for fractional values typed as text. Any non-String value is first
 * turned into text by the wrapped DecimalFormat. The text then goes through a replacement cleaning
 * step that keeps digits and the decimal separator, floors extra fraction digits, and can cap the
 * value set through setMaxValue. Each constructor calls setNumberOfFractionDigits, which sets the
 * pattern, the flooring limit and the wrapped format's fraction bounds together.
 */
package com.lorvemex.coreUI.format.java;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Locale;

public class ExtendedDoubleFormat extends ExtendedDecimalFormat {
    private static final long serialVersionUID = 1L;

    /**
     * Upper limit on the typed value; null means no limit, and a value above it makes format
     * return the previous text.
     */
    private Double maxValue;

    public ExtendedDoubleFormat() {
        super(new DecimalFormat());
        setNumberOfFractionDigits(0, 3);
    }

    public ExtendedDoubleFormat(Locale locale) {
        super((DecimalFormat) DecimalFormat.getInstance(locale));
        setNumberOfFractionDigits(0, 3);
    }

    public ExtendedDoubleFormat(Locale locale, int maximumFractionDigits) {
        super((DecimalFormat) DecimalFormat.getInstance(locale));
        setNumberOfFractionDigits(0, maximumFractionDigits);
    }

    public ExtendedDoubleFormat(DecimalFormat decimalFormat) {
        super(decimalFormat);
        setNumberOfFractionDigits(0, 3);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        if (!(obj instanceof String)) {
            obj = getFormat().format(obj);
        }
        return format((String) obj, toAppendTo, pos);
    }

    @Override
    public void setMinimumFractionDigits(int newValue) {
        getFormat().setMinimumFractionDigits(newValue);
    }

    /**
     * Builds "0" plus the separator and one 0 per maximum fraction digit, so (0, 3) gives "0.000"
     * when the separator is '.'. The Double type keeps the separator in the pattern.
     * setFractionDigits must follow applyPattern, which resets the count to 0.
     */
    public void setNumberOfFractionDigits(int minimumFractionDigits, int maximumFractionDigits) {
        String pattern = "0";
        if (maximumFractionDigits > 0) {
            pattern += getFormat().getDecimalFormatSymbols().getDecimalSeparator();
            for (int i = 0; i < maximumFractionDigits; i++) {
                pattern += "0";
            }
        }
        applyPattern(Double.class, pattern);
        setFractionDigits(maximumFractionDigits);
        setMaximumFractionDigits(maximumFractionDigits);
        setMinimumFractionDigits(minimumFractionDigits);
    }

    @Override
    protected StringBuffer format(StringBuffer input, String original, int removeDigitsFromEnd) {
        if (input.length() == 0) {
            return input;
        }

        // True when text was removed and the previous text ended with the separator; the value is
        // then reformatted, so the trailing separator goes away.
        boolean removeDecimalSeparator = input.length() < original.length() && original.charAt(original.length() - 1) == getDecimalFormatSymbols().getDecimalSeparator();

        input = removeUnwantedCharacters(input);

        StringBuffer formatted = null;

        try {
            if (getFractionDigits() >= 0) {
                // A lone separator becomes "0" followed by the separator, so typing can continue.
                if (input.length() == 1 && input.charAt(0) == getDecimalFormatSymbols().getDecimalSeparator()) {
                    formatted = new StringBuffer("0" + getDecimalFormatSymbols().getDecimalSeparator());
                } else {
                    BigDecimal bigDecimal = new BigDecimal(input.toString().replace(getDecimalFormatSymbols().getDecimalSeparator(), '.'));
                    BigDecimal rounded = bigDecimal.setScale(getFractionDigits(), RoundingMode.FLOOR);
                    // The text is reformatted only when flooring changed the value, so partly
                    // typed text such as "1.20" stays as typed. With 3 fraction digits, "1.23456"
                    // floors to 1.234 and becomes "1.234".
                    if (rounded.doubleValue() != bigDecimal.doubleValue() || removeDecimalSeparator) {
                        formatted = new StringBuffer(getFormat().format(rounded));
                    }

                    // A value above maxValue returns the previous text, undoing the edit.
                    if (maxValue != null) {
                        BigDecimal maxBigDecimal = BigDecimal.valueOf(maxValue.doubleValue());
                        if (bigDecimal.compareTo(maxBigDecimal) > 0) {
                            formatted = new StringBuffer(original);
                        }
                    }
                }
            }

            // Otherwise the cleaned input is returned, which no longer has any grouping
            // separators, prefix or suffix.
            if (formatted == null) {
                formatted = input;
            }
        } catch (Exception e) {
        }

        // Text that BigDecimal cannot read, such as an empty string or two separators, reaches
        // this point and keeps the previous text.
        if (formatted == null) {
            formatted = new StringBuffer(original);
        }

        return formatted;
    }

    /**
     * Keeps only digits and the current decimal separator, dropping grouping separators, signs,
     * prefixes and suffixes.
     */
    protected StringBuffer removeUnwantedCharacters(StringBuffer input) {
        char decimalSeparator = getDecimalFormatSymbols().getDecimalSeparator();
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if ((c >= '0' && c <= '9') || c == decimalSeparator) {
                result.append(c);
            }
        }

        return result;
    }

    /**
     * @param maxValue
     *            the maxValue to set
     */
    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }
}
