package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key class for the <code>NavigationLink</code> entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "NavigationLinkKey",
        namespace = "http://www.vendor.example/core")
@XmlRootElement(name="navigationLinkKey", namespace="http://www.vendor.example/core")
public class NavigationLinkKey
        extends BaseEntityKey
        implements INavigationLinkKey
{
    /**
     * The SUID for the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the key entity.
     */
    public static final String ENTITY_NAME = "navigationLinkKey";

    /**
     * The QName of the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");

    /**
     * The name of the entity data type.
     */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.NavigationLinkKey";


    /**
     * Marshalled as an XML attribute rather than as a child element.
     */
    @XmlAttribute
    private String linkKey = null;

    /**
     * No-argument constructor; it leaves linkKey null.
     */
    public NavigationLinkKey()
    {
        /* Nothing to do. */
    }

    /**
     * Does not call markDirty, unlike setLinkKey, and performs no length validation.
     */
    public NavigationLinkKey(final String inLinkKey)
    {
        this.linkKey = inLinkKey;
    }


    /**
     * The QName of the entity this is a key for.
     */
    @Override
    public QName getKeyedEntityQName()
    {
        return NavigationLink.ENTITY_QNAME;
    }



    /**
     * Set the system wide unique key for this object.
     * @param inLinkKey The identifier value.
     * @see NavigationLinkKey#getLinkKey()
     * @throws PropertyValidationException
     */
    @Key
    @ValidateString(maxLength=NavigationLink.MAX_LINK_KEY_LENGTH, minLength=0)
    @Override
    public void setLinkKey(String inLinkKey)
            throws PropertyValidationException
    {
        // Primitive or immutable value.
        this.linkKey = inLinkKey;
        // Flags the key as changed after every assignment, including assignment of the same value.
        markDirty();
    }

    /**
     * Get the system wide unique key for this object.
     * @return String
     * @see NavigationLinkKey#setLinkKey(String)
     */
    @Override
    public String getLinkKey()
    {
        // Returns null when unset, unlike NavigationLink.getLinkKey, which maps null to "".
        return this.linkKey;
    }


    /**
     * The name and value pairs that make up the key.
     */
    @Override
    public String[][] getComponents()
    {
        // The single name/value pair that makes up the key; the value may be null.
        String[][] components = { { INavigationLink.PROPERTY_LINK_KEY, this.linkKey } };
        return components;
    }


    /**
     * Maps the generic primary id onto the link key.
     */
    @Override
    protected String getPrimaryId()
    {
        return getLinkKey();
    }

    /**
     * Routes through setLinkKey so the key is marked dirty.
     */
    @Override
    protected void setPrimaryId(String inId)
        throws PropertyValidationException
    {
        setLinkKey(inId);
    }


    /**
     * @see com.lorvemex.core.entities.BaseEntityKey#getEntityQName()
     */
    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
