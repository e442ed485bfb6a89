/*
 * Formats numbers through the data formatter, optionally taking the absolute value, negating, and
 * rounding down to a whole number. The three Boolean attributes stay null when they are absent
 * from XML, and the getters read null as false. format checks the value's type, applies the
 * absolute value before negation, and sends the result to the matching data formatter method. A
 * data formatter must be set first.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatNumber", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatNumber.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatNumber
        implements IFormatter, INumberFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "formatNumber";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    @XmlAttribute
    private Boolean absValue = null;
    @XmlAttribute
    private Boolean negate = null;
    /**
     * Only affects Double and Float values; Long and Integer values are formatted as they are.
     */
    @XmlAttribute
    private Boolean integerValue = null;
    /**
     * Transient and required: format throws while it is null.
     */
    private transient IDataFormatter dataFormatter;

    //~ Constructors -------------------------------------------------------------------------------------------------------- |

    /**
     * Creates a new FormatNumber object.
     */
    public FormatNumber() {
    }

    /**
     * Creates a new FormatNumber object.
     *
     * @param absValue
     */
    public FormatNumber(boolean absValue) {
        this();
        this.absValue = absValue;
    }

    /**
     * Creates a new FormatNumber object.
     *
     * @param absValue
     * @param negate
     */
    public FormatNumber(boolean absValue, boolean negate) {
        this(absValue);
        this.negate = negate;
    }

    /**
     * Creates a new FormatNumber object.
     *
     * @param absValue
     * @param negate
     * @param integerValue
     */
    public FormatNumber(boolean absValue, boolean negate, boolean integerValue) {
        this(absValue, negate);
        this.integerValue = integerValue;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    /**
     * Format the absolute value. This is applied before negating and formatting.
     *
     * @param absValue
     */
    public void setAbsValue(boolean absValue) {
        this.absValue = absValue;
    }

    /**
     * An unset attribute reads as false; getNegate and getIntegerValue follow the same rule.
     */
    public boolean getAbsValue() {
        return absValue != null ? absValue.booleanValue() : false;
    }

    /**
     * Negates the value.
     *
     * @param negate
     */
    public void setNegate(boolean negate) {
        this.negate = negate;
    }

    public boolean getNegate() {
        return negate != null ? negate.booleanValue() : false;
    }

    /**
     * Format as an integer.
     *
     * @param integerValue
     */
    public void setIntegerValue(boolean integerValue) {
        this.integerValue = integerValue;
    }

    public boolean getIntegerValue() {
        return integerValue != null ? integerValue.booleanValue() : false;
    }

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        // Checked before the null test, so even a null value fails when no data formatter is set.
        if (dataFormatter == null) {
            throw new DocumentFormatException("FormattingError", "FormatNumber, data formatter must be set");
        }

        // A null value prints as zero through the long overload.
        if (value == null) {
            return dataFormatter.format(0L);
        }

        if (value instanceof Long) {
            long val = (Long) value;
            // The absolute value is taken first, so absValue and negate together give a result at
            // or below zero: 5 becomes -5, and -5 also becomes -5.
            if (getAbsValue()) {
                val = Math.abs(val);
            }
            if (getNegate()) {
                val = -val;
            }

            return dataFormatter.format(val);
        }
        else if (value instanceof Integer) {
            int val = (Integer) value;
            if (getAbsValue()) {
                val = Math.abs(val);
            }
            if (getNegate()) {
                val = -val;
            }

            return dataFormatter.format(val);
        }
        else if ((value instanceof Double) || (value instanceof Float)) {
            // Float is widened to double so one path handles both types.
            double val = (value instanceof Float) ? ((Float) value).doubleValue() : ((Double) value).doubleValue();

            if (getAbsValue()) {
                val = Math.abs(val);
            }
            if (getNegate()) {
                val = -val;
            }
            // Math.floor rounds toward negative infinity, not toward zero: 2.7 gives 2, but -2.5
            // gives -3, so with negate set an input of 2.5 prints as -3.
            if (getIntegerValue()) {
                return dataFormatter.format((long) Math.floor(val));
            }
            else {
                return dataFormatter.formatQuantity(val);
            }
        }
        else if (value instanceof Number) {
            // Any other Number, such as BigDecimal or Short, skips absValue, negate and the data
            // formatter and is converted by StringUtils.toString.
            return StringUtils.toString(value);
        }
        else {
            // The message contains the value itself, not its class name.
            throw new DocumentFormatException("FormattingError", "FormatNumber not supported for '" + value + "'");
        }
    }

    @Override
    public void setDataFormatter(IDataFormatter dataFormatter) {
        this.dataFormatter = dataFormatter;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
