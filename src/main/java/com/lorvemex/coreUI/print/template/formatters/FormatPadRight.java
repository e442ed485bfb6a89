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

/**
 * Format the value into a String. Padding is added on the right hand side.
 *
 * The value is first formatted into a String. If the printable length of this string is less than the given 'width' then the pad character if applied to
 * the right of the string. If the printable length of the string is greater than the given 'width' then no pad character and no truncation of the string
 * occurs.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatPadRight", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatPadRight.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatPadRight implements IFormatter, IPadFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatPadRight";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Integer				width				= null;
	@XmlAttribute
	private Character			pad					= null;

	/**
	 * Ctor.
	 */
	public FormatPadRight()
	{
	}

	/**
	 * Ctor.
	 *
	 * @param width
	 */
	public FormatPadRight(int width)
	{
		this();
		// A negative width is ignored, which leaves width null and means no padding.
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
	public FormatPadRight(int width, char pad)
	{
		this(width);
		// The pad is stored as given, even char 0, unlike setPad, which maps 0 to null.
		this.pad = new Character(pad);
	}

	/**
	 * Set the pad character. Setting this to the null character results in space padding.
	 *
	 * @param pad
	 */
	@Override
	public void setPad(char pad) throws PropertyValidationException
	{
		// Char 0 clears the pad, so format falls back to a space.
		this.pad = pad == 0 ? null : new Character(pad);
	}

	/**
	 * Get the pad character. The null character (ACS Char 0) is used to indicate the default space padding.
	 *
	 * @return
	 */
	@Override
	public char getPad()
	{
		// Returns 0 when no pad is set, which stands for the default space padding.
		return (pad == null) ? 0 : pad.charValue();
	}

	/**
	 * Set the width.
	 *
	 * @param width
	 */
	@ValidateInteger(minValue = 0)
	@Override
	public void setWidth(int width) throws PropertyValidationException
	{
		// Negative values are guarded by the ValidateInteger annotation, not by this method.
		this.width = new Integer(width);
	}

	/**
	 * Get width.
	 *
	 * @return
	 */
	public int getWidth()
	{
		return (width == null) ? 0 : width.intValue();
	}

	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// A null width passes 0, and a null pad passes ' ', so unset values give an unpadded
		// result.
		return StringUtils.padRight(StringUtils.toString(value), (this.width != null ? this.width.intValue() : 0), (pad != null ? pad.charValue() : ' '));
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
