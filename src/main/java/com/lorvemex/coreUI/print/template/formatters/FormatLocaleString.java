/*
 * Turns a value into text, choosing a translation when the value is an ILocaleStrings. resolve
 * evaluates the localeValue expression into a Locale. When resolve leaves it unset, format takes
 * the data formatter's locale, or the JVM default, on first use. Either way the chosen locale is
 * cached in the locale field and reused on every later call.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.localisation.ILocaleStrings;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator;

import java.util.Locale;

import javax.el.ELException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatLocaleString", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatLocaleString.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatLocaleString
        implements IFormatter, IResolvingFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "formatLocaleString";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    @XmlAttribute
    public String localeValue = null;
    /**
     * Not mapped to XML. Once set by resolve or by format it is never cleared, so a later
     * setDataFormatter does not change the language used.
     */
    @XmlTransient
    private Locale locale = null;

    private transient IDataFormatter dataFormatter;

    public FormatLocaleString() {
    }

    public FormatLocaleString(String localeValue) {
        this.localeValue = localeValue;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        String result;
        if (value != null) {
            if (value instanceof ILocaleStrings) {
                // Looked up lazily so that a data formatter set after construction is still
                // honoured, but only if it arrives before the first ILocaleStrings value is
                // formatted.
                if (locale == null) {
                    if (dataFormatter != null) {
                        locale = dataFormatter.getLocale();
                    }
                    else {
                        locale = Locale.getDefault();
                    }
                }
                result = ((ILocaleStrings) value).getString(locale);
            }
            else if (value instanceof String) {
                // Plain strings pass through unchanged; any other object uses its own toString.
                result = (String) value;
            }
            else {
                result = value.toString();
            }
        }
        else {
            // Null prints as empty text.
            result = "";
        }

        return result;
    }

    @Override
    public void setDataFormatter(IDataFormatter dataFormatter) {
        this.dataFormatter = dataFormatter;
    }

    public void setLocaleValue(String localeValue)
            throws PropertyValidationException {
        this.localeValue = localeValue;
    }

    public String getLocaleValue() {
        return localeValue;
    }

    @Override
    public void resolve(IDocumentTemplateELEvaluator evaluator)
            throws DocumentFormatException {
        try {
            // An unset or empty expression leaves locale alone, so format falls back to the data
            // formatter or the default later.
            if (StringUtils.notEmpty(localeValue)) {
                Object o = evaluator.evaluate(localeValue);

                // Both a plain Locale and an ILocale wrapper are accepted; for example, an
                // expression yielding Locale.FRANCE is stored directly.
                if (o instanceof Locale) {
                    locale = (Locale) o;
                }
                else if (o instanceof ILocale) {
                    locale = ((ILocale) o).getLocale();
                }
                else if (o != null) {
                    // Any other result, and null below, is reported as an error instead of
                    // silently falling back, so a bad expression is visible.
                    throw new DocumentFormatException(
                            "FormattingError",
                            "Locale expression '" + localeValue + "' yielded wrong type '" + o + "'");
                }
                else  {
                    throw new DocumentFormatException(
                            "FormattingError", "Locale expression '" + localeValue + "' is null");
                }
            }
        }
        catch (ELException ele) {
            // EL failures are rewrapped with their cause and the expression text.
            throw new DocumentFormatException(
                    ele, "FormattingError", "Error resolving locale expression '" + localeValue + "'");
        }
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
