package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;
import java.util.Map;

/**
 * Keyed entity for a navigation link, identified by an INavigationLinkKey built from the link key
 * string. Length limits on the string properties are enforced by annotations on the implementing
 * class, not here.
 */
public interface INavigationLink  extends IKeyedEntity<INavigationLinkKey>
{

    /**
     * Property name used for the link key; it must match INavigationLinkKey.PROPERTY_LINK_KEY and
     * the column list in the DB server, because all of them refer to the same "linkKey" property.
     */
    public static final String PROPERTY_LINK_KEY = "linkKey";

    /**
     * setLastUpdated:Set the date that the link was last updated.
     * @param inLastUpdated The date value.
     * @throws PropertyValidationException
     */
    public void setLastUpdated(Date inLastUpdated) throws PropertyValidationException;

    /**
     * getLastUpdated:Get the date that the link was last updated.
     * @return Date
     */
    public Date getLastUpdated();

    /**
     * setLinkKey:Set the GUID for the link.
     * @param inLinkKey The key value.
     * @throws PropertyValidationException
     */
    public void setLinkKey(String inLinkKey) throws PropertyValidationException;

    /**
     * getLinkKey:Get the GUID for the link.
     * @return String
     */
    public String getLinkKey();

    /**
     * setShortKey:Set the short key used to display the GUID.
     * @param inShortKey The key value.
     * @throws PropertyValidationException
     */
    public void setShortKey(String inShortKey) throws PropertyValidationException;

    /**
     * getShortKey:Get the short key used to display the GUID.
     * @return String
     */
    public String getShortKey();

    /**
     * setExpiryDate:Set the date that the link expires.
     * @param inExpiryDate The date value.
     * @throws PropertyValidationException
     */
    public void setExpiryDate(Date inExpiryDate) throws PropertyValidationException;

    /**
     * getExpiryDate:Get the date that the link expires.
     * @return Date
     */
    public Date getExpiryDate();

    /**
     * setType:Set the type of the link.
     * @param inType The type value.
     * @throws PropertyValidationException
     */
    public void setType(String inType) throws PropertyValidationException;

    /**
     * getType:Get the type of the link.
     * @return String
     */
    public String getType();

    /**
     * setData:Sets generic data associated with the NavigationLink.
     * @param inData The data.
     * @throws PropertyValidationException
     */
    public void setData(IXMLSerializable inData) throws PropertyValidationException;

    /**
     * getData:Gets generic data associated with the NavigationLink.
     * @return IXMLSerializable
     */
    public IXMLSerializable getData();

    /**
     * setProperties:Set the map of named properties for the link.
     * @param inProperties The properties value.
     * @throws PropertyValidationException
     */
    public void setProperties(Map<String, String> inProperties) throws PropertyValidationException;

    /**
     * getProperties:Get the map of named properties for the link.
     * @return Map<String, String>
     */
    public Map<String, String> getProperties();
}
