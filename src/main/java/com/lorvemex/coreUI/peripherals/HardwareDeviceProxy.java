package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.ISerializableEntityList;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.IXMLAttributes;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.StringBufferXMLWriter;
import com.lorvemex.core.xml.XMLAttributes;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.nio.charset.StandardCharsets;

/**
 * The Hardware Device Proxy is the class that lives within the iput/output XML stream. <BR>
 * It is not a Java device but it is an XML device and simply generates XML 
 * for communication to the server where the commands are run on the 
 * Hardware Device Stub, which controls the real device in a Java VM.<BR>
 * 
 */
public class HardwareDeviceProxy extends DeviceBase implements IHardwareDeviceProxy {
    /** Entity Name for XML serialization (DeviceProxy). */
    public static final String ENTITY_NAME = "DeviceProxy";
    
    // Buffer to add the XML strings to
    private IXMLWriter writer = null;
    /**
     * Guards both creation and draining of the writer, so commands added from several threads land
     * in one batch and getXML() never drops a node added between closing the batch and clearing
     * it.
     */
    private Object writerLock = new Object();
    // Model of this device
    private String model = "";
    // The optional class name to use in the sever for device creation
    private String classname = null;
    // Listener for data available
    private IDataAvailableListener dataAvailableListener = null;

    /**
     * Constructor.
     */
    public HardwareDeviceProxy() {
        super();
    }

    /**
     * Constructor.
     * @param model model name.
     * @param classname optional class name for sever device creation.
     * @param name name for this device
     * @param address address of this device
     * @param eventExecutor event executor to raise events on.
     */
    public HardwareDeviceProxy(final String model, final String classname, final String name, final String address, IEventExecutor eventExecutor) {
        super(name, address, eventExecutor);
        // Goes through setModel so a null model leaves the field at "", which keeps
        // getModel().length() in attach() from throwing.
        setModel(model);
        this.classname = classname;
    }

    /**
     * Get the model name for this device.
     * @return model name.
     */
    public String getModel() {
        return model;
    }
    
    /**
     * Set the model name for this device.
     * @param model model name.
     */
    public void setModel(final String model) {
        if (model != null) {
            this.model = model;
        }
    }
    
    /**
     * Get the classname for this device.
     * @return classname.
     */
    public String getClassname() {
        return classname;
    }
    
    /**
     * Get the device specific config to send on attach().
     * @return device specific config.
     */
    protected String getDeviceConfig() {
        return null;
    }
    
    /**
     * Get the Entity Name for XML Serialization.
     * @return Entity Name.
     */
    public String getEntityName() {
        return ENTITY_NAME;
    }

    /**
     * Attach to the physical device.
     *  
     * @throws DeviceException if a failure to attach.
     */
    public void attach() throws DeviceException {
        // Both model and name must be non-empty; the stub rejects an Attach with no model, and the
        // name becomes the Attach tag data the stub checks against its device.
        if (getModel().length() != 0 && getName().length() != 0) {
            IXMLAttributes attributes = new XMLAttributes();
            attributes.add("model", getModel());
            if (getClassname() != null) {
                attributes.add("classname", getClassname());
            }
            attributes.add("address", getAddress());
            // Always sent, so the stub applies the proxy's flag even when reattaching to an
            // existing device.
            attributes.add("connectOnClaim", getConnectOnClaim());
            // The config is Base64-encoded from UTF-8 bytes so any characters survive as an
            // attribute value; the stub decodes it the same way. getDeviceConfig() is called
            // twice, so overrides should return the same value each time.
            if(StringUtils.notEmpty(getDeviceConfig())){
                String base64EncodedConfig = Base64
                        .encodeBytes(getDeviceConfig().getBytes(StandardCharsets.UTF_8));
                attributes.add("config", base64EncodedConfig);
            }
            // Attach must be queued before Open, Claim and Enable, because the stub runs tags in
            // order and those commands fail with "NotAttached" until a device exists.
            synchronized (getWriterLock()) {
                getWriter().addNode("Attach", getName(), attributes);
            }
            // Replays the state held locally so a re-attached stub device matches the proxy: open
            // first, then claim with a 1000 ms timeout, then enable.
            if (getOpen()) {
                openDevice();
                if (getClaimed()) {
                    claimDevice(1000);
                }
                if (getEnabled()) {
                    setEnabledDevice(true);
                }
            }
        } else {
            throw new DeviceException("CreateFailed", "Model and Name not set");
        }
    }
    // ----------------------------------------------------------------
    // internal helper functions
    // ----------------------------------------------------------------
    /**
     * Get the XML Writer for this proxy. Reuses the old one if it still exists.
     * @return XML writer.
     */
    protected IXMLWriter getWriter() {
        // A new writer starts with the DeviceProxy start tag carrying this device's name; getXML()
        // adds the end tag and clears the writer, so each batch is one named element. Callers must
        // hold the writer lock.
        if (writer == null) {
            writer = new StringBufferXMLWriter(true);
            writer.addStartTag(getEntityName(), new XMLAttributes("name", getName()));
        }
        return writer;
    }

    /**
     * Get the XML Writer lock to control adding data to the XML file generated by getWriter().
     * @return writer lock object.
     */
    protected Object getWriterLock() {
        return writerLock;
    }

    /**
     * Open the physical device.
     * @return true if the state was changed - ie: if the device was not open already.
     * @throws DeviceException if a failure to open.
     */
    protected boolean openDevice() throws DeviceException {
        // Each command only queues XML and reports success; a real failure comes back later as a
        // DeviceExceptionEvent through setXML().
        synchronized (getWriterLock()) {
            getWriter().addNode("Open");
        }
        // Raised outside the lock so a listener that calls getXML() straight away does not run
        // inside the lock.
        raiseDataAvailable();
        return true;
    }

    /**
     * Claim the physical device.
     * @param lTimeout number of milliseconds before the claim attempt times out. 
     *        NOTE: For no time out pass 0.
     * @throws DeviceException if a failure to claim.
     */
    protected void claimDevice(long lTimeout) throws DeviceException {
        synchronized (getWriterLock()) {
            getWriter().addNode("Claim", lTimeout);
        }
        raiseDataAvailable();
    }

    /**
     * Release the physical device.
     * @throws DeviceException if a failure to release.
     */
    protected void releaseDevice() throws DeviceException {
        synchronized (getWriterLock()) {
            getWriter().addNode("Release");
        }
        raiseDataAvailable();
    }

    /**
     * Close the physical device.
     * @throws DeviceException if a failure to close.
     */
    protected void closeDevice() throws DeviceException {
        synchronized (getWriterLock()) {
            getWriter().addNode("Close");
        }
        raiseDataAvailable();
    }

    /**
     * Enable the physical device.
     * @param enable true to enable device, false to disable.
     * @throws DeviceException if a failure to enable or disable.
     */
    protected void setEnabledDevice(boolean enable) throws DeviceException {
        synchronized (getWriterLock()) {
            getWriter().addNode("Enable", enable);
        }
        raiseDataAvailable();
    }

    // ----------------------------------------------------------------
    // helper functions for event processing
    // ----------------------------------------------------------------
    /**
     * Handle an event of class IDeviceEvent.
     * @param event the event to handle.
     * @return true if the event is handled within the proxy.
     */
    protected boolean handleEvent(IDeviceEvent event) {
        boolean handled = false;
        // Status events only overwrite the local open, online and error-code flags; nothing is
        // sent back to the stub.
        if (event instanceof IDeviceStatusEvent) {
            handled = true;
            setDeviceOpenFlag(((IDeviceStatusEvent)event).getOpen());
            setOnlineFlag(((IDeviceStatusEvent)event).getOnline());
            setErrorCodeValue(((IDeviceStatusEvent)event).getErrorCode());
        } else if (event instanceof IDeviceExceptionEvent) {
            // Assumes the error code is non-null. A "NotAttached" exception means the stub has no
            // device, so the local state is forced to closed and offline.
            if (((IDeviceExceptionEvent)event).getErrorCode().equals("NotAttached")) {
                // If the stub device is not attached, we must be closed and offline
                setDeviceOpenFlag(false);
                setOnlineFlag(false);
            }
            // Every exception event is reported as handled so event() passes it on to the
            // listener.
            handled = true; // default to handle exceptions
        }
        return handled;
    }

    /**
     * Raise data available event.
     */
    protected void raiseDataAvailable() {
        if (dataAvailableListener != null) {
            dataAvailableListener.dataAvailable();
        }
    }

    /**
     * Get the waiting XML to send from the Hardware Device Proxy.
     * @return an XML string containing all of the waiting XML entites or &quot;&quot; if nothing to send.
     */
    public String getXML() {
        String xml;
        synchronized (getWriterLock()) {
            // With nothing queued no writer exists, and "" is returned instead of an empty
            // DeviceProxy element.
            if (writer != null) {
                writer.addEndTag(getEntityName());
                xml = writer.toString();
                // Clearing the writer makes the next command start a fresh batch with its own
                // start tag.
                writer = null;
            } else {
                xml = "";
            }
        }
        return xml;    
    }

    /**
     * Events sent back from the Hardware Device Stub, or exceptions thrown on the Stub.
     * @param xml XML string containing a list of Events for this Proxy device, or a single event.
     * @throws XMLParseException if the proxy failed to parse the XML.
     */
    public void setXML(String xml) throws XMLParseException
    {
        // The stub may send a list of events or a single event. Anything else is logged at level
        // 800 and ignored, not thrown.
        IXMLSerializable entity = (IXMLSerializable) XMLDeserializerUtil.getInstance().createFromXML(xml);
        if (entity instanceof ISerializableEntityList) {
            ISerializableEntityList es = (ISerializableEntityList)entity;
            for (int i=0; i<es.size(); i++) {
                Object o = es.get(i);
                if (o instanceof IEvent) {
                    event((IEvent)o);
                } else {
                    Logger.getLogger(getClass().getName()).log(800, "setXML() Unexpected entity in stream: " + o);
                }
            }
        } else if (entity instanceof IEvent) {
            event((IEvent)entity);
        } else {
            Logger.getLogger(getClass().getName()).log(800, "setXML() Unexpected entity: " + entity);
        }
    }

    /**
     * Event received from the Hardware Device Stub. 
     * Only events of class IDeviceEvent will be processed.
     * @param event Event to process.
     * @return true if this event was processed.
     */
    public boolean event(IEvent event) {
        boolean bHandled = false;
        if (event instanceof IDeviceEvent) {
            // Only events whose source matches this device's name are taken, so several proxies
            // can share one reply stream.
            if (((IDeviceEvent)event).getEventSource().equals(getName())) {
                bHandled = handleEvent((IDeviceEvent)event);
                // Forwarded only when handled and a listener exists; getEventSource() is assumed
                // non-null.
                if (bHandled && (getOneListener() != null)) {
                    raiseEvent(event);
                }
            }
        }
        return bHandled;
    }

    /**
     * Add the listener to inform of when data available.
     * @param listener listener object.
     */
    public void setDataAvailableListener(IDataAvailableListener listener) {
        this.dataAvailableListener = listener;
    }

}
