package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A reference to an Entity from a screen element.
 *
 * This reference can be either
 * <ul>
 * <li>a direct link to another entity object</li>
 * <li>a string name for a process context variable holding an entity object</li>
 * <li>an entity key (in string form) for retrieving an entity object in a suitable manner</li>
 * </ul>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="EntityReference", namespace="http://www.lorvemex.com/core", propOrder={"entityNamespace", "entityName", "keyValue", "name", "mapData"})
@XmlRootElement(name=EntityReference.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class EntityReference implements IEntityReference {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "entityReference";

    // Qualified name used when this reference is written as a root element; the "core" prefix is
    // only a preference for output and does not affect matching.
    public static final QName ENTITY_QNAME =
        new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The name of the variable holding the entity reference */
    @XmlAttribute
    private String name = null;

    /** The key value for retrieving an Entity */
    @XmlAttribute
    private String keyValue = null;

    @XmlAttribute
    private String entityNamespace = null;

    @XmlAttribute
    private String entityName = null;

    @XmlAttribute
    private String interfaceName = null;

    // Kept out of the XML directly; it is written and read through getMapData and setMapData as
    // repeated keyProperty elements instead of as a map.
    @XmlTransient
    private Map<String, String> keyProperties = null;

    /** The direct link to an entity object */
    private transient IEntity entity = null;
    
    /**
     * Construct a new EntityReference
     */
    public EntityReference() {
        super();
    } //EntityReference

    /**
     * Set the name of the variable holding the entity reference
     *
     * @param name the name of the variable holding the entity reference
     */
    public void setName(String name) throws PropertyValidationException {
        this.name = name;
    } //setName

    /**
     * The name of the variable holding the entity reference
     *
     * @return the name of the variable holding the entity reference
     */
    @Override
    public String getName() {
        return(name);
    } //getName

    /**
     * Set the key value for retrieving an entity
     *
     * @param keyValue the key value for retrieving an entity
     */
    public void setKeyValue(String keyValue) throws PropertyValidationException
    {
        this.keyValue = keyValue;
    } //setKeyValue

    /**
     * The key value for retrieving an entity
     *
     * @return the key value or null
     */
    @Override
    public String getKeyValue()
    {
        return(keyValue);
    } //getKeyValue

    /**
    * Set the entity object for this entity reference
    *
    * @param entity the entity object
    */
   @Override
   public void setEntity(IEntity entity)
   {
       this.entity = entity;
   } //setEntity

   /**
    * The Entity Object for this entity reference
    */
   @Override
   public IEntity getEntity()
   {
       return(entity);
   } //getEntity

   public void setEntityNamespace(String namespace) throws PropertyValidationException
   {
       this.entityNamespace = namespace;
   }

   @Override
   public String getEntityNamespace()
   {
      return entityNamespace == null ? "" : entityNamespace;
   }

   public void setEntityName(String name) throws PropertyValidationException
   {
       this.entityName = name;
   }

   @Override
   public String getEntityName()
   {
      return entityName == null ? "" : entityName;
   }

   //#########################################################################################
   // Begin Key Properties
   //#########################################################################################
   
   /** {@inheritDoc} */
   @Override
   public Collection<String> getKeyPropertyNames()
   {
      // Returns the live key set when properties exist, so removing a name from the result also
      // removes it from this reference. The empty list returned otherwise is a fresh copy.
      if (keyProperties != null)
      {
         return keyProperties.keySet();
      }
      return new ArrayList<String>();
   }
   
   public Collection<IKeyProperty> getKeyProperties()
   {
      // Builds new KeyProperty objects each call, so changes to the returned items are not written
      // back to this reference.
      List<IKeyProperty> propertiesList = new ArrayList<IKeyProperty>();
      if (keyProperties != null)
      {
         for (String name: keyProperties.keySet())
         {
            propertiesList.add(new KeyProperty(name, keyProperties.get(name)));
         }
      }
      
      return propertiesList;
   }
   
   public void setKeyProperties(Collection<IKeyProperty> keyProperties)
                      throws PropertyValidationException
   {
      // Clears existing properties first, so this replaces rather than merges. A null or empty
      // collection leaves the map null, not empty.
      this.keyProperties = null;
      if (keyProperties != null)
      {
         for (IKeyProperty keyProperty: keyProperties)
         {
            addKeyProperty(keyProperty);
         }
      }
   }
   
   public void addKeyProperty(IKeyProperty keyProperty) throws PropertyValidationException
   {
      addKeyProperty(keyProperty.getName(), keyProperty.getValue());
   }
   
   public void addKeyProperty(String name, String value)
                      throws PropertyValidationException
   {
      // The map is created lazily and is a LinkedHashMap so properties keep insertion order in
      // getMapData, toString and the name list. Adding an existing name overwrites its value but
      // keeps its original position.
      if (keyProperties == null)
      {
         keyProperties = new LinkedHashMap<String, String>();
      }
      keyProperties.put(name, value);
   }
   
   public boolean hasKeyProperty(String name)
   {
      return ((keyProperties != null) && keyProperties.containsKey(name));
   }
   
   /** {@inheritDoc} */
   @Override
   public String getKeyPropertyValue(String name)
   {
      return((keyProperties != null) ? keyProperties.get(name) : null);
   }

   /**
    * The name of the interface that this EntityReference represents.
    * 
    * @return the name of the interface that this EntityReference represents.
    */
   public String getInterfaceName()
   {
      return interfaceName;
   }
   
   /**
    * Set the name of the interface that this EntityReference represents.
    * 
    * @param interfaceName the name of the interface that this EntityReference represents.
    */
   public void setInterfaceName(String interfaceName)
      throws PropertyValidationException
   {
      this.interfaceName = interfaceName;
   }
   
   // Getter used by JAXB to write key properties. Returning null when there are none means no
   // keyProperty elements are written at all.
   @XmlElement(name="keyProperty")
   protected KeyProperty[] getMapData()
   {
      if (keyProperties != null)
      {
         // The array is sized from the map and filled in key order, so it holds exactly one entry
         // per property, for example three properties give entries 0 to 2.
         KeyProperty[] entries = new KeyProperty[keyProperties.size()];
         int           i = 0;
         for (String key: keyProperties.keySet())
         {
            KeyProperty entry = new KeyProperty();
         entry.setName(key);
            entry.setValue(keyProperties.get(key));
            entries[i++] = entry;
         }
         return entries;
      }
      else
      {
         return null;
      }
   }

   // Called by JAXB on unmarshal. It adds to any existing properties instead of replacing them,
   // and a later entry with a repeated name overwrites the earlier value.
   protected void setMapData(KeyProperty[] entries)
   {
      // A null array throws a NullPointerException here, unlike setKeyProperties which accepts
      // null.
      for (KeyProperty entry: entries)
      {
         if (keyProperties == null)
         {
            keyProperties = new LinkedHashMap<String, String>();
         }
    keyProperties.put(entry.getName(), entry.getValue());
      }
   }
   
   //#########################################################################################
   // End Key Properties
   //#########################################################################################
   
   public QName getEntityQName()
   {
      return(EntityReference.ENTITY_QNAME);
   } //getEntityQName

   @Override
   public String toString() {
      // Describes the reference by the first available form, in order: the direct entity, then the
      // key value, then the entity qualified name with its key properties.
      String ret = super.toString() + "[";
      if (entity != null) {
         ret += "entity=" + entity;
         if (entity instanceof IKeyedEntity) {
            ret += " key=[" + ((IKeyedEntity) entity).getKey() + "]";
         }
      }
      else if (keyValue != null) {
         ret += "keyValue=" + keyValue;
      }
      else {
         String keyDesc = "";
         if (keyProperties != null) {
            for (String name: keyProperties.keySet()) {
               keyDesc += name + "=" + keyProperties.get(name) + ";";
            }
         }
         // The getters turn a null namespace or name into an empty string, so the QName can always
         // be built here.
         ret += "entityName=" + new QName(getEntityNamespace(), getEntityName()) + " key=[" + keyDesc + "]";
      }
      ret += "]";
      return ret;
   }
} //EntityReference
