/*
 * Turns a Long amount into words by handing it to an injected IDataFormatter. setDataFormatter
 * must be called before format, or format throws; other value types are rejected.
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
 * Useful for rendering a 'natural language' versoin of a monetary value.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatCurrencyInWords", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatCurrencyInWords.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatCurrencyInWords implements IFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatCurrencyInWords";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Transient, so Java serialization and field-based JAXB binding both skip it; it is supplied
	 * at runtime through setDataFormatter.
	 */
	private transient IDataFormatter			dataFormatter;

	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// Checked before the value, so even a null value fails when no formatter is set.
		if(dataFormatter == null)
			throw new DocumentFormatException("FormattingError", "FormatCurrencyInWords, data formatter must be set");
		// A null amount is treated as zero and formatted as such.
		if(value == null)	value = new Long(0);
		// Only Long is accepted; an Integer of 5, for example, reaches the exception below.
		if(value instanceof Long)
			return dataFormatter.formatCurrencyInWords((Long)value);
		throw new DocumentFormatException("FormattingError", "FormatCurrencyInWords not supported for '" + value.getClass().getName() + "'");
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
