/*
 * Configures an entity data processor as a JAXB bean. It holds five strings that name a key list,
 * entity data, a data map and their expressions, plus a list of data-name to value-expression
 * mappings. Values pass through the getters and setters unchanged.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.coreUI.views.promptMappings.IEntityDataConfigValueMapping;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With field access, the five unannotated strings are bound as child elements. They are written in
 * propOrder order, not declaration order: entityKeyListDataName, entityKeyListExpression,
 * entityDataName, dataMapKeyExpression, dataMapName, then the mappings wrapper. Any new
 * element-bound field must also be added to propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityDataProcessorConfig",
  namespace = "http://www.lorvemex.com/core",
  propOrder =
  { "entityKeyListDataName", "entityKeyListExpression", "entityDataName", "dataMapKeyExpression", "dataMapName", "mappings" })
@XmlRootElement(name = "entityDataProcessorConfig", namespace = "http://www.lorvemex.com/core")
public class EntityDataProcessorConfig 
implements IConfigurableDataProcessorConfig
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "entityDataProcessorConfig";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  private String entityKeyListDataName;
  private String entityDataName;
  private String dataMapKeyExpression;
  private String dataMapName;
  private String entityKeyListExpression;

  // Each mapping element inside the mappings wrapper is created as an
  // EntityDataConfigValueMapping. The list stays null until it is set or read from XML.
  @XmlElementWrapper(name = "mappings")
  @XmlElement(name = "mapping", type=EntityDataConfigValueMapping.class)
  private List<IEntityDataConfigValueMapping> mappings;

  public String getEntityKeyListDataName()
  {
    return entityKeyListDataName;
  }

  public void setEntityKeyListDataName(String listDataName)
  {
    this.entityKeyListDataName = listDataName;
  }

  public String getEntityDataName()
  {
    return entityDataName;
  }

  public void setEntityDataName(String entityDataName)
  {
    this.entityDataName = entityDataName;
  }

  public String getDataMapKeyExpression()
  {
    return dataMapKeyExpression;
  }

  public void setDataMapKeyExpression(String dataMapKeyExpression)
  {
    this.dataMapKeyExpression = dataMapKeyExpression;
  }

  public String getDataMapName()
  {
    return dataMapName;
  }

  public void setDataMapName(String dataMapName)
  {
    this.dataMapName = dataMapName;
  }

  public List<IEntityDataConfigValueMapping> getMappings()
  {
    return mappings;
  }

  public void setMappings(List<IEntityDataConfigValueMapping> mappings)
  {
    this.mappings = mappings;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  public String getEntityKeyListExpression()
  {
    return entityKeyListExpression;
  }

  // The value is stored in entityKeyListExpression.
  public void setEntityKeyListExpression(String keyListExpression)
  {
    this.entityKeyListExpression = keyListExpression;
  }
  

}
