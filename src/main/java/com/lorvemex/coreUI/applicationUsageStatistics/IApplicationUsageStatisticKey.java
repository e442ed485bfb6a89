/*
 * Contract for the four-part usage statistic key, with getters and setters for user ID, menu ID,
 * menu set and application process ID. Its property name constants repeat those of the entity
 * interface.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IApplicationUsageStatisticKey extends IEntityKey {

    public static final String PROPERTY_USER_ID = "userID";
    public static final String PROPERTY_MENU_ID = "menuID";
    public static final String PROPERTY_MENU_SET = "menuSet";
    public static final String PROPERTY_APPLICATION_PROCESS_ID = "applicationProcessID";

    public void setUserID(String id) throws PropertyValidationException;
    public String getUserID();

    public void setMenuID(String menuID) throws PropertyValidationException;
    public String getMenuID();

    public void setMenuSet(String menuSet) throws PropertyValidationException;
    public String getMenuSet();

    public void setApplicationProcessID(String applicationClass) throws PropertyValidationException;
    public String getApplicationProcessID();

}
