package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.persistence.KeyGenerator;
import com.lorvemex.core.persistence.KeyType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * The NavigationLink entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "NavigationLink",
        namespace = "http://www.vendor.example/core",
        propOrder = {
                "data",
                "type",
                "properties",
                "expiryDate",
                "lastUpdated",
                "linkKey",
                "shortKey"
        })
@XmlRootElement(name="navigationLink", namespace="http://www.vendor.example/core")
public class NavigationLink
        implements INavigationLink, ITimestampedEntity
{
    /**
     * The logger.
     */
    private static final Logger logger = Logger.getLogger(NavigationLink.class);

    // Kept at 1 so serialized forms stay compatible; change it only when the serialized fields
    // change incompatibly.
    private static final long serialVersionUID = 1L;

    /**
     * The name of the entity.
     */
    public static final String ENTITY_NAME = "navigationLink";

    /**
     * The QName of the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");

    /**
     * The name of the entity data type.
     */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.NavigationLink";

    /**
     * The entity data type.
     */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, INavigationLink.class.getName());

    // Upper bound for the link key, applied through @ValidateString on both this class and
    // NavigationLinkKey, so the two limits stay equal.
    public static final int MAX_LINK_KEY_LENGTH = 44;
    // Short key length limit, checked through the @ValidateString annotation on setShortKey.
    public static final int MAX_SHORT_KEY_LENGTH = 10;
    // Type length limit, checked through the @ValidateString annotation on setType.
    public static final int MAX_TYPE_LENGTH = 20;

    /**
     * Latest update timestamp.
     */
    private Date lastUpdated = null;

    /**
     * The system wide unique key for this object.
     */
    private String linkKey = null;

    // Short display form of the link key. It is stored independently and is never derived from
    // linkKey here.
    private String shortKey = null;

    /**
     * The date that the link expires.
     */
    private Date expiryDate = null;

    /**
     * The type of the link.
     */
    private String type = null;

    /**
     * The data associated with the link.
     */
    @XmlJavaTypeAdapter(JAXBFriendlyObjectAdapter.class)
    private IXMLSerializable data = null;

    /**
     * The properties associated with the link.
     */
    @XmlJavaTypeAdapter(SimpleMapAdapter.class)
    private Map<String, String> properties = new HashMap<String, String>();

     /**
      * Constructor.
      */
     public NavigationLink()
     {
         // Any failure in key generation is swallowed, so a new link can be left with a null
         // linkKey. getLinkKey then returns "" while getId and getKey carry null.
         try
         {
             // Every new instance gets a generated GUID key, including instances created for
             // unmarshalling; a later setLinkKey, setId or setKeyProperties overwrites it.
             this.linkKey = KeyGenerator.getInstance(KeyType.GUID).generateKey(this, null).toString();
         }
         catch (Exception e)
         {
             // Nothing to do
         }
     }

    /**
     * Set the date that the link was last updated.
     * @param inLastUpdated The date value.
     * @see NavigationLink#getLastUpdated()
     * @throws PropertyValidationException
     */
    @Override
    public void setLastUpdated(Date inLastUpdated)
            throws PropertyValidationException
    {
        this.lastUpdated = inLastUpdated;
    }

    /**
     * Get the date that the link was last updated.
     * @return Date
     * @see NavigationLink#setLastUpdated(Date)
     */
    @Override
    public Date getLastUpdated()
    {
        return this.lastUpdated;
    }


    /**
     * Set the GUID for the link.
     * @param inLinkKey The key value.
     * @see NavigationLink#getLinkKey()
     * @throws PropertyValidationException
     */
    @Key
    @ValidateString(maxLength=NavigationLink.MAX_LINK_KEY_LENGTH)
    @Override
    public void setLinkKey(String inLinkKey)
            throws PropertyValidationException
    {
        // Primitive or immutable value.
        this.linkKey = inLinkKey;
    }

    /**
     * Get the GUID for the link.
     * @return String
     * @see NavigationLink#setLinkKey(String)
     */
    @Override
    public String getLinkKey()
    {
        // Null is reported as "" so callers never see null here. getId and getKey still expose the
        // raw null.
        return this.linkKey == null ? "" : this.linkKey;
    }


    /**
     * Set the short key used to display the GUID.
     * @param inShortKey The key value.
     * @see NavigationLink#getShortKey()
     * @throws PropertyValidationException
     */
    @ValidateString(maxLength=NavigationLink.MAX_SHORT_KEY_LENGTH)
    @Override
    public void setShortKey(String inShortKey)
            throws PropertyValidationException
    {
        // Primitive or immutable value.
        this.shortKey = inShortKey;
    }

    /**
     * Get the short key used to display the GUID.
     * @return String
     * @see NavigationLink#setShortKey(String)
     */
    @Override
    public String getShortKey()
    {
        // Same null-to-empty rule as getLinkKey.
        return this.shortKey == null ? "" : this.shortKey;
    }


    /**
     * Set the date that the link expires.
     * @param inExpiryDate The date value.
     * @see NavigationLink#getExpiryDate()
     * @throws PropertyValidationException
     */
    @Override
    public void setExpiryDate(Date inExpiryDate)
            throws PropertyValidationException
    {
        this.expiryDate = inExpiryDate;
    }

    /**
     * Get the date that the link expires.
     * @return Date
     * @see NavigationLink#setExpiryDate(Date)
     */
    @Override
    public Date getExpiryDate()
    {
        return this.expiryDate;
    }


    /**
     * Set the type of the link.
     * @param inType The type value.
     * @see NavigationLink#getType()
     * @throws PropertyValidationException
     */
    @ValidateString(maxLength=NavigationLink.MAX_TYPE_LENGTH)
    @Override
    public void setType(String inType)
            throws PropertyValidationException
    {
        // Primitive or immutable value.
        this.type = inType;
    }

    /**
     * Get the type of the link.
     * @return String
     * @see NavigationLink#setType(String)
     */
    @Override
    public String getType()
    {
        // Same null-to-empty rule as getLinkKey.
        return this.type == null ? "" : this.type;
    }


    /**
     * Set generic data associated with the NavigationLink.
     * @param inData The data.
     * @see NavigationLink#getData()
     * @throws PropertyValidationException
     */
    @Override
    public void setData(IXMLSerializable inData)
            throws PropertyValidationException
    {
        this.data = inData;
    }

    /**
     * Get generic data associated with the NavigationLink.
     * @return IXMLSerializable
     * @see NavigationLink#setData(IXMLSerializable)
     */
    @Override
    public IXMLSerializable getData()
    {
        return this.data;
    }


    /**
     * Set the map of named properties for the link.
     * @param inProperties The properties value.
     * @see NavigationLink#getProperties()
     * @throws PropertyValidationException
     */
    @Override
    public void setProperties(Map<String, String> inProperties)
            throws PropertyValidationException
    {
        // The caller's map is stored as given, so later changes made through either reference are
        // visible in both places, and null replaces the default empty map.
        this.properties = inProperties;
    }

    /**
     * Get the map of named properties for the link.
     * @return Map<String, String>
     * @see NavigationLink#setProperties(Map)
     */
    @Override
    public Map<String, String> getProperties()
    {
        // Returns the live map, so changes made by the caller change this entity.
        return this.properties;
    }



     /**
      * Get the key of this link.
      * @return <code>INavigationLinkKey</code>
      */
     @Override
     public INavigationLinkKey getKey()
     {
        // A new key object is built on each call from the raw field, which may be null; it is not
        // the "" that getLinkKey reports.
        return new NavigationLinkKey(linkKey);
     }


     /**
      * Set the key properties of this link from the given key.
      * @param inKey The key.
      */
     @Override
     public void setKeyProperties(INavigationLinkKey inKey)
     {
         // Throws NullPointerException if inKey is null. The setter's validation annotations are
         // bypassed because the field is written directly.
         this.linkKey = inKey.getLinkKey();
     }
     
     // Alias for the raw link key field, without the null-to-empty mapping.
     public String getId()
     {
         return this.linkKey;
     }
     
     // Writes the link key directly, bypassing @ValidateString length checks.
     public void setId(String id)
     {
         this.linkKey = id;
     }


     public IApplicationProcessDataType getEntityDataType()
     {
         return ENTITY_DATA_TYPE;
     }


    /**
     *
     * @see com.lorvemex.core.entities.IQNameEntity#getEntityQName()
     */
    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
