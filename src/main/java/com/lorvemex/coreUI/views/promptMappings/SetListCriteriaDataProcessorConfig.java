/*
 * Configuration for a set-list-criteria data processor: a list of criteria mappings, written as
 * mapping elements inside a mappings wrapper and read back as SetListCriteriaMapping objects, with
 * the root element name taken from ENTITY_NAME.
 */
package com.lorvemex.coreUI.views.promptMappings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Concrete Implementation of IConfigurableDataProcessorConfig holding the set list criteria mappings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "SetListCriteriaDataProcessorConfig", namespace = "http://www.lorvemex.com/core", propOrder = "mappings")
@XmlRootElement (name = SetListCriteriaDataProcessorConfig.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SetListCriteriaDataProcessorConfig implements IConfigurableDataProcessorConfig
  {

    /** Serial Version UID. */
    private static final long   serialVersionUID = 1L;

    public static final String  ENTITY_NAME      = "setListCriteriaDataProcessorConfig";                                                   //$NON-NLS-1$
    public static final QName   ENTITY_QNAME=  new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Left null until set or unmarshalled, so getMappings can return null; the list returned is
    // the stored one, so changes to it affect this configuration.
    @XmlElementWrapper(name = "mappings")
    @XmlElement(name = "mapping", type = SetListCriteriaMapping.class)
    public List<ISetListCriteriaMapping> mappings;


    public List<ISetListCriteriaMapping> getMappings()
      {
      return this.mappings;
      }
    public void setMappings(final List<ISetListCriteriaMapping> mappings)
      {
      this.mappings = mappings;
      }

    public QName getEntityQName()
      {
      // Reports the qualified name setListCriteriaDataProcessorConfig in the core namespace.
      return ENTITY_QNAME;
      }
  }
