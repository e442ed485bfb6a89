package com.lorvemex.coreUI.web.urlMapping;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A UrlMapping that maps a URL to a process and the parameters passed to it.
 */
public interface IUrlProcessMapping extends IUrlMapping {
    /**
     * Starts a process, identified by processId, and fills its parameters from the URL.
     */
    final String ENTITY_NAME = "urlProcessMapping";
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for processId */
    final String PROCESS_ID_PROPERTY = "processId";
    /** The property name for urlParameters */
    final String URL_PARAMETERS_PROPERTY = "urlParameters";


    /**
     * Gets the value of the processId property.
     * The ID of the Menu, WebPageQuestion, PromptDefinition, etc.
     *
     * @return The value of the processId property
     */
    String getProcessId();

    /**
     * Sets the value of the processId property.
     * The ID of the Menu, WebPageQuestion, PromptDefinition, etc.
     *
     * @param processIdValue The new value of the processId property
     */
    void setProcessId(String processIdValue);

    /**
     * Gets the value of the urlParameters property.
     * Used to identify parameters in the client URL and how to map them to the server URL.
     *
     * @return The value of the urlParameters property
     */
    Map<String, IUrlParameter> getUrlParameters();

}
