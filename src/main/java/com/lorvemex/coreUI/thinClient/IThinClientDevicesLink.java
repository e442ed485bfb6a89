package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

import java.util.Collection;

/**
 * An interface class that represents the link between the web or kiosk application
 * where a thin client will be setup and the user interface in use.
 * 
 *
 */
public interface IThinClientDevicesLink {
    
    /**
     * Adds the device to the local system and will be used in the XML that
     * is sent as part of the set of instructions to the remote web or kiosk application.
     * 
     * 
     * @param name name to assign to the device
     * @param device the device to add to the local system. Will also set the 
     *               IHardwareProxy.setDataAvailableListener to records events 
     *               from the device.
     */
    void addDevice(String name, IHardwareDeviceProxy device);
    
    /**
     * Removes a device and its IHardwareProxy.setDataAvailableListener will be set to
     * null.
     * 
     * @param name the name of the device to remove from the system
     * @return The IHardwareDeviceProxy that was removed.
     */
    IHardwareDeviceProxy removeDevice(String name);
    
    /**
     * @return Return the current devices that are being handled by the ThinClientDevicesLink
     */
    Collection<IHardwareDeviceProxy> getDevices();
    
    /**
     * Requests a refresh to the remote web or kiosk application.
     * The next time the get XML function is called, it will add a Refresh tag 
     * to the string.
     */
    void requestRefresh();
    
    /**
     * To be called when the local setup is finished with with, 
     * it will free resources used by the system.
     */
    void close();
    
    /**
     * Returns an object can be used to signal the data available state of the host.
     * Calling this method also notifies any thread waiting on the object.
     * 
     * @return Object to be waited upon
     */
    Object getDataAvailableWaitObject();
    
    /**
     * Called from the remote web or kiosk application to set the XML
     * for a particular event that has happened to update the local
     * devices.
     * 
     * @param xml The event information to set on the system devices
     * 
     * @throws XMLParseException error if the event XML has not been recreated successfully
     */
    void setXML(String xml)   throws XMLParseException;
    
    /**
     * Called from the system to get the XML that can be written to a stream
     * to retrieve the changes from the local devices. This will be the set of 
     * instructions to be sent back to the remote web or kiosk application.
     * @return The xml for the devices
     * 
     * @throws XMLSerializationException error if the xml has not been serialized successfully
     */
    String getXML() throws XMLSerializationException;
    
    /**
     * This is part of the link back from the Thin Client to the user interface.
     * Will sit on the local system and perform an action that reflects the event
     * that has occured on the remote web or kiosk application.
     * 
     * @return true if the event has been successfully processed, false if not
     */
    boolean processDeviceEvent(IEvent event);    
   
}
