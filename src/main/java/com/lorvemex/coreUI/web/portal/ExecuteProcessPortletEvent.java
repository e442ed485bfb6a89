/*
 * Carries a request to run a process as a serializable, XML-bindable value: the process ID, a
 * window ID, an application context and an optional string of process data XML. It is a plain
 * holder: each setter stores its value unchanged and each getter returns the stored value, with no
 * defaults or checks.
 */
package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.utilities.Logger;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ExecuteProcessPortletEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExecuteProcessPortletEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExecuteProcessPortletEvent implements Serializable
{
    private static Logger logger = Logger.getLogger(ExecuteProcessPortletEvent.class);
    
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "executeProcessPortletEvent";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * The ID of a process to be run, as opposed to the running-instance ID carried by
     * RestoreProcessPortletEvent.
     */
    private String executeProcessId;
    /**
     * No format is enforced, and null or empty values are stored as given.
     */
    private String windowId;
    private String applicationContext;

    private String processDataXml = null;

    public String getExecuteProcessId()
    {
        return executeProcessId;
    }

    public void setExecuteProcessId(String executeProcessId)
    {
        this.executeProcessId = executeProcessId;
    }

    public String getApplicationContext()
    {
        return applicationContext;
    }

    public void setApplicationContext(String applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public String getProcessDataXml()
    {
        return processDataXml;
    }

    @XmlTransient
    public void setProcessDataXml(String processDataXml)
    {
        this.processDataXml = processDataXml;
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
