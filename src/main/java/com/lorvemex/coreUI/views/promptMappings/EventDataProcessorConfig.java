/*
 * Holds the event data mappings for the eventDataProcessorConfig choice in
 * ConfigurablePromptDataProcessorDef. In XML the entries sit inside a mappings wrapper, with one
 * mapping element per entry, and each is read as an EventDataMapping.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventDataProcessorConfig",
  namespace = "http://www.lorvemex.com/core",
  propOrder =
  { "mappings" })
@XmlRootElement(name = "eventDataProcessorConfig", namespace = "http://www.lorvemex.com/core")
public class EventDataProcessorConfig implements IConfigurableDataProcessorConfig
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "eventDataProcessorConfig";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  // The field is public and has no initializer, so code can assign it directly without going
  // through setMappings, and it is null until set or read from XML.
  @XmlElementWrapper(name="mappings")
  @XmlElement(name="mapping", type=EventDataMapping.class)
  public List<IEventDataMapping> mappings;
  
  public List<IEventDataMapping> getMappings()
  {
    return mappings;
  }

  public void setMappings(List<IEventDataMapping> mappings)
  {
    this.mappings = mappings;
  }

  // Returns the shared constant, so every instance gives the same QName.
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
}
