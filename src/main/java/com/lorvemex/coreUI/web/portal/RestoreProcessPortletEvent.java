/*
 * Carries what is needed to bring back a process instance in a portlet window, as a serializable,
 * XML-bindable value: the instance ID, the window ID and the application context. Each setter
 * stores its value unchanged and each getter returns it, with no defaults or checks, so unset
 * fields read as null.
 */
package com.lorvemex.coreUI.web.portal;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With field access JAXB reads and writes the three private fields directly, so the getters and
 * setters play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="RestoreProcessPortletEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = RestoreProcessPortletEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class RestoreProcessPortletEvent implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "restoreProcessPortletEvent";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Identifies an existing process instance, unlike the process ID carried by
     * ExecuteProcessPortletEvent.
     */
    private String processInstanceId;
    private String windowId;
    private String applicationContext;

    public String getProcessInstanceId()
    {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId)
    {
        this.processInstanceId = processInstanceId;
    }

    public String getApplicationContext()
    {
        return applicationContext;
    }

    public void setApplicationContext(String applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public void setWindowId(String windowId)
    {
        this.windowId = windowId;
    }

    public String getWindowId()
    {
        return windowId;
    }
}
