/*
 * Renders a Long or Integer in words through an injected IDataFormatter, which setDataFormatter
 * must supply before format is called, or format throws.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Useful for rendering a 'natural language' versoin of a numeric value.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatNumberInWords", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatNumberInWords.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatNumberInWords implements IFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatNumberInWords";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Transient, so neither Java serialization nor field-based JAXB binding stores it; it must be
	 * set again on each new instance.
	 */
	private transient IDataFormatter			dataFormatter;

	@Override
	public String format(Object value) throws DocumentFormatException
	{
		if (dataFormatter == null)
			throw new DocumentFormatException("FormattingError", "FormatNumberInWords, data formatter must be set");
		// A null value is formatted as zero.
		if (value == null)
			value = new Long(0);
		if (value instanceof Long)
			return dataFormatter.formatNumberInWords((Long) value);
		// An Integer is unboxed and passed as a primitive int, e.g. 42 reaches
		// formatNumberInWords(42).
		if (value instanceof Integer)
			return dataFormatter.formatNumberInWords(((Integer) value).intValue());
		// Any other type, such as Short or Double, is rejected, naming the class in the message.
		throw new DocumentFormatException("FormattingError", "FormatNumberInWords not supported for '" + value.getClass().getName() + "'");
	}

	/**
	 * Data formatter
	 */
	@Override
	public void setDataFormatter(IDataFormatter dataFormatter)
	{
		this.dataFormatter = dataFormatter;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
