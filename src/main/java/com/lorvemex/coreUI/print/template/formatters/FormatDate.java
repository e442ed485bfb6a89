/*
 * Turns a date value into text for a print template, choosing the output form from the pattern
 * attribute. format first turns its input into a Date: a Date passes through unchanged, the string
 * "now" in any letter case becomes the current time, and any other string goes to parseInputValue
 * using inputPattern. The Date then goes either to one of the fixed DateUtils formatters, matched
 * case-sensitively, or to a locale-dependent formatter, matched ignoring case. That locale comes
 * from the data formatter when one has been set, so setDataFormatter must be called before format
 * if the JVM default locale is not wanted.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Formatting date supports;
 *
 * <ul>
 * <li><b>locale value;</b><br/>
 * <b>Patterns:</b> shortDateTime (also used when no pattern is set), shortDate, shortTime, mediumDate, mediumTime,
 * mediumDateTime, longDateTime, shortDateMediumTime, iso8601Date<br/>
 * <b>Formatter:</b> DateUtils.format{value} with the data formatter's locale
 * </li>
 * <li><b>fixed value;</b><br/>
 * <b>Patterns:</b> YYYYMMDD hhmm DDMMMYYYY YYYYMMDDhhmmssSSS hhmmss DDMMYY YYMMDD YYMMDDhhmmss YYYYMMDDhhmmss<br/>
 * <b>Formatter:</b> DateUtils.format{value}
 * </li>
 * </ul>
 * A String value of "now" formats the current time, other String values are parsed with the input pattern.
 * An unrecognised pattern results in a DocumentFormatException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatDate", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatDate.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatDate
        implements IFormatter, IDateFormatter {
    //~ Static fields ------------------------------------------------------------------------------------------------------- |

    private static final long serialVersionUID = 1L;

    /**
     * Element name under which this formatter appears in template XML; ENTITY_QNAME pairs it with
     * the core namespace and the "core" prefix, and getEntityQName returns it.
     */
    public static final String ENTITY_NAME = "formatDate";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    //~ Instance fields ----------------------------------------------------------------------------------------------------- |

    @XmlAttribute
    private String pattern = null;
    /**
     * Names how string input is parsed; only the eight patterns tested in parseInputValue are
     * understood, and while it is unset format rejects every string except "now".
     */
    @XmlAttribute
    private String inputPattern = null;
    /**
     * Transient, so it is not carried through serialization and has to be set again through
     * setDataFormatter; while it is null, the locale-dependent patterns use Locale.getDefault().
     */
    private transient IDataFormatter dataFormatter;
    //~ Constructors -------------------------------------------------------------------------------------------------------- |

    public FormatDate() {
    }

    /**
     * Sets only the output pattern; inputPattern stays null, so string input other than "now"
     * cannot be parsed.
     */
    public FormatDate(String pattern) {
        this();
        this.pattern = pattern;
    }

    public FormatDate(String pattern, String inputPattern) {
        this();
        this.pattern = pattern;
        this.inputPattern = inputPattern;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------- |

    public void setPattern(String pattern) throws PropertyValidationException {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public void setInputPattern(String inputPattern) throws PropertyValidationException {
        this.inputPattern = inputPattern;
    }

    public String getInputPattern() {
        return inputPattern;
    }

    @Override
    public String format(Object value)
            throws DocumentFormatException {
        // A missing value prints as empty text rather than failing.
        if (null == value) {
            return "";
        }

        Date date;
        if (value instanceof Date) {
            date = (Date) value;
        }
        else if ((value instanceof String) && ((String) value).equalsIgnoreCase("now")) {
            date = new Date();
        }
        else if (value instanceof String) {
            date = parseInputValue((String) value);

            // A null result means inputPattern was unset, not one that parseInputValue lists, or
            // the parser returned no date; the message names the value's class, which here is
            // always java.lang.String.
            if (null == date) {
                throw new DocumentFormatException(
                        "FormattingError", "FormatDate is not supported for '" + value.getClass().getName() + "'");
            }
        }
        else {
            throw new DocumentFormatException(
                    "FormattingError", "FormatDate is not supported for '" + value.getClass().getName() + "'");
        }

        String ret;
        // Fixed patterns use equals, so "yyyymmdd" does not match here; it falls through to the
        // locale branch, matches nothing there and raises the unrecognised-pattern error.
        if ("YYMMDDhhmmss".equals(pattern)) {
            ret = DateUtils.formatYYMMDDhhmmss(date);
        }
        else if ("YYMMDD".equals(pattern)) {
            ret = DateUtils.formatYYMMDD(date);
        }
        else if ("YYYYMMDD".equals(pattern)) {
            ret = DateUtils.formatYYYYMMDD(date);
        }
        else if ("YYYYMMDDhhmmss".equals(pattern)) {
            ret = DateUtils.formatYYYYMMDDhhmmss(date);
        }
        else if ("YYYYMMDDhhmmssSSS".equals(pattern)) {
            ret = DateUtils.formatYYYYMMDDhhmmssSSS(date);
        }
        else if ("DDMMYY".equals(pattern)) {
            ret = DateUtils.formatDDMMYY(date);
        }
        else if ("DDMMMYYYY".equals(pattern)) {
            ret = DateUtils.formatDDMMMYYYY(date);
        }
        else if ("hhmm".equals(pattern)) {
            ret = DateUtils.formathhmm(date);
        }
        else if ("hhmmss".equals(pattern)) {
            ret = DateUtils.formathhmmss(date);
        }
        else {
            // The locale is only worked out in this branch, so it never affects the fixed patterns
            // above.
            Locale locale;

            if (dataFormatter != null) {
                locale = dataFormatter.getLocale();
            }
            else {
                locale = Locale.getDefault();
            }
            // A null pattern selects shortDateTime, so a FormatDate built with no arguments still
            // produces output.
            if ((pattern == null) || "shortDateTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatShortDateTime(locale, date);
            }
            else if ("shortDate".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatShortDate(locale, date);
            }
            else if ("shortTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatShortTime(locale, date);
            }
            else if ("mediumDate".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatMediumDate(locale, date);
            }
            else if ("mediumTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatMediumTime(locale, date);
            }
            else if ("mediumDateTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatMediumDateTime(locale, date);
            }
            else if ("longDateTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatLongDateTime(locale, date);
            }
            else if ("shortDateMediumTime".equalsIgnoreCase(pattern)) {
                ret = DateUtils.formatShortDateMediumTime(locale, date);
            }
            else if ("iso8601Date".equalsIgnoreCase(pattern)) {
                // The ISO formatter takes a Calendar, so one is built for the chosen locale, in
                // the default time zone as Calendar.getInstance(Locale) gives, and set to the
                // date.
                Calendar cal = Calendar.getInstance(locale);
                cal.setTime(date);
                ret = DateUtils.formatISO8601Date(cal);
            }
            else {
                // Reached for any non-null pattern that matches neither list, such as a misspelt
                // name.
                throw new DocumentFormatException(
                        "FormattingError", "FormatDate, pattern is not recognised '" + pattern + "'");
            }
        }
        return ret;
    }

    @Override
    public void setDataFormatter(IDataFormatter dataFormatter) {
        this.dataFormatter = dataFormatter;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    /**
     * Maps inputPattern to the matching DateUtils parser and returns its result, or null when
     * inputPattern is null or not listed. DDMMMYYYY can be written by format but is not listed
     * here, so it cannot serve as an input pattern. Being protected, it can be overridden by a
     * subclass to accept other input forms.
     */
    protected Date parseInputValue(String inputValue) {
        Date date = null;
        if ("YYMMDDhhmmss".equals(inputPattern)) {
            date = DateUtils.parseYYMMDDhhmmss(inputValue);
        }
        else if ("YYMMDD".equals(inputPattern)) {
            date = DateUtils.parseYYMMDD(inputValue);
        }
        else if ("YYYYMMDD".equals(inputPattern)) {
            date = DateUtils.parseYYYYMMDD(inputValue);
        }
        else if ("YYYYMMDDhhmmss".equals(inputPattern)) {
            date = DateUtils.parseYYYYMMDDhhmmss(inputValue);
        }
        else if ("YYYYMMDDhhmmssSSS".equals(inputPattern)) {
            date = DateUtils.parseYYYYMMDDhhmmssSSS(inputValue);
        }
        else if ("DDMMYY".equals(inputPattern)) {
            date = DateUtils.parseDDMMYY(inputValue);
        }
        else if ("hhmm".equals(inputPattern)) {
            date = DateUtils.parsehhmm(inputValue);
        }
        else if ("hhmmss".equals(inputPattern)) {
            date = DateUtils.parsehhmmss(inputValue);
        }

        return date;
    }
}
