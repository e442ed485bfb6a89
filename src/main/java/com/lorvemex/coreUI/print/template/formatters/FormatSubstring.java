package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/***********************************************************************
 * Formats a string into a substring that starts at the start index up to but excluding end.
 *
 ***********************************************************************/

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "FormatSubstring",
        namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = FormatSubstring.ENTITY_NAME,
        namespace = "http://www.lorvemex.com/core" )
public class FormatSubstring implements IFormatter
{
    private static final long serialVersionUID = 1L;

    public final static String ENTITY_NAME = "formatSubstring";

    public final static QName ENTITY_QNAME = new QName(
            "http://www.lorvemex.com/core",
            ENTITY_NAME,
            "core" );


    /**
     * Null means the attribute was absent from the template; getStart and getEnd then read it as
     * 0.
     */
    @XmlAttribute
    private Integer start = null;

    /**
     * Left unset, end reads as 0, which clamps to start and so yields an empty result.
     */
    @XmlAttribute
    private Integer end = null;

    /**
     * Constructor for xml marshalling.
     */
    public FormatSubstring()
    {

    }


    /**
     * Constructor
     *
     * @param aStart Start index to be included in substring
     * @param aEnd   End index to be excluded from substring.
     */
    public FormatSubstring( final int aStart, final int aEnd )
    {
        this();
        start = aStart;
        end   = aEnd;
    }

    /**
     * Set start index of substring to be included.
     *
     * @param aStart the start index.
     * @throws PropertyValidationException if there is a problem setting the property value.
     */
    public void setStart( final int aStart ) throws PropertyValidationException
    {
        start = aStart;
    }


    /**
     * Get start index of substring to be included.
     *
     * @return int the start index or 0 if not set.
     */
    public int getStart()
    {
        return ( start != null )? start: 0;
    }

    /**
     * Set end index of substring to be excluded.
     *
     * @param aEnd the end index
     * @throws PropertyValidationException if there is a problem setting the property value.
     */
    public void setEnd( final int aEnd ) throws PropertyValidationException
    {
        end = aEnd;
    }

    /**
     * Get end index of substring to be excluded
     *
     * @return int the end index or 0 if not set.
     */
    public int getEnd()
    {
        return ( end != null )? end: 0;
    }

    /**
     * Format string into a substring that starts at the start index up to but excluding end.
     * The start and end indexes are calculated as follows:
     * <pre>{@code
     * start = (start < 0) ? 0 : (start > length) ? length : start;
     * end = (end < start) ? start : (end > length) ? length : end;
     * }</pre>
     * A null value is treated as blank.
     *
     * @throws DocumentFormatException
     */
    @Override
    public String format( final Object aValue ) throws DocumentFormatException
    {
        // convert the data to a String
        final String value = ( aValue != null )? aValue.toString(): "";
        final int length = value.length();

        // Get the required start and end indexes, and make sure these are within range.

        int start = getStart();
        // Start is clamped to 0..length first, because the end check below depends on the clamped
        // start. For example, with "abcdef", start 10 and end 12, start becomes 6 and end becomes
        // 6, giving "".
        if( start < 0 )
            start = 0;
        else if( start > length )
            start = length;

        int end = getEnd();
        // An end before start collapses to an empty string, so substring never throws. For
        // example, "abcdef" with start 2 and end 1 gives "", and with start 2 and end 99 gives
        // "cdef".
        if( end < start )
            end = start;
        else if( end > length )
            end = length;

        // Both indexes now lie in 0..length with start <= end, so substring cannot throw here.
        return value.substring( start, end );
    }

    @Override
    public void setDataFormatter( final IDataFormatter aDataFormatter )
    {
        // Do Nothing.
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
