/*
 * Lower-cases values for print templates: format returns the lower-case form of a String and an
 * empty string for every other value, null included, so numbers or dates are blanked rather than
 * converted. The class binds to XML as the formatStringToLower element in the core namespace,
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
 * Formats a string into lowercase
 *
 ***********************************************************************/

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "FormatStringToLower",
           namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = FormatStringToLower.ENTITY_NAME,
                 namespace = "http://www.lorvemex.com/core" )
public class FormatStringToLower implements IFormatter
{
    private static final long serialVersionUID = 1L;

    public final static String ENTITY_NAME = "formatStringToLower";

    /**
     * Built from the same namespace URI as the annotations and from ENTITY_NAME, with "core" as
     * the prefix.
     */
    public final static QName ENTITY_QNAME = new QName(
            "http://www.lorvemex.com/core",
            ENTITY_NAME,
            "core" );

    /**
     * Format string to lower-case, if the data is a String. Otherwise return blank.
     * @throws DocumentFormatException 
     */
    @Override
    public String format( final Object aValue ) throws DocumentFormatException
    {
        return ( aValue instanceof String )? ( (String)aValue ).toLowerCase(): "";
    }

    /**
     * No-op, because this formatter only changes letter case.
     */
    @Override
    public void setDataFormatter( final IDataFormatter aDataFormatter )
    {
        // Do nothing.
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
