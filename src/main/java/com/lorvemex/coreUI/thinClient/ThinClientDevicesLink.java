package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.entities.ISerializableEntityList;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLStreamParser;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.StringBufferXMLWriter;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLStreamParser;
import com.lorvemex.coreUI.peripherals.IDataAvailableListener;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;
import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents one host connection to a remote user interface.
 * Each host is associated with a unique client ID, which is used on reconnection 
 * to retrieve the current state of the connection.
 *
 */
public class ThinClientDevicesLink
     implements IThinClientDevicesLink, IDataAvailableListener {
    
    /**
     * Registry of session links by client id, shared by all threads. Every read and write locks
     * the map itself. Links made by getLocalInstance are never added.
     */
    private static HashMap<String,IThinClientDevicesLink> 
                                                hosts = new HashMap<>();
    
    /**
     * Never null. A link made without an id keeps this initial value.
     */
    private String clientId = ""; 
    
    /**
     * Guards writer and refreshRequested in getXML, requestSubmitForm and requestRefresh.
     */
    private Object xmlWriterLock = new Object();
    /**
     * Pending output for the client. It is null until something is queued, then holds an open
     * WebClient document until getXML closes and drops it.
     */
    private IXMLWriter writer = null;
    /**
     * This is a flag rather than a node, so several refresh requests between two getXML calls give
     * one Refresh node.
     */
    private boolean refreshRequested = false;
    /**
     * Monitor that waiting threads block on. Every notify on it wakes all of them.
     */
    private Object dataAvailable = new Object();
    
    /**
     * A map of device names to IHardwareDeviceProxy objects
     */
    private Map<String,IHardwareDeviceProxy> devices 
                          = Collections.synchronizedMap(new HashMap<>());
    
    private static Logger logger = Logger.getLogger(ThinClientDevicesLink.class.getName());
    
    /**
     * Gets the host instance associated with the specified clientId. If a host 
     * instance is not available one will be created.
     * @param clientId SessionId
     * @return Host instance
     */
    static public IThinClientDevicesLink getInstance(String clientId) {
        IThinClientDevicesLink host = null;
        // A null id is logged with a stack trace and gives null. Nothing is stored.
        if (clientId != null) {
            synchronized (hosts) {
                // The lookup and the insert happen under one lock, so concurrent callers with the
                // same id always get the same link.
                if ((host = hosts.get(clientId)) != null) {
                    if (logger.isDebugEnabled()) {
                        System.out.println("WebClientHost.getInstance() "
                        + "Returning existing host for " + clientId);
                    }
                }
                else {
                    if (logger.isDebugEnabled()) {
                        System.out.println("WebClientHost.getInstance() "
                        + "Creating new host for " + clientId);
                    }
                    host = new ThinClientDevicesLink(clientId);
                    hosts.put(clientId, host);
                }
            }
        }
        else {
            logger.log(1000,"WebClientHost.getInstance() "
                                     + "clientId is null", 
                                     new Exception("clientId is null"));
        }
        return host;
    }
    
    /**
     * Gets a host instance associated with the specified clientId. An existing 
     * instance will be discarded and replaced with a new host.
     * @param clientId SessionId
     * @return Host instance
     */
    static public IThinClientDevicesLink newInstance(String clientId) {
        IThinClientDevicesLink host = null;
        if (clientId != null) {
            synchronized (hosts) {
                if ((host = hosts.get(clientId)) != null) {
                    if (logger.isDebugEnabled()) {
                        System.out.println("WebClientHost.newInstance() "
                                        + "Closing existing host for "
                                        + clientId);
                    }
                    // close() also locks hosts and removes this id. The nested lock succeeds
                    // because Java monitors are reentrant, and the new link is stored afterwards.
                    // close also wakes threads waiting on the old link.
                    host.close();
                }
                if (logger.isDebugEnabled()) {
                    System.out.println("WebClientHost.newInstance() "
                                        + "Creating new host for " 
                                        + clientId);
                }
                host = new ThinClientDevicesLink(clientId);
                hosts.put(clientId, host);
            }
        }
        else {
            logger.log(1000,"WebClientHost.newInstance() "
                                     + "clientId is null", 
                        new Exception("clientId is null"));
        }
        return host;
    }
    
    /**
     * Creates an instance ThinClientDevicesLink that isn't associated
     * with a client session
     * 
     * @return IThinClientDevicesLink The non-session specific IThinClientDevicesLink
     */
    static public IThinClientDevicesLink getLocalInstance() {
        
        // Each call makes a new link that is not registered, so getInstance never returns it.
        return new ThinClientDevicesLink(null);
    }
    
    /**
     * Creates a ThinClientDevicesLink, to be used by the client session
     * that has been add, to represent the host connection that is using this
     * interface to send instructions about interface devices.
     * 
     * @param clientId the id of the client on this local system.
     */
    private ThinClientDevicesLink(String clientId) {
        if (null != clientId) {
            this.clientId = clientId;
        }
    }
    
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
    public void addDevice(String name, IHardwareDeviceProxy device) {
        // A name already in use is replaced in the map. removeDevice and close detach only the
        // proxy that is currently mapped.
        devices.put(name, device);
        device.setDataAvailableListener(this);
    }
    
    /**
     * Removes a device and its IHardwareProxy.setDataAvailableListener will be set to
     * null.
     * 
     * @param name the name of the device to remove from the system
     * @return The IHardwareDeviceProxy that was removed.
     */
    public IHardwareDeviceProxy removeDevice(String name) {
        // An unknown name returns null and changes nothing.
        IHardwareDeviceProxy device = devices.remove(name);
        if (device != null) {
            device.setDataAvailableListener(null);
        }
        return device;
    }

    /**
     * @return Return the current devices that are being handled by the ThinClientDevicesLink
     */
    public Collection<IHardwareDeviceProxy> getDevices() {
        // This is a live view backed by the map, not a copy. Later adds and removes show through
        // it.
        return devices.values();
    }
    
    /**
     * To be called when the local setup is finished with with, 
     * it will free resources used by the system.
     */
    public void close() {
        // Iterating a view of a synchronizedMap requires holding the map's own lock. Without it,
        // another thread could change the map in the middle of the loop.
        synchronized(devices){
            Iterator<Map.Entry<String, IHardwareDeviceProxy>> i = 
                    devices.entrySet().iterator();
            while(i.hasNext()) {
                Map.Entry<String,IHardwareDeviceProxy> entry = i.next();
                entry.getValue().setDataAvailableListener(null);
                // Removing through the iterator is what allows the map to be emptied inside the
                // loop without a ConcurrentModificationException.
                i.remove();
            }
        }
        // Pending output that getXML has not yet fetched is dropped.
        writer = null;
        // This is called only for its notifyAll, to wake threads waiting on this link. The
        // returned object is ignored.
        getDataAvailableWaitObject();
        // Remove session from store
        if(null != clientId) {
            synchronized(hosts) {
                hosts.remove(clientId);
            }
        }
    }
    
    /**
     * Returns an object can be used to signal the data available state of the host.
     * Calling this method also notifies any thread waiting on the object.
     * 
     * @return Object to be waited upon
     */
    public Object getDataAvailableWaitObject() {
        synchronized (dataAvailable) {
            dataAvailable.notifyAll();
        }
        return dataAvailable;
    }

   /**
     * Method called from the devices, on a device proxy event.
     * This will notify the waiting thread can see whether their are
     * any additional actions to send.
     */
    public void dataAvailable() {
        synchronized(dataAvailable) {
            dataAvailable.notifyAll();
        }
    }
    
    /**
     * Returns the changes in device or component status since the last time
     * this method was called. 
     * These will be the instructions from the user interface to perform actions
     * on the remote web or kiosk application at the thin client.
     * @return xml to be written to the user interface
     * 
     * @throws XMLSerializationException error if the xml has not been serialized successfully
     */
    public String getXML() throws XMLSerializationException {
        StringBuilder deviceXml = new StringBuilder();
        
        // Device XML is gathered before xmlWriterLock is taken, so the two locks are never held at
        // once here.
        synchronized(devices) {
            // Lock the device map so it cannot change while the device XML is collected
            Iterator<IHardwareDeviceProxy> i = devices.values().iterator();
            while(i.hasNext()) {
                IHardwareDeviceProxy device = i.next();
                deviceXml.append(device.getXML());
            }
        }
        
        // This stays empty when nothing was queued, no refresh was asked for and no device
        // reported anything.
        String xml = "";
        // Node order within one document is: any Submit nodes queued since the last call, then
        // Refresh, then the device updates, then the closing WebClient tag. For example,
        // requestSubmitForm("F") followed by requestRefresh() with one device reporting gives
        // WebClient, Submit F, Refresh, the device XML, then the end tag.
        synchronized (xmlWriterLock) {
            if(refreshRequested) {
                refreshRequested = false;
                getWriter().addNode("Refresh");
            }
            // add device updates after the refresh
            if(deviceXml.length() != 0) {
                getWriter().addXML(deviceXml.toString());
            }
            if(null != writer) {
                writer.addEndTag("WebClient");
                xml = writer.toString();
                // Dropping the writer means each queued item goes out at most once. The next call
                // starts a new document.
                writer = null;
            }
        }
        if(logger.isDebugEnabled() && xml.length() != 0) {
            logger.log(300,
                       "ThinClientDevicesLink.getXML()=" + xml);
        }
        return xml;
    }
    
    /**
     * Called from the remote web or kiosk application to set the XML for
     * a particlar event that has happened to update the local devices.
     * 
     * @param xml The event information to set on the system devices that
     *            This will sit on the local system as the instructions for 
     *            one or more actions with the interface.
     * 
     * @throws XMLParseException error if the event XML has not been recreated successfully
     */
    public void setXML(String xml) throws XMLParseException{
        if(logger.isDebugEnabled()) {
            logger.log(300,
                       "ThinClientDevicesLink.setXML()=" + xml);
        }
        // The WebClient wrapper is optional. Every other top-level tag is read as one entity or
        // one entity list.
        IXMLStreamParser xmlStream = new XMLStreamParser(xml);
        String tag = xmlStream.getFirstTag();
        if ("WebClient".equals(tag)) {
            tag = xmlStream.getNextTag();
        }
        for (;
             tag != null;
             tag = xmlStream.getNextTag()) {
            String nestedXml = xmlStream.getNestedTagData();
            // An entry with no nested data stops the whole call with an exception. Entries before
            // it have already been handled.
            if (nestedXml.length() == 0) {
                throw new XMLParseException("Invalid XML. No matching end tag " +
                                            "for '"+tag +"'");
            }
            IXMLSerializable entity 
                     = (IXMLSerializable) XMLDeserializerUtil.getInstance()
                                                             .createFromXML(nestedXml);
            if (entity instanceof ISerializableEntityList) {
                // Process each entity
                ISerializableEntityList entityList = (ISerializableEntityList)entity;
                for (int i = 0;
                     i < entityList.size();
                     i++) {
                    // Only IEvent items are handled. Anything else in a list is logged and
                    // skipped, and the rest of the list is still processed.
                    Object o = entityList.get(i);
                    if (o instanceof IEvent) {
                        processEvent((IEvent) o);
                    }
                    else {
                        logger.log(800, "WebClientHost.setXML() Unexpected entity in stream: " + o);
                    }
                }
            }
            else if (entity instanceof IEvent) {
                processEvent((IEvent)entity);
            }
            else {
                logger.log(800, "WebClientHost.setXML() Unexpected entity: " + entity);
            }
        }
    }
    
    
    /**
     * This is part of the link back from the Thin Client to the user interface.
     * Will sit on the local system and perform an action that reflects the event
     * that has occured on the remote web or kiosk application.
     * This is the remote version of the event that has occured on the remote
     * web or kiosk application.
     * 
     * @param event the event that will sit on the system and be processed
     *              using the user interface devices.
     * @return true if the event has been successfully processed, false if not
     */
    public boolean processDeviceEvent(IEvent event) {
        // Returns false for events that are not device events, for unknown devices and when the
        // device throws.
        return processEvent(event);
        
    }

    /**
     * Called from a WebClient to submit a form. If a form name is passed then
     * a submit request is added to any pending device updates. In either case
     * waiting threads are notified that data is available.
     * 
     * @param formName Name of form to submit. null = none
     */
    public void requestSubmitForm(String formName) {
        // A null form name queues nothing but still wakes waiting threads.
        if (formName != null) {
            synchronized (xmlWriterLock) {
                getWriter().addNode("Submit", formName);
            }
        }
        dataAvailable();
    }

    /**
     * Called from a web client to indicate the form tree should be returned
     */
    public void requestRefresh() {
        synchronized (xmlWriterLock) {
            // This is set under the writer lock because getXML reads and clears it under the same
            // lock.
            refreshRequested = true;
        }
        dataAvailable();
    }

    /**
     * Gets the XML writer for the current connection.
     * Used to add instructions to send to the user interfaces.
     * @return Writer for the device updates
     */
    private IXMLWriter getWriter() {
        // The caller must hold xmlWriterLock. Every caller shown does.
        if (writer == null) {
            writer = new StringBufferXMLWriter(true);
            writer.addStartTag("WebClient");
        }
        return writer;
    }
    
    /**
     * Process an incoming event from a component or device
     * on the web client.
     * @param event Incoming event
     */
    private boolean processEvent(IEvent event) {
        boolean handled = false;
        // Events that are not an IDeviceEvent are ignored and return false without a log entry.
        if (event instanceof IDeviceEvent) {
            // Deliver device event to named device
            String deviceName = ((IDeviceEvent)event).getEventSource();
            IHardwareDeviceProxy device = devices.get(deviceName);
            if (device != null) {
                try {
                    handled = device.event(event);
                }
                catch(Throwable t) {
                    // Log any exception raised by the device
                    logger.log(1000, "WebClientHost.event() Exception caught on raising event " + event.toString(), t);
                }
                // A device that throws leaves handled false, so the failure is logged twice: once
                // with the exception and once as not handled.
                if (!handled) {
                    logger.log(800, "'" + deviceName + "' did not handle event: " + event);
                }
            }
            else {
                logger.log(800, "Event received for unrecognised device '" + deviceName + "': " + event.toString());
            }
        }
        return handled;
    }
    
    
}
