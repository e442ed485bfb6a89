package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The propOrder entries are in alphabetical order and must name exactly the mapped fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivePortlet", namespace = "http://www.lorvemex.com/core", propOrder = {
    "column",
    "portletContextPath",
    "portletId",
    "portletName",
    "processData",
    "processId",
})
@XmlRootElement(name = ActivePortlet.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ActivePortlet implements IActivePortlet
{
    private static final Logger logger = Logger.getLogger(ActivePortlet.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "activePortlet";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ActivePortlet";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,IActivePortlet.class.getName());

    // The fields stay null until they are set, so unset values can be told apart from set ones;
    // the getters hide that difference.
    private String portletName = null;
    private String portletContextPath = null;
    private String portletId = null;
    private String processId = null;
    // This concrete type is needed because JAXB cannot build an instance of the interface.
    @XmlElement(type=ApplicationProcessData.class)
    private IApplicationProcessData processData = null;
    // This is boxed so that "never set" is kept as null, which lets JAXB leave the element out.
    private Integer column = null;

    /**
     * Sets the name of the portlet
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setPortletName(java.lang.String)
     */
    public void setPortletName(String portletName) throws PropertyValidationException
    {
        this.portletName = portletName;
    }

    /**
     * Gets the name of the portlet
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getPortletName()
     */
    public String getPortletName()
    {
        // A null name is returned as an empty string, so callers never receive null here.
        return portletName == null ? "" : portletName;
    }

    /**
     * Sets the context path of the portlet
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setPortletContextPath(java.lang.String)
     */
    public void setPortletContextPath(String portletContextPath) throws PropertyValidationException
    {
        this.portletContextPath = portletContextPath;
    }

    /**
     * Gets the context path of the portlet
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getPortletContextPath()
     */
    public String getPortletContextPath()
    {
        // A null context path is returned as an empty string.
        return portletContextPath == null ? "" : portletContextPath;
    }

    /**
     * Sets the portlet id
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setPortletId(java.lang.String)
     */
    public void setPortletId(String portletId) throws PropertyValidationException
    {
        this.portletId = portletId;
    }

    /**
     * Gets the portlet id
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getPortletId()
     */
    public String getPortletId()
    {
        // A null ID is returned as an empty string.
        return portletId == null ? "" : portletId;
    }

    /**
     * Sets the process id, i.e. the id of the process currently scheduled to be executed
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setProcessId(java.lang.String)
     */
    public void setProcessId(String processId) throws PropertyValidationException
    {
        this.processId = processId;
    }

    /**
     * Gets the process id, i.e. the id of the process currently scheduled to be executed
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getProcessId()
     */
    public String getProcessId()
    {
        // A null process ID is returned as an empty string.
        return processId == null ? "" : processId;
    }

    /**
     * Sets the process data
     * 
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setProcessData(com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public void setProcessData(IApplicationProcessData processData) throws PropertyValidationException
    {
        this.processData = processData;
    }

    /**
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getProcessData()
     */
    public IApplicationProcessData getProcessData()
    {
        // This may return null, unlike the string getters.
        return processData;
    }

    /**
     * Sets the column that this portlet should be in
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#setColumn(int)
     */
    public void setColumn(int column) throws PropertyValidationException
    {
        this.column = column;
    }

    /**
     * Gets the column that this portlet should be in
     * @see com.lorvemex.coreUI.web.portal.IActivePortlet#getColumn()
     */
    public int getColumn()
    {
        // An unset column reads as 0, so it matches getPortlets(0) on the tab.
        return column == null ? 0 : column;
    }

    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
