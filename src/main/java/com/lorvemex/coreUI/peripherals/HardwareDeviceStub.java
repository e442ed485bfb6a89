package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.IXMLStreamParser;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.core.xml.XMLStreamParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The Hardware Device Stub is class the manages a physical device on the server.
 */
public class HardwareDeviceStub implements IHardwareDeviceStub, IDeviceListener {
    // Entity Name for XML serialization.
    private static final String ENTITY_NAME = "DeviceStub";
    // Entity Name for the associated XML serialization Proxy
    private static final String PROXY_NAME = "DeviceProxy";
    /** Logger for this class. */    
    private static Logger logger = Logger.getLogger(HardwareDeviceStub.class.getName());

    // The physical device on the server
    protected IHardwareDevice device = null;
    // Device details storage in case a device wants to be created when none associated
    private String address = "";
    /**
     * Name, address and connectOnClaim are stored here so they can be read before a device exists;
     * once a device is set, the getters read from the device.
     */
    private String name = "";
    private boolean connectOnClaim = false;
    // The one listener this class works with
    protected IDeviceListener oneListener = null;
    // Event executor to use, if events are posted via an event thread
    protected IEventExecutor eventExecutor = null;
    // Maximum number of events in queue
    private static final int MAX_QUEUE_SIZE = 10;
    // Queue for events that occur before listeners are attached
    private ArrayList<IEvent> eventQueue = new ArrayList<IEvent>();

    /**
     * Constructor.
     */
    public HardwareDeviceStub() {
        super();
    }

    /**
     * Constructor .
     * @param device direct attachment of the HardwareDevice to control.
     */
    public HardwareDeviceStub(IHardwareDevice device) {
        this.device = device;
    }

    /**
     * Get the XML Entity name for this class.
     * @return Entity Name.
     */
    public String getEntityName() {
        return ENTITY_NAME;
    }
    
    /**
     * Get the XML Proxy Entity name for this class.
     * @return Entity Name.
     */
    public String getProxyName() {
        return PROXY_NAME;
    }
    
    /**
     * Get the device to which this stub is connected to.
     * @return the device.
     */
    public IHardwareDevice getDevice() {
        return device;
    }

    /**
     * Set the IHardwareDevice to which this stub is connected to.
     * @param device IHardwareDevice to control.
     */
    public void setDevice(final IHardwareDevice device) {
        this.device = device;
    }

    /**
     * Set the details of the device.<BR>
     * @param xml XML string received from Hardware Device Proxy.
     * @throws XMLParseException if the stub failed to parse the XML.
     */
    public void setXML(String xml) throws XMLParseException {
        setDeviceXML(xml);
    }

    /**
     * Get the device details as an XML string.<BR>
     * @return XML string to send to Hardware Device Proxy.
     */
    public String getXML() {
        return getDeviceXML();
    }

    /**
     * Returns the device's model name; if the device is not attached, 
     * then it returns an empty string. 
     * @return device's model name.
     */
    public String getModel() {
        if (device != null) {
            return device.getModel();
        }
        return "";
    }


    /**
     * Name the device.<BR>
     * @param deviceName A name to attach to the device that must be unique.
     */
    public void setName(String deviceName)
    {
        if (deviceName != null) {
            name = deviceName;
            if (device != null) {
                device.setName(deviceName);
            }
        }
    }

    /**
     * Get the device name.<BR>
     * @return the device name if the device is attached otherwise 
     * it returns a device name if it has been set.
     */
    public String getName()
    {
        if (device != null) {
            return device.getName();
        }
        return name;
    }

    /**
     * Set the device address.<BR>
     * @param deviceAddress address.
     */
    public void setAddress(String deviceAddress) {
        if (deviceAddress != null) {
            address = deviceAddress;
            if (device != null) {
                device.setAddress(deviceAddress);
            }
        }
    }

    /**
     * Return the address of the device.<BR>
     * @return address of the device if attached, otherwise it returns 
     * an address if it has been set.
     */
    public String getAddress() {
        if (device != null) {
            return device.getAddress();
        }
        return address;
    }

    /**
     * Sets the connectOnClaim flag.
     * @param connectOnClaim flag for Open required.
     * @throws DeviceException if the device doesn't support this function.
     */
    public void setConnectOnClaim(boolean connectOnClaim) throws com.lorvemex.coreUI.peripherals.DeviceException {
        this.connectOnClaim = connectOnClaim;
        if (device != null) {
            device.setConnectOnClaim(connectOnClaim);
        }
    }

    /**
     * Returns the ConnectOnClaim flag.
     * @return ConnectOnClaim flag.
     */
    public boolean getConnectOnClaim() {
        if (device != null) {
            return device.getConnectOnClaim();
        }
        return connectOnClaim;
    }

    /**
     * Sets the Event Executor object to be used when raising events.
     * @param eventExecutor IEventExecutor
     */
    public void setEventExecutor(IEventExecutor eventExecutor) {
        this.eventExecutor = eventExecutor;
        if (device != null) {
            device.setEventExecutor(eventExecutor);
        }
    }

    /**
     * IHardwareDeviceStub - Set the event listener, replacing any previous one.<BR>
     * @param lnr the callback method to handle the event after it occurs.
     */
    public void addListener(final IDeviceListener lnr) {
        this.oneListener = lnr;
    }
    
    /**
     * Remove an event listener.<BR>
     * @param lnr the event listener to remove.
     */
    public void removeListener(final com.lorvemex.coreUI.peripherals.IDeviceListener lnr) {
        if (lnr == oneListener) {
            oneListener = null;
        }
    }

    /**
     * Remove all event listeners.
     */
    public void removeAllListeners() {
        oneListener = null;
    }

    /**
     * Open the connection to the device.<BR>
     * @throws DeviceException if a failure to open.
     */
    public void open() throws DeviceException {
        if (device != null) {
            device.open();
        } else {
            // The stub never creates a device on Open; only an Attach tag can create one.
            throw new DeviceException("NotAttached", "Device is not attached");
            // Do not allow constructing the device from here.
        }
    }
    
    /**
     * Reports whether the connection to the device has been opened.
     * @return Current state of the device's connection.
     */
    public boolean getOpen()
    {
        if (device != null) {
            return device.getOpen();
        }
        return false;
    }

    /**
     * Claim the device.<BR>
     * @param timeout number of milliseconds before the claim attempt times out. 
     *        NOTE: For no time out pass 0.
     * @throws DeviceException if a failure to claim.
     */
    public void claim(long timeout) throws DeviceException
    {
        if (device != null) {
            device.claim(timeout);
        } else {
            throw new DeviceException("NotAttached", "Device is not attached");
        }
    }
    
    /**
     * Check that the device is not already claimed and try to claim it.
     * @param timeout number of milliseconds before the claim attempt times out. 
     * @return Claim status.
     */
    public synchronized DeviceClaimStatus checkAndClaim(long timeout) throws DeviceException{
        if(device == null){
            logger.log(300, "Failed to claimed the device. The device is not set. Error: DeviceError");
            return DeviceClaimStatus.FAIL_TO_CLAIM;
        }
        if(getClaimed()){
            logger.log(300, "Failed to claimed the device. Error: DeviceAlreadyClaimed");
            // With connectOnClaim an existing claim is reported as a failure; without it the
            // caller is told the device is already claimed.
            return (getConnectOnClaim()) ? 
                    DeviceClaimStatus.FAIL_TO_CLAIM : DeviceClaimStatus.ALREADY_CLAIMED;
        }
        claim(timeout);
        return DeviceClaimStatus.CLAIMED;
    }
    
    /**
     * Reports whether the device is claimed.
     * @return Current state of the device's claim.
     */
    public boolean getClaimed()
    {
        if (device != null) {
            return device.getClaimed();
        }
        return false;
    }

    /** 
     * Enable/Disable the device.<BR>
     * @param enable Set the device to Enabled if true, otherwise set to Disabled.
     * @throws DeviceException if a failure to enable or disable.
     */
    public void setEnabled(boolean enable) throws DeviceException {
        if (device != null) {
            device.setEnabled(enable);
        } else {
            throw new DeviceException("NotAttached", "Device is not attached");
        }
    }

    /** 
     * Reports the enabled state.<BR>
     * Function checks to see if the device is attached.
     * @return State of the device, if it is Enabled or Disabled.
     */
    public boolean getEnabled() {
        if (device != null) {
            return device.getEnabled();
        }
        return false;
    }

    /**
     * Release the device.<BR>
     * @throws DeviceException if a failure to release.
     */
    public void release() throws DeviceException
    {
        if (device != null) {
            device.release();
        } else {
            throw new DeviceException("NotAttached", "Device is not attached");
        }
    }

    /**
     * Close the connection to the device.<BR>
     * @throws DeviceException if a failure to close.
     */
    public void close() throws DeviceException
    {
        // remove all listeners before closing the device
        removeAllListeners();
        if (device != null) {
            device.close();
        } else {
            throw new DeviceException("NotAttached", "Device is not attached");
        }
    }

    /**
     * Returns the online state of the device.
     * @return boolean value to indicate whether the device is online or not.
     */
    public boolean getOnline()
    {
        if (device != null) {
            return device.getOnline();
        }
        return false;
    }

    /**
     * Return the Error Code for the Device.
     * @return  Error Code of the device.
     */
    public int getErrorCode()
    {
        if (device != null) {
            return device.getErrorCode();
        }
        return 0;
    }

    /**
     * Called by the HardwareDevice to fire events from the device.
     * @param device HardwareDevice which is sending the event.
     * @param event event.
     */
    public void event(IHardwareDevice device, IEvent event) {
        if (oneListener != null) {
            oneListener.event(this, event);
        } else {
            // With no listener the event is queued for getDeviceXML(), which sends it to the proxy
            // on the next poll.
            synchronized(eventQueue) {
                if (eventQueue.size() < MAX_QUEUE_SIZE) {
                    eventQueue.add(event);
                } // else drop the new event
            }
        }
    }
    // ----------------------------------------------------------------
    // internal helper functions
    // ----------------------------------------------------------------
    /**
     * Set the details of the device.<BR>
     * @param xml XML string received from client.
     * @throws XMLParseException if the stub failed to parse the XML.
     */
    protected void setDeviceXML(String xml) throws XMLParseException {
        IXMLStreamParser xmlStream = new XMLStreamParser(xml);
        // Note: in case the Stub is already attached to a device, 
        //       check the name of the connected device, so that a proxy can be 
        //       removed before the stub. THIS MUST BE THE FIRST COMMAND.
        String tag = xmlStream.getFirstTag();
        boolean found = false;
        do  {
            if ((tag != null) && tag.equals(getProxyName())) {
                // if stub not attached, then it doesn't matter what device this is!
                found = (device == null);
                if (!found) {
                    String name = xmlStream.getAttributeValue("name");
                    // A missing name attribute never matches an attached device.
                    found = (name != null) && name.equals(device.getName());
                }
            }
            if (!found) {
                // discard the data 
                xmlStream.getNestedTagData();
                tag = xmlStream.getNextTag();
            }
        } while (!found && tag != null);
        if (found) {
            if (device == null) {
                // A stub with no device answers under the proxy's name, so its events reach that proxy.
                setName(xmlStream.getAttributeValue("name"));
            }
            // Only the first matching element is processed; its body is parsed again as its own
            // stream of command tags.
            xmlStream = new XMLStreamParser(xmlStream.getNestedTagData());
            for (tag = xmlStream.getFirstTag(); tag != null; tag = xmlStream.getNextTag()) {
                try {
                    // A nested DeviceProxy tag is skipped here.
                    if (!tag.equals(getProxyName())) {
                        processTag(xmlStream, tag);
                    } 
                    // else handled previously
                }  
                catch (XMLParseException xpe) {
                    // A parse error skips only that tag; the following commands still run.
                    Logger.getLogger(getClass().getName()).log(1000, "setXML() Error parsing, tag='" + tag + "'", xpe);
                    // Unable to process this tag, it takes no action.
                }
            }
        } else {
            // No matching Tags found, throw nothing.
        }
    }
    
    /**
     * Process an XML Tag that applies to an HardwareDevice.
     * @param xmlStream The stream, with the tag current.
     * @param tag The tag to process.
     * @return true if the command was executed, false otherwise.
     * @throws XMLParseException if a failure processing the XML.
     */
    protected boolean processTag(IXMLStreamParser xmlStream, String tag) throws XMLParseException {
        boolean bHandled = true;
        try { 
            if (tag.equals("Open")) {
                open();
                // Open and Close report their resulting state back; a failure instead becomes a
                // DeviceExceptionEvent in the catch below.
                raiseEvent(new DeviceStatusEvent(getName(), getOpen(), getOnline(), getErrorCode()));
            } else if (tag.equals("Claim")) {
                // A non-numeric timeout throws NumberFormatException, which is rethrown as
                // XMLParseException, so the tag is logged and skipped.
                int timeout = xmlStream.getTagDataInt();
                claim(timeout);
            } else if (tag.equals("Enable")) {
                boolean enable = xmlStream.getTagDataBoolean(false);
                setEnabled(enable);
            } else if (tag.equals("Release")) {
                release();
            } else if (tag.equals("Close")) {
                close();
                raiseEvent(new DeviceStatusEvent(getName(), getOpen(), getOnline(), getErrorCode()));
            } else if (tag.equals("Attach")) {
                String model = xmlStream.getAttributeValue("model");
                if (model == null || model.length() == 0) {
                    throw new XMLParseException("Attach, model not set");
                }
                String classname = xmlStream.getAttributeValue("classname");
                String address = xmlStream.getAttributeValue("address");
                boolean connectOnClaim = xmlStream.getAttributeValueBoolean("connectOnClaim", false);
                String config = null; 
                String base64EncodedConfig = xmlStream
                        .getAttributeValue("config");                
                if(base64EncodedConfig == null || base64EncodedConfig.length() == 0){
                    //no config info received
                }
                else{
                    // If decoding fails, the error is logged and the device is created with a null
                    // config instead of failing the Attach.
                    try {
                        config = new String(Base64.decode(base64EncodedConfig
                                .getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    } catch (IOException ioe) {
                        logger.log(1000, "Failed to decode config data for '"
                                + model + "'", ioe);
                    }
                }
                String name = xmlStream.getTagData();
                if (device != null) {
                    // check that it is valid, because this is already attached!
                    if (model.equals(device.getModel()) && (StringUtils.isEmpty(address) ? StringUtils.isEmpty(device.getAddress()) : address.equals(device.getAddress())) && name.equals(device.getName())) {
                        device.setConnectOnClaim(connectOnClaim);
                    } else {
                        throw new DeviceException("CreateFailed", "Already attached different name");
                    }
                } else {
                    device = createDevice(model, classname, address, name, config);
                    if (device != null) {
                        // The executor and connectOnClaim stored on the stub are applied to a
                        // device created late.
                        device.setEventExecutor(eventExecutor);
                        device.setConnectOnClaim(connectOnClaim);
                        // The stub listens to the device it made, so the device's events reach the proxy.
                        device.addListener(this);
                    } else {
                        throw new DeviceException("CreateFailed", "Could not create device '" + name + "', '" + model + "'");
                    }
                }
            } else {
                bHandled = false;
            }
        } catch (NumberFormatException nfe) {
            throw new XMLParseException("tag='" + tag + "' " + nfe.toString()); //GOTCHA in case of incorrectly passed parameters
        } catch (DeviceException de) {
            Logger.getLogger(getClass().getName()).log(800, "processTag() tag='" + tag + "', " + de);
            raiseEvent(new DeviceExceptionEvent(de, tag, getName()));
        }
        return bHandled;
    }

    /**
     * Create the device for this stub. 
     * NOTE: Override this method so that the device can be created if not already passed in the constructor.
     * @param model The model of device to create.
     * @param classname The optional class to create the Java class object from.
     * @param address The address of the device.
     * @param name The name to assign to the device.
     * @return The HardwareDevice if a known model, or null if not understood.
     * @throws DeviceException if failure to create the device object.
     */
    protected IHardwareDevice createDevice(String model, String classname, String address, String name) throws DeviceException {
        // The base stub knows no models; the five-argument form builds the device from its class
        // name when one is given.
        return null;
    }

    /**
     * Create the device for this stub. 
     * NOTE: Override this method so that the device can be created if not already passed in the constructor.
     * @param model The model of device to create.
     * @param classname The optional class to create the Java class object from.
     * @param address The address of the device.
     * @param name The name to assign to the device.
     * @param config - device specific config data.
     * @return The HardwareDevice if a known model, or null if not understood.
     * @throws DeviceException if failure to create the device object.
     */
    protected IHardwareDevice createDevice(String model, String classname, String address, String name, String config) 
                    throws DeviceException {
        // Subclasses that override only the four-argument form still work; a device they do not
        // know is built from its class name, with the config.
        IHardwareDevice created = createDevice(model, classname, address, name);
        if (created == null && StringUtils.notEmpty(classname)) {
            created = DeviceFactory.getDeviceByClassname(classname, address, name, eventExecutor, config);
        }
        return created;
    }
    
    /**
     * Get the device details as an XML string.<BR>
     * @return XML string to send to Hardware Device Proxy.
     */
    protected String getDeviceXML() {
        StringBuffer xml = new StringBuffer();
        synchronized(eventQueue) { 
            // Drains in arrival order and joins the events with no wrapper. Each queue entry is
            // removed before it is serialized, so an event that fails to serialize is logged and
            // lost.
            while (eventQueue.size() != 0) {
                IEvent event = eventQueue.remove(0);
                try {
                    xml.append(XMLSerializerUtil.getInstance().getXML(event));
                } catch (XMLSerializationException xse) {
                    Logger.getLogger(getClass().getName()).log(1000, "getXML() Error serializing " + 
                        "'" + event.getEntityQName().getLocalPart() + "' " + xse);
                }
            }
        }
        return xml.toString();
    }

    // ----------------------------------------------------------------
    // Event processing
    // ----------------------------------------------------------------
    /**
     * Post the event to the executor.
     * @param event Event to post to the executor.
     */
    protected void raiseEvent(final IEvent event) {
        if (this.oneListener != null) {
            if (eventExecutor != null) {
                // Run in it's own thread executor
                eventExecutor.execute(new ExecutableEvent(event));
            } else {
                oneListener.event(this, event);
            }
        } else {
            synchronized(eventQueue) {
                if (eventQueue.size() < MAX_QUEUE_SIZE) {
                    eventQueue.add(event);
                } // else drop the new event
            }
        }
    }

    /**
     * Generate an event of the current device status.
     */
    protected void raiseDeviceStatusEvent() {
        if (device != null) {
            raiseEvent(new DeviceStatusEvent(device.getName(), device.getOpen(), device.getOnline(), device.getErrorCode()));
        }
    }

    /**
     * Inner class for running event in it's own thread.
     */
    protected class ExecutableEvent implements Runnable {
        private IEvent event;
        /** 
         * Constructor. 
         * @param event event to run within the executor.
         */
        protected ExecutableEvent(IEvent event) {
            this.event = event;
        }
        
        /** 
         * Run the event within the executor.
         */
        public void run() {
            if (oneListener != null) {
                oneListener.event(HardwareDeviceStub.this, event);
            }
        }
    }
}
