/*
 * One entry of a selected-item processor configuration, held as five string properties that JAXB
 * writes as XML attributes of a mapping element: collection type, collection name, selected item
 * key, target name and selected item expression. The accessors pass values through with no
 * defaults or checks, so every getter returns null for an attribute that was absent or never set.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An individual configuration mapping, as part of a SelectedItemDataProcessorConfig.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (
    name = "SelectedItemMapping",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {"collectionType", "collectionName", "selectedItemKey", "targetName"}
    )
@XmlRootElement (name = SelectedItemMapping.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SelectedItemMapping implements ISelectedItemMapping
  {
  /** Serial Version UID. */
  private static final long   serialVersionUID = 1L;

  public static final String  ENTITY_NAME      = "selectedItemMapping";                                                   //$NON-NLS-1$
  public static final QName   ENTITY_QNAME=  new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Each of these fields maps to an XML attribute named after the field, and a field left null is
  // omitted from the output.
  @XmlAttribute
  private String collectionType;
  @XmlAttribute
  private String collectionName;
  @XmlAttribute
  private String selectedItemKey;
  @XmlAttribute
  private String targetName;
  @XmlAttribute
  private String selectedItemExpression;



  public String getCollectionType()
    {
      return collectionType;
    }

  public void setCollectionType(final String collectionType)
    {
      this.collectionType = collectionType;
    }

  public String getCollectionName()
    {
    return collectionName;
    }

  public void setCollectionName(final String collectionName)
    {
    this.collectionName = collectionName;
    }

  public String getSelectedItemKey()
    {
      return selectedItemKey;
    }

  public void setSelectedItemKey(final String selectedItemKey)
    {
      this.selectedItemKey = selectedItemKey;
    }

  public String getTargetName()
    {
      return targetName;
    }

  public void setTargetName(final String targetName)
    {
      this.targetName = targetName;
    }

  public String getSelectedItemExpression()
    {
      return selectedItemExpression;
    }

  public void setSelectedItemExpression(final String selectedItemExpression)
    {
      this.selectedItemExpression = selectedItemExpression;
    }

  public QName getEntityQName()
    {
    // Returns the shared qualified name selectedItemMapping in the core namespace with prefix
    // core.
    return ENTITY_QNAME;
    }

  }
