/*
 * Pairs a data name with a value expression, stored as two XML attributes.
 * EntityDataProcessorConfig holds a list of these under its mappings element and reads each one as
 * this class.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.coreUI.views.promptMappings.IEntityDataConfigValueMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityDataConfigValueMapping",
  namespace = "http://www.lorvemex.com/core",
  propOrder =
  { "dataName", "valueExpression" })
@XmlRootElement(name = "entityDataConfigValueMapping", namespace = "http://www.lorvemex.com/core")
public class EntityDataConfigValueMapping
  implements IEntityDataConfigValueMapping
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "entityDataConfigValueMapping";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  // Both attributes are optional in the binding, so an element without them is read with null
  // fields.
  @XmlAttribute
  private String dataName;
  
  @XmlAttribute
  private String valueExpression;

  // Returns the class constant with the core prefix, shared by every instance.
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  public String getDataName()
  {
    return dataName;
  }

  // The value is stored in dataName, whatever the parameter name suggests.
  public void setDataName(String eventDataName)
  {
    this.dataName = eventDataName;
  }

  public String getValueExpression()
  {
    return valueExpression;
  }

  public void setValueExpression(String valueExpression)
  {
    this.valueExpression = valueExpression;
  }

}
