package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Definition for a portlet instance.
 *
 */
public interface IActivePortlet extends IEntity
{
    /**
     * Sets the name of the portlet
     * 
     * @param portletName The name of the portlet
     * @throws PropertyValidationException 
     */
    void setPortletName(String portletName) throws PropertyValidationException;

    /**
     * Gets the name of the portlet
     * 
     * @return The name of the portlet
     */
    String getPortletName();

    /**
     * Sets the context path of the portlet
     * 
     * @param portletContextPath The context path of the portlet
     * @throws PropertyValidationException 
     */
    void setPortletContextPath(String portletContextPath) throws PropertyValidationException;

    /**
     * Gets the context path of the portlet
     * 
     * @return The context path of the portlet
     */
    String getPortletContextPath();

    /**
     * Sets the portlet id
     * 
     * @param portletId The portlet id
     * @throws PropertyValidationException 
     */
    void setPortletId(String portletId) throws PropertyValidationException;

    /**
     * Gets the portlet id
     * 
     * @return The portlet id
     */
    String getPortletId();

    /**
     * Sets the process id, i.e. the id of the process currently scheduled to be executed
     * 
     * @param processId The process id
     * @throws PropertyValidationException 
     */
    void setProcessId(String processId) throws PropertyValidationException;

    /**
     * Gets the process id, i.e. the id of the process currently scheduled to be executed
     * 
     * @return The id of the process
     */
    String getProcessId();

    /**
     * Sets the process data
     * 
     * @param processData The process data
     * @throws PropertyValidationException 
     */
    void setProcessData(IApplicationProcessData processData) throws PropertyValidationException;

    /**
     * Gets the process data
     * 
     * @return The process data
     */
    IApplicationProcessData getProcessData();

    /**
     * Sets the column that this portlet should be in
     * 
     * @param column The column number
     * @throws PropertyValidationException 
     */
    void setColumn(int column) throws PropertyValidationException;

    /**
     * Gets the column that this portlet should be in
     * 
     * @return column The column that this portlet should be in
     */
    int getColumn();
}
