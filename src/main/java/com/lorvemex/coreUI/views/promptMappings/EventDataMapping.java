/*
 * Maps one named piece of incoming event data to a target data name and a target data interface,
 * stored as three XML attributes on an eventDataMapping element. EventDataProcessorConfig reads a
 * list of these. Nothing here checks that the names exist or that the interface value names a real
 * type.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventDataMapping",
  namespace = "http://www.lorvemex.com/core",
  propOrder =
  { "incomingDataName", "targetDataName", "targetDataInterface"})
@XmlRootElement(name = "eventDataMapping", namespace = "http://www.lorvemex.com/core")
public class EventDataMapping implements IEventDataMapping
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "eventDataMapping";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  // Each attribute takes its field name as its XML name and is optional, so a missing attribute
  // leaves the field null instead of making the read fail.
  @XmlAttribute
  private String incomingDataName;

  @XmlAttribute
  private String targetDataName;
  
  @XmlAttribute
  private String targetDataInterface;

  public String getIncomingDataName()
  {
    return incomingDataName;
  }

  public void setIncomingDataName(String incomingDataName)
  {
    this.incomingDataName = incomingDataName;
  }

  public String getTargetDataName()
  {
    return targetDataName;
  }

  public void setTargetDataName(String targetDataName)
  {
    this.targetDataName = targetDataName;
  }

  public String getTargetDataInterface()
  {
    return targetDataInterface;
  }

  public void setTargetDataInterface(String targetDataInterface)
  {
    this.targetDataInterface = targetDataInterface;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
}
