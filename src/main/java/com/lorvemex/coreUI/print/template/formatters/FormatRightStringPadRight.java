/*
 * Converts the value to text with StringUtils.toString and hands it to
 * StringUtils.rightStringPadRight together with the width and pad character. Both are optional XML
 * attributes kept as wrapper objects; when unset, format pads to width 0 with a space.
 * setDataFormatter is empty because no locale-aware formatting happens here.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Pad string to the right to {@link #setWidth(int)} width with {@link #setPad(char)}
 * value. If pad is not set it defaults to space.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatRightStringPadRight", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatRightStringPadRight.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatRightStringPadRight
        implements IFormatter, IPadFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "formatRightStringPadRight";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    @XmlAttribute
    private Integer width = null;
    @XmlAttribute
    private Character pad = null;
    //~ Constructors -------------------------------------------------------------------------------------------------------- |

    /**
     * Creates a new FormatRightStringPadRight object.
     */
    public FormatRightStringPadRight() {
    }

    public FormatRightStringPadRight(int width) {
        this();
        // Negative widths are ignored, so the field stays null and format treats the width as 0.
        if (width >= 0) {
            this.width = Integer.valueOf(width);
        }
    }

    public FormatRightStringPadRight(int width, char pad) {
        this(width);
        // Autoboxes the pad as given, so '\0' is kept as a real pad character; only setPad maps
        // '\0' to unset.
        this.pad = pad;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    public void setPad(char pad)
            throws PropertyValidationException {
        // Passing '\0' clears the pad and restores the space default that format uses.
        this.pad = pad == '\0' ? null : Character.valueOf(pad);
    }

    /**
     * Returns '\0' for an unset pad, which is not the space that format actually pads with.
     */
    public char getPad() {
        return (pad == null ? '\0' : pad.charValue());
    }

    /**
     * The annotation records a minimum of 0 for callers that check it; the assignment below does
     * not enforce it.
     */
    @ValidateInteger(minValue = 0)
    public void setWidth(int width)
            throws PropertyValidationException {
        this.width = width;
    }

    public int getWidth() {
        return width == null ? 0 : width.intValue();
    }

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        return StringUtils.rightStringPadRight(
                StringUtils.toString(value), (width != null ? width.intValue() : 0), (pad != null ? pad.charValue() : ' '));
    }

    /**
     * Nothing to keep, because padding does not depend on the data formatter.
     */
    @Override
    public void setDataFormatter(IDataFormatter dataFormatter) {
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
