/*
 * One set-list-criteria entry holding a key name and a class type, both written as XML attributes
 * of a mapping element and read back by field access.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Concrete Implementation of an individual mapping, as part of a SetListCriteriaDataProcessorConfig
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "SetListCriteriaMapping",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {"keyName", "classType"}
  )
@XmlRootElement (name = SetListCriteriaMapping.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SetListCriteriaMapping implements ISetListCriteriaMapping
  {
    /** Serial Version UID. */
    private static final long   serialVersionUID = 1L;
  
    public static final String  ENTITY_NAME      = "setListCriteriaMapping";                                                   //$NON-NLS-1$
    public static final QName   ENTITY_QNAME=  new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Neither attribute has a default, so either getter returns null when the attribute was
    // absent; setClassType stores its value argument unchanged.
    @XmlAttribute
    private String keyName;
    @XmlAttribute
    private String classType;

    public String getClassType()
      {
      return classType;
      }
    public String getKeyName() 
      {
      return this.keyName;
      }
    
    public void setKeyName(final String keyName) 
      {
      this.keyName = keyName;
      }
    public void setClassType(final String value) 
      {
      classType = value;
      }

    public QName getEntityQName()
      {
      // Returns the shared qualified name setListCriteriaMapping with prefix core.
      return ENTITY_QNAME;
      }

  }
