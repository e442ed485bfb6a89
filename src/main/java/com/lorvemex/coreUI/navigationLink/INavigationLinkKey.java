package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key type for navigation links. Its single component is the link key string, under the same
 * property name that the entity uses.
 */
public interface INavigationLinkKey extends IEntityKey 
{
    /**
     * The name of the key property.
     */
    public static final String PROPERTY_LINK_KEY = "linkKey";

    /**
     * setLinkKey:Set the system wide unique key for this object.
     * @param inLinkKey The identifier value.
     * @throws PropertyValidationException
     */
    public void setLinkKey(String inLinkKey) throws PropertyValidationException ;

    /**
     * getLinkKey:Get the system wide unique key for this object.
     * @return String
     */
    public String getLinkKey();

}
