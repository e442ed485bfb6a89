package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.events.IEvent;

import java.io.Serializable;

/**
 * Implemented by objects that proxy device methods for a given DeviceName.
 */
public interface IHardwareDeviceProxy extends IHardwareDevice, Serializable
{
	/**
	 * The Device Proxy Name for tunnelled hardware devices
	 */
	public final static String DEVICE_PROXY_NAME = "DeviceProxy";

	/** Attach this device to all channels */
	public void attach() throws DeviceException;

	/**
	 * Setter for model.
	 */
	public void setModel(String model);
	
	/**
	 * Getter for the device implementation classname
	 */
	public String getClassname();

	/**
	* Return the XML to attach this device to the devicerouter.
	*/
	public String getXML ();
	
	/**
	* This sets the attributes and methods on this request from the input XML. This is used for receiving
	* requests from other processes and recreating the object on this side.
	* @throws XMLParseException if there is a problem parsing the XML.
	*/
	public void setXML (String xml)
		throws XMLParseException;

	/**
	 * This method is invoked by the device router to deliver events to the device proxy.
	 * This should be implemented to deliver the event to all listeners on the device proxy.
	 */
	public boolean event (IEvent event);
	
	/**
	 * A callback to be invoked when data becomes available on this proxy's input channel. Data availability on the 
	 * output channel is assumed. 
	 */
	public void setDataAvailableListener (IDataAvailableListener dataAvailableListener);

}
