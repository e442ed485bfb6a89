/*
 * Formats a Float through the data formatter's formatPercentage. It has no template attributes;
 * its only state is the data formatter, which must be set with setDataFormatter before format is
 * called, or format throws. A null value is formatted as zero, and any type other than Float,
 * including Double, is rejected with a DocumentFormatException naming the value's class.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatPercentage", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatPercentage.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatPercentage
        implements IFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "formatPercentage";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    private transient IDataFormatter dataFormatter;

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        if (dataFormatter == null) {
            throw new DocumentFormatException(
                    "FormattingError", "FormatPercentage, data formatter must be set");
        }
        if (value == null) {
            value = new Float(0);
        }
        if (value instanceof Float) {
            return dataFormatter.formatPercentage((Float) value);
        }
        else {
            throw new DocumentFormatException(
                    "FormattingError", "FormatPercentage not supported for '" + value.getClass().getName() + "'");
        }
    }

    /**
     * The field set here is transient, so after deserialization this must be called again before
     * format.
     */
    @Override
    public void setDataFormatter(IDataFormatter dataFormatter) {
        this.dataFormatter = dataFormatter;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
