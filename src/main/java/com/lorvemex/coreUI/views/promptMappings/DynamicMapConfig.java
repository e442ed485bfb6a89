/*
 * Holds one dynamic map entry as a plain JAXB bean with seven string settings. Each setting is
 * read from and written to an XML attribute named after its field. The getters and setters store
 * and return values unchanged and apply no checks or defaults, so any attribute missing from the
 * XML leaves its field null.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DynamicMapConfig", namespace = "http://www.lorvemex.com/core",
  propOrder = { "mapName", "keyDataName", "listName", "targetMapName" })
@XmlRootElement(name = "dynamicMapConfig", namespace = "http://www.lorvemex.com/core")
public class DynamicMapConfig
  implements IDynamicMapConfig
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "dynamicMapConfig";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Every field is an attribute, not a child element, so the order in which the values appear in
  // the XML has no effect.
  @XmlAttribute
  private String mapName;

  @XmlAttribute
  private String keyDataName;

  @XmlAttribute
  private String listName;
  
  @XmlAttribute
  private String valueExpression;

  @XmlAttribute
  private String targetMapName;

  @XmlAttribute
  private String collectionType;
  
  @XmlAttribute
  private String sourceMapName;
  
  public String getMapName()
  {
    return mapName;
  }

  public void setMapName(String mapName)
  {
    this.mapName = mapName;
  }

  public String getKeyDataName()
  {
    return keyDataName;
  }

  public void setKeyDataName(String keyDataName)
  {
    this.keyDataName = keyDataName;
  }

  public String getListName()
  {
    return listName;
  }

  public void setListName(String listName)
  {
    this.listName = listName;
  }

  // Returns the shared class constant, so every instance reports the same qualified name with the
  // core prefix.
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  public String getValueExpression()
  {
    return valueExpression;
  }

  public void setValueExpression(String valueExpression)
  {
    this.valueExpression = valueExpression;
  }

  public String getTargetMapName()
  {
    return targetMapName;
  }

  public void setTargetMapName(String targetMapName)
  {
    this.targetMapName = targetMapName;
  }

  public String getCollectionType()
  {
    return collectionType;
  }

  // The parameter is named collectionName, but the value is stored in collectionType.
  public void setCollectionType(String collectionName)
  {
    this.collectionType = collectionName;
  }

  public String getSourceMapName()
  {
    return sourceMapName;
  }

  public void setSourceMapName(String sourceMapName)
  {
    this.sourceMapName = sourceMapName;
  }

  
}
