/*
 * Formats a boxed number as the decimal string of its absolute value, as a template formatter that
 * JAXB binds under the element name formatAbs.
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
@XmlType(name = "FormatAbs", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatAbs.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatAbs implements IFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatAbs";
	/**
	 * Qualified name built from the same namespace and element name as the root element
	 * annotation, returned by getEntityQName.
	 */
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Abs the value into a String
	 * @see com.lorvemex.coreUI.print.template.formatters.IFormatter#format(java.lang.Object)
	 */
	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// Each boxed numeric type is tested in turn; any other type, such as BigDecimal, falls
		// through to the exception.
		if(value instanceof Integer)
		{
			return String.valueOf(Math.abs(((Integer) value).intValue()));
		}
		else if(value instanceof Long)
		{
			return String.valueOf(Math.abs(((Long) value).longValue()));
		}
		else if(value instanceof Float)
		{
			// Floating values keep their decimal form, e.g. -2.5f gives "2.5" and -0.0f gives
			// "0.0".
			return String.valueOf(Math.abs(((Float) value).floatValue()));
		}
		else if(value instanceof Double)
		{
			return String.valueOf(Math.abs(((Double) value).doubleValue()));
		}
		else if(value instanceof Short)
		{
			// Short and Byte widen to int for Math.abs, so (short)-5 gives "5".
			return String.valueOf(Math.abs(((Short) value).shortValue()));
		}
		else if(value instanceof Byte)
		{
			return String.valueOf(Math.abs(((Byte) value).byteValue()));
		}
		else if(value == null)
			return "0";
		// Reached only for non-null values of unlisted types, since null returns "0" above; a
		// String input raises an error naming java.lang.String.
		throw new DocumentFormatException("FormattingError", "FormatAbs not supported for '" + value.getClass().getName() + "'");
	}

	/**
	 * No need for Data formatter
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
