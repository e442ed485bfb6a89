package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.namespace.QName;

/**
 * A UrlMapping that maps a URL to an event of a process state.
 */
public interface IUrlEventMapping
        extends IUrlMapping
{
    /**
     * Used for a URL that triggers an event on a process state, not for one that starts a process.
     */
    final String ENTITY_NAME = "urlEventMapping";
    final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for urlProcessId */
    public static final String URL_PROCESS_ID_PROPERTY = "urlProcessId";
    /** The property name for urlStateId */
    public static final String URL_STATE_ID_PROPERTY = "urlStateId";
    /** The property name for eventName */
    public static final String EVENT_NAME_PROPERTY = "eventName";


    /**
     * Gets the value of the urlProcessId property.
     * The ID of the Menu, WebPageQuestion, PromptDefinition, etc.
     *
     * @return The value of the urlProcessId property
     */
    String getUrlProcessId();

    /**
     * Sets the value of the urlProcessId property.
     * The ID of the Menu, WebPageQuestion, PromptDefinition, etc.
     *
     * @param urlProcessIdValue The new value of the urlProcessId property
     */
    void setUrlProcessId(String urlProcessIdValue);

    /**
     * Gets the value of the urlStateId property.
     * The URL State for the Process, i.e. the rest of the URL after the process ID.
     *
     * @return The value of the urlStateId property
     */
    String getUrlStateId();

    /**
     * Sets the value of the urlStateId property.
     * The URL State for the Process, i.e. the rest of the URL after the process ID.
     *
     * @param urlStateIdValue The new value of the urlStateId property
     */
    void setUrlStateId(String urlStateIdValue);

    /**
     * Gets the value of the eventName property.
     * The name of the Event (e.g. a link name).
     *
     * @return The value of the eventName property
     */
    String getEventName();

    /**
     * Sets the value of the eventName property.
     * The name of the Event (e.g. a link name).
     *
     * @param eventNameValue The new value of the eventName property
     */
    void setEventName(String eventNameValue);

}
