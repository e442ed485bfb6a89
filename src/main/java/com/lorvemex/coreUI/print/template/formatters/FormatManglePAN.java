/*
 * Passes String values through StringUtils.manglePAN and returns its result; any other value, null
 * included, prints as an empty string. Needs no data formatter.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Useful for rendering a String with any PAN values manlged according to the rules.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatManglePAN", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatManglePAN.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatManglePAN implements IFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatManglePAN";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// instanceof is false for null, so a null value goes to the empty-string return.
		if (value instanceof String)
		{
			return StringUtils.manglePAN((String) value);
		}
		// Non-string values such as a Long are not converted to text first; they print as nothing.
		return "";
	}


	/**
	 * Data formatter
	 * @param dataFormatter
	 */
	@Override
	public void setDataFormatter(IDataFormatter dataFormatter)
	{
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
