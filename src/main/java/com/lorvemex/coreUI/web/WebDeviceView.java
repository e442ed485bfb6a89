package com.lorvemex.coreUI.web;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.communications.DataLinkException;
import com.lorvemex.core.communications.ITunnelledDataLink;
import com.lorvemex.core.communications.ITunnelledDataLinkHost;
import com.lorvemex.core.communications.TunnelledDataLinkProxy;
import com.lorvemex.core.communications.TunnelledDeviceDataLinkProxy;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;
import com.lorvemex.coreUI.thinClient.IThinClientDevicesLink;
import com.lorvemex.coreUI.thinClient.ThinClientDevicesLink;
import com.lorvemex.coreUI.views.IDeviceView;
import com.lorvemex.coreUI.views.ViewException;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstract subclass of {@link WebView} that is used by views that
 * interact with devices, and that also need to interact with the client device.
 * 
 */
public abstract class WebDeviceView extends WebView implements IDeviceView, IWebDeviceView {
    
    /** The timeout for claiming a device. */
    private static final int CLAIM_TIMEOUT = 1000;
    
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

    /** 
     * The class Logger.
     * 
     */
    private static final Logger logger = Logger.getLogger(WebDeviceView.class.getName());
    
    /** The device listener for devices local to the engine. */
    private IDeviceListener localDeviceListener = null;

    /** The device listener for devices that are proxies to the thin client. */
    private IDeviceListener proxyDeviceListener = null;

    /** The list of devices registered on the view. */
    private List<IHardwareDevice> registeredDevices = null;

    /** The object used to interact with the thin client. A concreat implementation of the web device view may not use a thin client. */
    private IThinClientDevicesLink thinClientDevicesLink = null;
    
    /** The list of attached devices that are {@link ITunnelledDataLinkHost} devices. */
    private final List<IHardwareDevice> tunnelledDataLinkHostDevices = new ArrayList<>();

    /**
     * Default constructor.
     * 
     * @throws ViewException if there is an error constructing a UI view for the process.
     */
    protected WebDeviceView() throws ViewException {
        super();
    }

    /**
     * Basic constructor.
     * 
     * @param viewId the view ID.
     * 
     * @throws ViewException if there is an error constructing the view.
     */
    protected WebDeviceView(String viewId) throws ViewException {
        super(viewId);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IView#closeView()
     */
    @Override
    public boolean closeView() {
        // Devices are closed before the view, so none can keep sending events to a closed view.
        closeDevices();
        return super.closeView();
    }

    @Override
    public IThinClientDevicesLink getThinClientDevicesLink() {
        return thinClientDevicesLink;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IDeviceView#registerDevice(java.lang.String, java.lang.String, com.lorvemex.coreUI.peripherals.IHardwareDevice)
     */
    @Override
    public void registerDevice(String name,
                               String classname,
                               IHardwareDevice device)
        throws DeviceException {
        // The listeners are created along with the list: local devices run events on a new thread,
        // proxy devices on the calling thread.
        if (registeredDevices == null) {
            // Lazy initialise devices.
            registeredDevices = new ArrayList<>();
            localDeviceListener = new DeviceListener(this, true);
            proxyDeviceListener = new DeviceListener(this, false);
        }
        
        if (device instanceof IHardwareDeviceProxy) {
            // The thin client link is fetched only when the first proxy device arrives; if none is
            // available, the proxy is not registered at all.
            if (thinClientDevicesLink == null) {
                thinClientDevicesLink = ThinClientDevicesLink.getLocalInstance();
            }
            if (thinClientDevicesLink != null) {
                IHardwareDeviceProxy proxy = (IHardwareDeviceProxy)device;
                // The proxy is added to the link before attach is called.
                registeredDevices.add(device);
                proxy.addListener(proxyDeviceListener);
                thinClientDevicesLink.addDevice(proxy.getName(), proxy);
                proxy.attach();
                // A device without a name is still registered, but is not put into the process
                // data.
                if (StringUtils.notEmpty(device.getName())) {
                    try {
                        getProcessData().setData(new ApplicationProcessDataType(name, classname),
                                                 device);
                    }
                    catch (ApplicationProcessException e) {
                        logger.log(1000, "Could not set device:'" + name + "' on view data", e);
                    }
                }
                else {
                    logger.log(1000, "Could not set device:'" + device + "' on view data. Name is null or empty.");
                }
            }
        }
        else {
            // A device is not checked for duplicates; registering it twice adds it twice.
            registeredDevices.add(device);
            device.addListener(localDeviceListener);
            if (StringUtils.notEmpty(device.getName())) {
                try {
                    getProcessData().setData(new ApplicationProcessDataType(name, classname),
                                             device);
                }
                catch (ApplicationProcessException e) {
                    logger.log(1000, "Could not set device:'" + name + "' on view data", e);
                }
            }
            else {
                logger.log(1000, "Could not set device:'" + device + "' on view data. Name is null or empty.");
            }
        }
        
        // Tunnelled data link hosts are kept apart so that reRegisterDevices can restore them
        // after a reconnect.
        if (device instanceof ITunnelledDataLinkHost) {
            // Add the device to the list of attached devices that are tunnelled data link hosts.
            tunnelledDataLinkHostDevices.add(device);
            attachTunnelledDataLinkHost(device);
        }
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IDeviceView#closeDevices()
     */
    @Override
    public void closeDevices() {
        // The list of devices with tunnelled data links are discarded.
        tunnelledDataLinkHostDevices.clear();
        // Each device is released and closed even if a step fails, so that one failure does not
        // leave the rest open.
        if (registeredDevices != null) {
            for(IHardwareDevice device : registeredDevices) {
                try {
                    if (device.getClaimed()) {
                        // Release device.
                        device.release();
                    }
                }
                catch(Exception e) {
                    // Already released.
                }
                try {
                    // Close device.
                    device.close();
                }
                catch(Exception e) {
                    // Already closed.
                }
                // Make sure the tunnelled data link proxies can no longer interact with the current view.
                if (device instanceof ITunnelledDataLinkHost) {
                    // Get the tunnelled data link(s) from the tunnelled data link host device. 
                    ITunnelledDataLink[] tunnelledDataLinks = ((ITunnelledDataLinkHost)device).getTunnelledDataLinks();
                    // The proxies' listener and provider are cleared so that they can no longer
                    // call back into this view.
                    if (tunnelledDataLinks.length > 0) {
                        // Iterate through the tunnelled data link(s).
                        for (ITunnelledDataLink tunnelledDataLink : tunnelledDataLinks) {
                            // Check if the data link is a proxy.
                            if (tunnelledDataLink instanceof TunnelledDataLinkProxy) {
                                // Remove the data listener and data provider from the data link proxy.
                                ((TunnelledDataLinkProxy)tunnelledDataLink).setHandlerAgentDataListener(null);
                                ((TunnelledDataLinkProxy)tunnelledDataLink).setHandlerAgentDataProvider(null);
                            }
                        }
                    }
                }
            }
            // Cleared so that the next registerDevice builds new listeners and a new list.
            registeredDevices = null;
        }
        // The link is closed and cleared; a new one is fetched when a proxy device is next
        // registered.
        if (thinClientDevicesLink != null) {
            try {
                thinClientDevicesLink.close();
            }
            catch(Exception e) {
                // Couldn't close link.
            }
            thinClientDevicesLink = null;
        }
    }
    
    /**
     * If the view is disconnected and reconnected, then the devices need to re-registered,
     * as the web proxy device will no longer be registered or attached.
     */
    @Override
    public void reRegisterDevices() {
        // After a reconnect the proxies are no longer attached on the thin client, so each is
        // attached again.
        if (thinClientDevicesLink != null) {
            for(IHardwareDeviceProxy device : thinClientDevicesLink.getDevices()) {
                try {
                    device.attach();
                }
                catch(DeviceException e) {
                    logger.log(1000, "Could not re-register device:'" + device, e);
                }
            }
        }
        // Restore any tunneled data link devices.
        // First iterate the list of all attached devices that are tunneled data link hosts.
        for (IHardwareDevice tunnelledDataLinkHostDevice : tunnelledDataLinkHostDevices) {
            // Each device in this list is an ITunnelledDataLinkHost, as registerDevice only adds
            // such devices.
            ITunnelledDataLink[] tunnelledDataLinks = ((ITunnelledDataLinkHost)tunnelledDataLinkHostDevice).getTunnelledDataLinks();
            // A device with no tunnelled data links is left untouched.
            if (tunnelledDataLinks.length > 0) {
                // Get and check whether the device is claimed.
                boolean wasClaimed = tunnelledDataLinkHostDevice.getClaimed();
                // The device currently may have open in/out pipes.
                // These need to be closed, by closing the device, then subsequently re-opened.
                // This allows the pipes to then be attached during the re-attach phase below.
                try {
                    // The claim state is read before close, since close may release the claim.
                    tunnelledDataLinkHostDevice.close();
                }
                catch (DeviceException ex) {
                    logger.log(1000, "Could not close device:'" + tunnelledDataLinkHostDevice + "'", ex);
                }
                // Make sure any tunnelled data links for the device are now attached.
                attachTunnelledDataLinkHost(tunnelledDataLinkHostDevice);
                // Now attempt to reopen the device (pipes) and reclaim the device, if necessary. 
                try {
                    // Open is done only after the links are attached, so the pipes are attached
                    // when reopened; a failed claim is logged but leaves the device open.
                    tunnelledDataLinkHostDevice.open();
                    if (wasClaimed) {
                        try {
                            // Waits up to CLAIM_TIMEOUT, which is 1000.
                            tunnelledDataLinkHostDevice.claim(CLAIM_TIMEOUT);
                        }
                        catch (DeviceException ex) {
                            logger.log(1000, "Could not re-claim device:'" + tunnelledDataLinkHostDevice + "'", ex);
                        }
                    }
                }
                catch (DeviceException ex) {
                    logger.log(1000, "Could not re-open device:'" + tunnelledDataLinkHostDevice + "'", ex);
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IDeviceView#getRegisteredDevices()
     */
    @Override
    public Collection<IHardwareDevice> getRegisteredDevices() {
        // Before the first registration, or after closeDevices, an empty list is returned.
        if (registeredDevices == null) {
            return Collections.emptyList();
        }
        // Callers get a read-only view of the live list, not a copy.
        return Collections.unmodifiableList(registeredDevices);
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IDeviceView#getRegisteredDevice(java.lang.String)
     */
    @Override
    public IHardwareDevice getRegisteredDevice(String name) {
        // Returns the first device whose name matches, or null.
        if (registeredDevices == null) {
            return null;
        }
        for(IHardwareDevice device : registeredDevices) {
            if (StringUtils.compareStrings(device.getName(), name)) {
                return device;
            }
        }
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.views.IDeviceView#getDeviceListener()
     */
    @Override
    public IDeviceListener getDeviceListener() {
        // Returns the listener for local devices; it is null until a device is registered.
        return localDeviceListener;
    }

    /**
     * Processes a device event.
     * 
     * @param device The device that the event came from.
     * 
     * @param event  The event from the device.
     * 
     * @return <code>true</code> if the event was handled, <code>false</code> if not.
     */
    protected final boolean processDeviceEvent(IHardwareDevice device,
                                               IEvent          event) {
        // Final entry point; subclasses change the handling by overriding processDeviceEventWork.
        return processDeviceEventWork(device,
                                      event);
    }
    
    /**
     * Passes the event to processEvent and logs an event that was not handled; a ViewException is
     * logged and reported as not handled.
     */
    protected boolean processDeviceEventWork(IHardwareDevice device,
                                             IEvent          event) {
        boolean processed = false;

        if (logger.isDebugEnabled()) {
            logger.log(300, "Processing device event '"+event.getEntityQName().getLocalPart()+"'");
        }
        try {
            processed = processEvent(event);
            if (! processed ) {
                logger.log(300, "Device event was not processed:'"+event.getEntityQName().getLocalPart()+"'");
            }
        }
        catch( ViewException ve ) {
            logger.log(1000, "Error processing device event:'"+event.getEntityQName().getLocalPart()+"'", ve );
        }

        return processed;
    }
    
    /**
     * Internal class used as a device listener, to dispatch
     * device events to the view.
     */
    protected static class DeviceListener
        implements IDeviceListener, Serializable {

        /** The class serial version uid. */
        private static final long serialVersionUID = 1L;

        /** A weak reference to the view. */
        private WeakReference<WebDeviceView> viewRef;

        /** Whether to process device events on a new thread. */
        private boolean useNewThread = false;

        /**
         * The only constructor.
         * 
         * @param view         The view that events are to be delivered to.
         * @param useNewThread Whether to process device events on a new thread.
         */
        protected DeviceListener(WebDeviceView view,
                                 boolean        useNewThread) {
            super();
            // A weak reference, so a device holding this listener does not keep a closed view
            // alive; once the view is collected, events are dropped.
            viewRef = new WeakReference<WebDeviceView>(view);
            this.useNewThread = useNewThread;
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.peripherals.IDeviceListener#event(com.lorvemex.coreUI.peripherals.IHardwareDevice, com.lorvemex.core.events.IEvent)
         */
        @Override
        public void event(IHardwareDevice device,
                          IEvent          event) {
            WebDeviceView view = viewRef.get();
            if (view != null) {
                if (useNewThread) {
                    // Each event gets its own thread, so events from one device may be handled out
                    // of order.
                    EventRunnerThread thread = new EventRunnerThread(view,
                                                                     device,
                                                                     event);
                    thread.start();
                }
                else {
                    view.processDeviceEvent(device,
                                            event);
                }
            }
        }
    }

    /**
     * Internal class used as Threads that process device
     * events.
     */
    protected static class EventRunnerThread
        extends Thread {
        /** The WebView object. */
        private WebDeviceView view     = null;
        /** The device that originated the event. */
        private IHardwareDevice      device   = null;
        /** The event to process. */
        private IEvent               event    = null;

        /**
         * Constructor.
         * 
         * @param view   The view that processes the event.
         * @param device The device that originated the event.
         * @param event  The event to process.
         */
        protected EventRunnerThread(WebDeviceView view,
                                       IHardwareDevice      device,
                                       IEvent               event) {
            super();
            this.view = view;
            this.device = device;
            this.event = event;
        }

        /* (non-Javadoc)
         * @see java.lang.Thread#run()
         */
        @Override
        public void run() {
            try {
                // The thread is registered with the view while it runs and always removed again,
                // even if processing throws.
                view.addForEvents(this);
                view.processDeviceEvent(device,
                                        event);
            }
            finally {
                view.removeForEvents(getId());
            }
        }
    }
    
    /**
     * Returns null by default; subclasses return a listener to enable tunnelled data links.
     */
    protected TunnelledDataLinkProxy.HandlerAgentDataListener getTunnelledDataListener() {
        return null;
    }
    
    protected TunnelledDataLinkProxy.HandlerAgentDataProvider getTunnelledDataProvider() {
        return null;
    }
        
    /**
     * Attach any tunnelled data links (i.e. ensure that the handler agent data listener/provider are set for the data link(s)).     
     * @param tunnelledDataLinkHostDevice the device that might host tunnelled data link(s).
     */  
    private void attachTunnelledDataLinkHost(IHardwareDevice tunnelledDataLinkHostDevice) {
        // Get the tunnelled data link(s) from the tunnelled data link host device. 
        ITunnelledDataLink[] tunnelledDataLinks = ((ITunnelledDataLinkHost)tunnelledDataLinkHostDevice).getTunnelledDataLinks();
        TunnelledDataLinkProxy.HandlerAgentDataListener tunnelledDataListener = getTunnelledDataListener();
        TunnelledDataLinkProxy.HandlerAgentDataProvider tunnelledDataProvider = getTunnelledDataProvider();
        // Nothing is attached unless both the listener and the provider are supplied.
        if (tunnelledDataLinks.length > 0 &&
            tunnelledDataListener != null &&
            tunnelledDataProvider != null) {
            // Iterate through the tunnelled data link(s).
            for (ITunnelledDataLink tunnelledDataLink : tunnelledDataLinks) {
                // Check if the data link is a proxy.
                if (tunnelledDataLink instanceof TunnelledDeviceDataLinkProxy) {
                    // Cast the data link object to the appropriate type (and make
                    // it easier to work with further down this 'if').
                    TunnelledDeviceDataLinkProxy tunnelledDeviceDataLinkProxy = (TunnelledDeviceDataLinkProxy)tunnelledDataLink;
                    // Pass the tunnelled data link info to the proxy.
                    tunnelledDeviceDataLinkProxy.setDeviceModel(tunnelledDataLinkHostDevice.getModel());
                    tunnelledDeviceDataLinkProxy.setDeviceName(tunnelledDataLinkHostDevice.getName());
                    tunnelledDeviceDataLinkProxy.setDeviceAddress(tunnelledDataLinkHostDevice.getAddress());
                    // The data listener and data provider are set on the proxy before attaching it.
                    tunnelledDeviceDataLinkProxy.setHandlerAgentDataListener(tunnelledDataListener);
                    tunnelledDeviceDataLinkProxy.setHandlerAgentDataProvider(tunnelledDataProvider);
                    try {
                        // Try to attach the proxy.
                        tunnelledDataLink.attach();
                    }
                    catch (DataLinkException ex) {
                        // Some kind of error happened attaching the proxy.
                        logger.log(1000, "Could not attach device:'" + tunnelledDataLinkHostDevice.getName() + "' on view data", ex);
                    }
                }
            }
        }
    }    
}
