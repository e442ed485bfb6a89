package com.lorvemex.coreUI.peripherals;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An exception class for all the functions that are not supported.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceFunctionNotSupportedException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "deviceFunctionNotSupportedException", namespace = "http://www.lorvemex.com/core")
public class DeviceFunctionNotSupportedException extends DeviceException
{
    /**
     * Hides DeviceException's ENTITY_NAME so this subclass serialises under its own root element
     * name.
     */
    private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME =  "deviceFunctionNotSupportedException";

	/**
	 * Private so code can only build this exception with a description; JAXB can still reach it.
	 */
	private DeviceFunctionNotSupportedException()
	{
		//Not required but needed for JAXB
		super();
	}
	/**
	 *
	 * @param description The description of the reason for this exception
	 */
	public DeviceFunctionNotSupportedException(String description)
	{
		// The code is always NOT_SUPPORTED, so callers checking the code for that value also catch
		// this type.
		super(NOT_SUPPORTED, description);
	}
}
