/*
 * Upper-cases values for print templates: format returns the upper-case form of a String and an
 * empty string for every other value, null included, so non-text values are blanked rather than
 * converted. The class binds to XML as the formatStringToUpper element in the core namespace,
 * getEntityQName reports that same qualified name, and setDataFormatter ignores the formatter it
 * is given.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/***********************************************************************
 * Formats a string into uppercase.
 *
 ***********************************************************************/

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "FormatStringToUpper",
          namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = FormatStringToUpper.ENTITY_NAME,
        namespace = "http://www.lorvemex.com/core" )
public class FormatStringToUpper implements IFormatter
{
    private static final long serialVersionUID = 1L;

    public final static String ENTITY_NAME = "formatStringToUpper";

    /**
     * Built from the same namespace URI as the annotations and from ENTITY_NAME, with "core" as
     * the prefix.
     */
    public final static QName ENTITY_QNAME = new QName(
            "http://www.lorvemex.com/core",
            ENTITY_NAME,
            "core" );

    /**
     * Format string to upper-case, if the data is a String. Otherwise return blank.
     * @throws DocumentFormatException 
     */
    @Override
    public String format( final Object aValue ) throws DocumentFormatException
    {
        // toUpperCase() without a Locale uses the JVM default locale, so output for some letters,
        // such as i under a Turkish locale, depends on where it runs.
        return ( aValue instanceof String )? ( (String)aValue ).toUpperCase(): "";
    }

    /**
     * No-op, because this formatter only changes letter case.
     */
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
