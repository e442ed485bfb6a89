/*
 * Holds one portal tab's layout as an XML-bindable entity: its ID, display name, column count and
 * the portlets placed on it. The getters turn an unset ID or name into an empty string and an
 * unset column count into 0, so callers never see null for these. The portlet list is shared by
 * reference with whoever sets or reads it. getPortlets(int) builds a fresh per-column list by
 * matching each portlet's getColumn() against the requested column.
 */
package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With field access JAXB binds the fields directly, in the propOrder listed, so unset values are
 * left out of the XML rather than written as the getters' empty-string or 0 defaults; propOrder
 * names must match the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomPortalTab", namespace = "http://www.lorvemex.com/core", propOrder = {
    "numberOfColumns",
    "portlets",
    "tabId",
    "tabName",
})
@XmlRootElement(name = CustomPortalTab.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class CustomPortalTab implements ICustomPortalTab
{
    private static final Logger logger = Logger.getLogger(CustomPortalTab.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "customPortalTab";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.web.CustomPortalTab";
    // Pairs the type name with the ICustomPortalTab interface name rather than with this class's
    // name.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,ICustomPortalTab.class.getName());

    private String tabId = null;
    private String tabName = null;
    // Integer rather than int, so an unset count stays null inside the object; getNumberOfColumns
    // still reports it as 0.
    private Integer numberOfColumns = null;
    // The element type is fixed to ActivePortlet because JAXB cannot instantiate the
    // IActivePortlet interface, so every portlet read from XML is an ActivePortlet.
    @XmlElement(type=ActivePortlet.class)
    private List<IActivePortlet> portlets = new ArrayList<IActivePortlet>();

    /**
     * Gets the tab ID
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#getTabId()
     */
    public String getTabId()
    {
        return tabId == null ? "" : tabId;
    }

    /**
     * Sets the tab ID
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#setTabId(java.lang.String)
     */
    public void setTabId(String tabId) throws PropertyValidationException
    {
        this.tabId = tabId;
    }

    /**
     * Gets the tab name
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#getTabName()
     */
    public String getTabName()
    {
        return tabName == null ? "" : tabName;
    }

    /**
     * Sets the tab name
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#setTabName(java.lang.String)
     */
    public void setTabName(String tabName) throws PropertyValidationException
    {
        this.tabName = tabName;
    }

    /**
     * Gets the number of columns
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#getNumberOfColumns()
     */
    public int getNumberOfColumns()
    {
        return numberOfColumns == null ? 0 : numberOfColumns;
    }

    /**
     * Sets the number of columns
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#setNumberOfColumns(int)
     */
    public void setNumberOfColumns(int numberOfColumns) throws PropertyValidationException
    {
        this.numberOfColumns = numberOfColumns;
    }

    /**
     * Gets the portlets for the tab
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#getPortlets()
     */
    public List<IActivePortlet> getPortlets()
    {
        return portlets;
    }

    /**
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#getPortlets(int)
     */
    public List<IActivePortlet> getPortlets(int columnNumber)
    {
        // A new list is built on each call, so adding to or removing from the result does not
        // change the tab.
        final List<IActivePortlet> columnPortlets = new ArrayList<IActivePortlet>();

        // Walks the portlets in stored order, so matches keep their relative order; for columns
        // [1, 2, 1] and columnNumber 1 the first and third portlets are returned. A portlet whose
        // column was never set reports 0 and matches column 0. Throws NullPointerException if
        // setPortlets was given null.
        for (IActivePortlet portlet : portlets)
        {
            if (portlet.getColumn() == columnNumber)
            {
                columnPortlets.add(portlet);
            }
        }

        return columnPortlets;
    }

    /**
     * Sets the portlets
     * @see com.lorvemex.coreUI.web.portal.ICustomPortalTab#setPortlets(java.util.List)
     */
    public void setPortlets(List<IActivePortlet> portlets) throws PropertyValidationException
    {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up in the
        // tab; null replaces the initially empty list.
        this.portlets = portlets;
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
