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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatCentre", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatCentre.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatCentre implements IFormatter, IPadFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatCentre";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Integer				width				= null;
	@XmlAttribute
	private Character			pad					= null;

	/**
	 * Ctor.
	 */
	public FormatCentre()
	{
	}

	/**
	 * Ctor.
	 *
	 * @param width
	 */
	public FormatCentre(int width)
	{
		this();
		// A negative width leaves width null, which format treats as zero.
		if (width >= 0)
		{
			this.width = new Integer(width);
		}
	}

	/**
	 * Ctor.
	 *
	 * @param width
	 * @param pad
	 */
	public FormatCentre(int width, char pad)
	{
		this(width);
		this.pad = new Character(pad);
	}

	/**
	 * Set the pad character. Setting this to the space character or the null character results in space padding. Otherwise the actual character is used for padding.
	 *
	 * @param pad
	 */
	public void setPad(char pad) throws PropertyValidationException
	{
		// Char 0 clears the pad so that format falls back to the default centring.
		if (pad == 0 /* null */)
		{
			this.pad = null;
		}
		else
		{
			this.pad = pad;
		}
	}

	/**
	 * Get the pad character. A SPACE is used to indicate space padding. Some other character is used to indicate padding with that specific character. If the printable length is grater than any width specified then this is ignored.
	 *
	 * @return
	 */
	public char getPad()
	{
		// Returns 0 when no pad is set, which is the same value that clears it in setPad.
		return (pad != null) ? pad.charValue() : 0;
	}

	/**
	 * Set the width.
	 *
	 * @param width
	 */
	@ValidateInteger(minValue = 0)
	public void setWidth(int width) throws PropertyValidationException
	{
		this.width = new Integer(width);
	}

	/**
	 * Get width.
	 *
	 * @return
	 */
	public int getWidth()
	{
		return this.width != null ? this.width.intValue() : 0;
	}

	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// A space pad takes the same path as no pad, using the two-argument centre overload.
		if (pad != null && pad.charValue() != ' ')
		{
			// A null width is passed as 0.
			return StringUtils.centre(StringUtils.toString(value), (this.width != null ? this.width.intValue() : 0), pad.charValue());
		}

		return StringUtils.centre(StringUtils.toString(value), (this.width != null ? this.width.intValue() : 0));
	}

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
