/*
 * Entity holding a launch count, a last launch date and launch data for a combination of user,
 * menu entry, menu set and application process, mapped to XML through JAXB field access. Its key
 * is made of four fields: user ID, menu ID, menu set and application process ID. getKey builds an
 * ApplicationUsageStatisticKey from these four fields and setKeyProperties copies them back. The
 * setters only assign, and their limits are stated solely through validator annotations. Most
 * string getters turn null into an empty string, and getLaunchCount returns 0 when no count is
 * set.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With field access JAXB reads the private fields directly, so the getters' null-to-empty defaults
 * do not apply to the XML form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ApplicationUsageStatistic", namespace = "http://www.lorvemex.com/core", propOrder={"userID", "menuID", "menuSet", "menuLabel", "imageUrl", "applicationProcessID", "applicationDataString", "launchCount", "lastLaunch"})
@XmlRootElement(name = ApplicationUsageStatistic.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ApplicationUsageStatistic implements IApplicationUsageStatistic {

    private static final Logger logger = Logger.getLogger(ApplicationUsageStatistic.class);
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "applicationUsageStatistic";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.applicationUsageStatistics.ApplicationUsageStatistic";
    // Data type under which this entity travels in process data; it is typed by the interface
    // name, not the class name.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IApplicationUsageStatistic.class.getName());
    // The maxLength of each field's setter.
    public static final int MAX_USER_ID_LENGTH = 20;
    public static final int MAX_MENU_ID_LENGTH = 200;
    public static final int MAX_MENU_SET_LENGTH = 100;
    public static final int MAX_MENU_LABEL_LENGTH = 100;
    public static final int MAX_IMAGE_URL_LENGTH = 100;
    public static final int MAX_APPLICATION_PROCESS_ID_LENGTH = 200;
    public static final int MAX_APPLICATION_DATA_STRING_LENGTH = 2000;

    private String userID = null;
    private String menuID = null;
    private String menuSet = null;
    // Serialized as an XML attribute named label rather than as a menuLabel element.
    @XmlAttribute(name="label")
    private String menuLabel = null;
    @XmlElement
    private String imageUrl = null;
    private String applicationProcessID = null;
    private String applicationDataString = null;
    // Boxed so an unset count can stay null in the field; getLaunchCount hides this by returning
    // 0.
    private Integer launchCount = null;
    private Date lastLaunch = null;

    // Left out of XML and of the key; it is read and written only through getId and setId.
    @XmlTransient
    private String id = null;

    // Left out of XML, so only applicationDataString carries launch data in the serialized form.
    @XmlTransient
    private List<IApplicationProcessDataExpression> applicationDataList = null;

    public ApplicationUsageStatistic() { }

    @Override
    @Required
    @Key
    @com.lorvemex.core.validators.ValidateString(maxLength = MAX_USER_ID_LENGTH)
    public void setUserID(String userID) throws PropertyValidationException {
        // The method only assigns; despite the declared exception, nothing here checks the value.
        this.userID = userID;
    }

    @Override
    public String getUserID() {
        // Null reads as an empty string, yet getKey still passes the raw null into the key.
        return (userID == null ? "" : userID);
    }

    @Override
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength = MAX_MENU_ID_LENGTH)
    public void setMenuID(String menuID) throws PropertyValidationException {
        this.menuID = menuID;
    }

    @Override
    public String getMenuID() {
        return (menuID == null ? "" : menuID);
    }

    @Override
    @Required
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength = MAX_MENU_SET_LENGTH)
    public void setMenuSet(String menuSet) throws PropertyValidationException {
        this.menuSet = menuSet;
    }

    @Override
    public String getMenuSet() {
        return (menuSet == null ? "" : menuSet);
    }

    @Override
    @com.lorvemex.core.validators.ValidateString(maxLength = MAX_MENU_LABEL_LENGTH)
    public void setMenuLabel(String menuLabel) throws PropertyValidationException {
        this.menuLabel = menuLabel;
    }

    @Override
    public String getMenuLabel() {
        return (menuLabel == null ? "" : menuLabel);
    }

    @Override
    public String getImageUrl() {
        // Unlike the other string getters, this one returns null when no URL has been set.
        return imageUrl;
    }

    @Override
    @com.lorvemex.core.validators.ValidateString(maxLength = MAX_IMAGE_URL_LENGTH, minLength = 0)
    public void setImageUrl(String url) throws PropertyValidationException {
        this.imageUrl = url;
    }

    @Override
    @Required
    @com.lorvemex.core.validators.Key
    @ValidateString(maxLength=MAX_APPLICATION_PROCESS_ID_LENGTH)
    public void setApplicationProcessID(String applicationProcessID) throws PropertyValidationException {
        this.applicationProcessID = applicationProcessID;
    }

    @Override
    public String getApplicationProcessID() {
        return (applicationProcessID == null ? "" : applicationProcessID);
    }

    @Override
    @Required
    @ValidateString(maxLength=MAX_APPLICATION_DATA_STRING_LENGTH)
    public void setApplicationDataString(String applicationDataString) throws PropertyValidationException {
        this.applicationDataString = applicationDataString;
    }

    @Override
    public String getApplicationDataString() {
        return (applicationDataString == null ? "" : applicationDataString);
    }

    @Override
    public void setLaunchCount(int launchCount) throws PropertyValidationException {
        // The int is boxed on assignment, so once it is set the field is never null again.
        this.launchCount = launchCount;
    }

    @Override
    public int getLaunchCount() {
        return (launchCount == null ? 0 : launchCount);
    }

    @Override
    public void setLastLaunch(Date lastLaunch) throws PropertyValidationException {
        this.lastLaunch = lastLaunch;
    }

    @Override
    public Date getLastLaunch() {
        // Returns the stored Date itself, so a caller that changes it changes this entity.
        return this.lastLaunch;
    }

    @Override
    public List<IApplicationProcessDataExpression> getApplicationDataList() {
        // Returns the stored list reference, which is null until setApplicationDataList is called.
        return this.applicationDataList;
    }

    @Override
    public void setApplicationDataList(List<IApplicationProcessDataExpression> applicationDataList) {
        this.applicationDataList = applicationDataList;
    }

    public IApplicationProcessDataExpression[] getApplicationDataArray() {
        // A null list yields an empty array, so callers can loop over the result without a null
        // check.
        if (applicationDataList == null) {
            return (new IApplicationProcessDataExpression[0]);
        }

        // Each call copies the elements into a new array.
        return applicationDataList.toArray(new IApplicationProcessDataExpression[0]);
    }

    @Override
    public IApplicationUsageStatisticKey getKey() {
        // Built from the raw fields, so unset parts reach the key as null rather than as the empty
        // strings the getters return.
        return (new ApplicationUsageStatisticKey(userID, menuID, menuSet, applicationProcessID));
    }

    @Override
    public void setKeyProperties(IApplicationUsageStatisticKey key) {
        // Copies the four parts directly and skips the annotated setters; a null key throws
        // NullPointerException.
        this.userID = key.getUserID();
        this.menuID = key.getMenuID();
        this.menuSet = key.getMenuSet();
        this.applicationProcessID = key.getApplicationProcessID();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public IApplicationProcessDataType getEntityDataType() {
        return ENTITY_DATA_TYPE;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
