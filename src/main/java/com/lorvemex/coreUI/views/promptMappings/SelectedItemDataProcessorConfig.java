/*
 * Configuration for a selected-item data processor: a list of selected-item mappings, written as
 * mapping elements inside a mappings wrapper and read back as SelectedItemMapping objects.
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
 * Concrete Implementation of IConfigurableDataProcessorConfig holding the selected item mappings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "SelectedItemDataProcessorConfig", namespace = "http://www.lorvemex.com/core", propOrder = "mappings")
@XmlRootElement (name = "selectedItemDataProcessorConfig", namespace = "http://www.lorvemex.com/core")
public class SelectedItemDataProcessorConfig implements IConfigurableDataProcessorConfig
  {

    /** Serial Version UID. */
    private static final long   serialVersionUID = 1L;

    public static final String  ENTITY_NAME      = "selectedItemDataProcessorConfig";                                                   //$NON-NLS-1$
    public static final QName   ENTITY_QNAME=  new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Not created lazily, so getMappings returns null when no mappings element was read and
    // nothing was set; the getter returns the stored list, so changes to it affect this
    // configuration.
    @XmlElementWrapper(name = "mappings")
    @XmlElement(name = "mapping", type = SelectedItemMapping.class)
    public List<ISelectedItemMapping> mappings;

    public List<ISelectedItemMapping> getMappings()
      {
      return this.mappings;
      }
    public void setMappings(final List<ISelectedItemMapping> mappings)
      {
      this.mappings = mappings;
      }

    public QName getEntityQName()
      {
      // Returns the qualified name selectedItemDataProcessorConfig in the core namespace.
      return ENTITY_QNAME;
      }

  }
