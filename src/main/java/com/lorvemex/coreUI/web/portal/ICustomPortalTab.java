package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

/**
 * Custom portal tab
 *
 */
public interface ICustomPortalTab extends IEntity
{
    /**
     * Gets the tab ID
     * 
     * @return The tab ID
     */
    String getTabId();

    /**
     * Sets the tab ID
     * 
     * @param tabId The tab ID
     * @throws PropertyValidationException 
     */
    void setTabId(String tabId) throws PropertyValidationException;

    /**
     * Gets the tab name
     * 
     * @return The tab name
     */
    String getTabName();

    /**
     * Sets the tab name
     * 
     * @param tabName The tab name
     * @throws PropertyValidationException 
     */
    void setTabName(String tabName) throws PropertyValidationException;

    /**
     * Gets the number of columns
     * 
     * @return The number of columns
     */
    int getNumberOfColumns();

    /**
     * Sets the number of columns
     * 
     * @param numberOfColumns The number of columns
     * @throws PropertyValidationException 
     */
    void setNumberOfColumns(int numberOfColumns) throws PropertyValidationException;

    /**
     * Sets the portlets
     * 
     * @param portlets The portlets
     * @throws PropertyValidationException 
     */
    void setPortlets(List<IActivePortlet> portlets) throws PropertyValidationException;

    /**
     * Gets the portlets for the tab
     * 
     * @return The portlets for the tab
     */
    List<IActivePortlet> getPortlets();

    /**
     * Gets the portlets for the tab in the given column
     * 
     * @param columnNumber The column number to match
     * 
     * @return The portlets for the tab
     */
    List<IActivePortlet> getPortlets(int columnNumber);

}
