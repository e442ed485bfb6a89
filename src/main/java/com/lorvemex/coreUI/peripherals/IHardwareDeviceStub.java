package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.XMLParseException;

/**
 * The interface which must be implemented by local representations of remote devices.
 */
public interface IHardwareDeviceStub extends IHardwareDevice
{
	/** Get the underlying IHardwareDevice */
	public IHardwareDevice getDevice ();

	/** Set the underlying IHardwareDevice */
	public void setDevice (IHardwareDevice device);
	
	/**
	* This sets the attributes and methods on this request from the input XML. This is used for receiving
	* device definitions from other processes.
	* @throws XMLParseException if there is a problem parsing the XML.
	*/
	public void setXML (String xml)	throws XMLParseException;

	/** Returns the XML describing this device. */
	public String getXML ();
}
