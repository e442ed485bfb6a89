/*
 * Contract for a usage statistic entity keyed by IApplicationUsageStatisticKey. It has accessors
 * for the four key parts, for the menu label and image URL, and for the launch data string, count
 * and last launch date. It also has a list of data expressions. The PROPERTY constants give the
 * names of the four key properties, which match the field names ApplicationUsageStatistic uses.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;
import java.util.List;

public interface IApplicationUsageStatistic extends IKeyedEntity<IApplicationUsageStatisticKey> {

    public static final String PROPERTY_USER_ID = "userID";
    public static final String PROPERTY_MENU_ID = "menuID";
    public static final String PROPERTY_MENU_SET = "menuSet";
    public static final String PROPERTY_APPLICATION_PROCESS_ID = "applicationProcessID";

    public void setUserID(String user) throws PropertyValidationException;
    public String getUserID();

    public void setMenuID(String menuID) throws PropertyValidationException;
    public String getMenuID();

    public void setMenuSet(String menuSet) throws PropertyValidationException;
    public String getMenuSet();

    public void setMenuLabel(String menu) throws PropertyValidationException;
    public String getMenuLabel();

    public void setImageUrl(String url) throws PropertyValidationException;
    public String getImageUrl();

    public void setApplicationProcessID(String applicationProcessID) throws PropertyValidationException;
    public String getApplicationProcessID();

    public void setApplicationDataString(String applicationDataString) throws PropertyValidationException;
    public String getApplicationDataString();

    public void setLaunchCount(int count) throws PropertyValidationException;
    public int getLaunchCount();

    public void setLastLaunch(Date lastLaunch) throws PropertyValidationException;
    public Date getLastLaunch();

    /**
     * The implementation shown stores this list apart from the data string and leaves it out of
     * XML.
     */
    public List<IApplicationProcessDataExpression> getApplicationDataList();
    public void setApplicationDataList(List<IApplicationProcessDataExpression> applicationDataList);

}
