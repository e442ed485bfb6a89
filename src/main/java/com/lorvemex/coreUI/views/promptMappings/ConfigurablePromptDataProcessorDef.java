/*
 * Defines the XML form of a prompt data processor definition that holds one pluggable
 * configuration object, on top of whatever PromptDataProcessorDef already binds. When reading XML,
 * JAXB uses the element name found here to pick which of six config classes to create for the
 * configuration field. When writing XML, it uses the runtime class of the stored object to pick
 * the element name.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigurablePromptDataProcessorDef",
    namespace = "http://www.lorvemex.com/core",
    propOrder =
    { "configuration" })
@XmlRootElement(name = "configurablePromptDataProcessorDef", namespace = "http://www.lorvemex.com/core")
public class ConfigurablePromptDataProcessorDef
  extends PromptDataProcessorDef
  implements IConfigurablePromptDataProcessorDef
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "configurablePromptDataProcessorDef";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  // A new IConfigurableDataProcessorConfig implementation needs its own entry in this list before
  // it can be read from or written to XML. The field starts as null and stays null when none of
  // the listed elements is present.
  @XmlElements(
  {
    @XmlElement(name="eventDataProcessorConfig", type = EventDataProcessorConfig.class),
    @XmlElement(name="dynamicMapDataProcessorConfig", type = DynamicMapDataProcessorConfig.class),
    @XmlElement(name="selectedItemDataProcessorConfig", type = SelectedItemDataProcessorConfig.class),
    @XmlElement(name="updateAttributeDataProcessorConfig", type = UpdateAttributeDataProcessorConfig.class),
    @XmlElement(name="setListCriteriaDataProcessorConfig", type = SetListCriteriaDataProcessorConfig.class),
    @XmlElement(name="entityDataProcessorConfig", type = EntityDataProcessorConfig.class)
  })
  private IConfigurableDataProcessorConfig configuration = null;

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  public IConfigurableDataProcessorConfig getConfiguration()
  {
    return configuration;
  }

  public void setConfiguration(IConfigurableDataProcessorConfig configuration)
  {
    this.configuration = configuration;
  }

  
}
