package com.lorvemex.coreUI.eventMonitor;

/**
 * Receives event notifications from an event monitor; the monitor checks stopRequested to decide
 * whether to keep notifying.
 */
public interface IEventMonitorListener {
    /**
     * Dispatch events. It is used to notify the listener that an event has occurred. For the HTTP listener this will
     * post the event to the URL.
     * 
     * @param eventName Name of the event
     * @param xmlData Xml data of the event
     * @throws EventMonitorException Exception that occurs when doing an event monitor operation
     */
    void dispatchEvent( String eventName, String xmlData ) throws EventMonitorException;

    /**
     * Has the listener requested that the the event monitor stop issuing eventNotifications.
     * 
     * @return to indicate if we should stop
     */
    boolean stopRequested();

    /**
     * Set the url
     * 
     * @param url the URL which needs to be set.
     */
    void setUrl( String url );

    /**
     * Get the url
     * 
     * @return the URL
     */
    String getUrl();
}
