/*
 * Composite key of four strings that identifies a usage statistic: user ID, menu ID, menu set and
 * application process ID. JAXB writes the four fields as XML attributes through field access. Each
 * setter assigns its value and then calls markDirty, while the four-argument constructor assigns
 * without marking the key. getComponents returns the name-value pairs in a fixed order. The
 * getters return stored values as they are, null included, unlike the entity's getters.
 */
package com.lorvemex.coreUI.applicationUsageStatistics;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ApplicationUsageStatisticKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ApplicationUsageStatisticKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ApplicationUsageStatisticKey extends BaseEntityComplexKey implements IApplicationUsageStatisticKey {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "applicationUsageStatisticKey";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.applicationUsageStatistics.ApplicationUsageStatisticKey";

    @XmlAttribute
    private String userID = null;
    @XmlAttribute
    private String menuID = null;
    @XmlAttribute
    private String menuSet = null;
    @XmlAttribute
    private String applicationProcessID = null;

    /**
     * Leaves all four parts null, for JAXB and for callers that fill the key through the setters.
     */
    public ApplicationUsageStatisticKey() { }

    /**
     * Used by ApplicationUsageStatistic.getKey; unlike the setters, it does not call markDirty.
     */
    public ApplicationUsageStatisticKey(String userID, String menuID, String menuSet, String applicationProcessID) {
        this.userID = userID;
        this.menuID = menuID;
        this.menuSet = menuSet;
        this.applicationProcessID = applicationProcessID;
    }

    /**
     * Names the statistic entity this key belongs to, whereas getEntityQName names the key type
     * itself.
     */
    public QName getKeyedEntityQName() {
        return ApplicationUsageStatistic.ENTITY_QNAME;
    }

    @Override
    @com.lorvemex.core.validators.Required
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength = ApplicationUsageStatistic.MAX_USER_ID_LENGTH, minLength = 0)
    public void setUserID(String userID) throws PropertyValidationException {
        this.userID = userID;
        // Marks the key changed after every assignment, even when the new value equals the old
        // one.
        this.markDirty();
    }

    @Override
    public String getUserID() {
        // Returns null when the part is unset; there is no empty-string default here.
        return userID;
    }

    @Override
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength=ApplicationUsageStatistic.MAX_MENU_ID_LENGTH, minLength = 0)
    public void setMenuID(String menuID) throws PropertyValidationException {
        this.menuID = menuID;
        this.markDirty();
    }

    @Override
    public String getMenuID() {
        return menuID;
    }

    @Override
    @com.lorvemex.core.validators.Required
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength=ApplicationUsageStatistic.MAX_MENU_SET_LENGTH, minLength = 0)
    public void setMenuSet(String menuSet) throws PropertyValidationException {
        this.menuSet = menuSet;
        this.markDirty();
    }

    @Override
    public String getMenuSet() {
        return this.menuSet;
    }

    @Override
    @com.lorvemex.core.validators.Required
    @com.lorvemex.core.validators.Key
    @com.lorvemex.core.validators.ValidateString(maxLength=ApplicationUsageStatistic.MAX_APPLICATION_PROCESS_ID_LENGTH, minLength = 0)
    public void setApplicationProcessID(String applicationProcessID) throws PropertyValidationException {
        this.applicationProcessID = applicationProcessID;
        this.markDirty();
    }

    @Override
    public String getApplicationProcessID() {
        return this.applicationProcessID;
    }

    public String[][] getComponents() {
        // The order is userID, menuID, menuSet, applicationProcessID, matching the constructor's
        // parameters; an unset part appears as a null value in its pair.
        String[][] components = {
        		{ "userID", this.userID },
        		{ "menuID", this.menuID },
                { "menuSet", this.menuSet },
                { "applicationProcessID", this.applicationProcessID }
        };
        // A new array is built on every call, so changing it leaves the key untouched.
        return components;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
