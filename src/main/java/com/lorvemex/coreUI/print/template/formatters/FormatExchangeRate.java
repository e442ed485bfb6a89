/*
 * Formats a Double exchange rate through the data formatter, with an optional currency. The
 * currencyId attribute holds an expression that resolve evaluates into resolvedCurrencyId. format
 * then uses that value, or falls back to the raw currencyId text when resolve has not set one.
 * setDataFormatter must be called before format, which throws without it.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator;

import javax.el.ELException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Format an exchange rate with an optional currency, using the data formatter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatExchangeRate", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatExchangeRate.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatExchangeRate
        implements IFormatter, ICurrencyFormatter, IResolvingFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "formatExchangeRate";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    @XmlAttribute
    private String currencyId = null;
    /**
     * Not mapped to XML. It is filled by resolve or, failing that, by the first format call, and
     * it is kept afterwards, so later calls reuse it even if currencyId changes.
     */
    @XmlTransient
    private String resolvedCurrencyId = null;
    /**
     * Transient and required: format throws until it is set.
     */
    private transient IDataFormatter dataFormatter;
    //~ Constructors -------------------------------------------------------------------------------------------------------- |

    /**
     * Creates a new FormatExchangeRate object.
     */
    public FormatExchangeRate() {
    }

    public FormatExchangeRate(String currencyId) {
        this();
        this.currencyId = currencyId;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    @Override
    public void resolve(IDocumentTemplateELEvaluator evaluator)
            throws DocumentFormatException {
        try {
            // With no currencyId, any earlier resolved value is left as it was.
            if (currencyId != null) {
                resolvedCurrencyId = evaluator.evaluateString(currencyId);
            }
        }
        catch (ELException ele) {
            // EL failures are rewrapped so callers only handle DocumentFormatException; the cause
            // and the expression text are kept.
            throw new DocumentFormatException(
                    ele, "FormattingError", "Error resolving currency expression '" + currencyId + "'");
        }
    }

    public void setCurrencyId(String currencyId)
            throws PropertyValidationException {
        this.currencyId = currencyId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        if (dataFormatter == null) {
            throw new DocumentFormatException("FormattingError", "FormatExchangeRate, data formatter must be set");
        }
        // A missing rate is formatted as 0.0 instead of failing.
        if (value == null) {
            value = new Double(0);
        }
        // Only Double is accepted; a Float, Integer or BigDecimal rate reaches the exception
        // below.
        if (value instanceof Double) {
            if (resolvedCurrencyId == null) {
                resolvedCurrencyId = this.currencyId;
            }
            // An empty currency string is treated like no currency, so the one-argument
            // formatExchangeRate is used.
            if ((resolvedCurrencyId == null) || (resolvedCurrencyId.length() == 0)) {
                return dataFormatter.formatExchangeRate(((Double) value).doubleValue());
            }
            else {
                return dataFormatter.formatExchangeRate(((Double) value).doubleValue(), resolvedCurrencyId);
            }
        }
        else {
            throw new DocumentFormatException(
                    "FormattingError", "FormatExchangeRate not supported for '" + value.getClass().getName() + "'");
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
