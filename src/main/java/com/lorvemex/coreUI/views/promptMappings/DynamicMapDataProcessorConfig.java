/*
 * Groups a list of dynamic map entries into one configurable processor configuration, chosen by
 * the dynamicMapDataProcessorConfig element in ConfigurablePromptDataProcessorDef. In XML the list
 * sits inside a configs wrapper, with one config element per entry, and each entry is read as a
 * DynamicMapConfig.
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
@XmlType(name = "DynamicMapDataProcessorConfig",
  namespace = "http://www.lorvemex.com/core",
  propOrder =
  { "configs" })
@XmlRootElement(name = "dynamicMapDataProcessorConfig", namespace = "http://www.lorvemex.com/core")
public class DynamicMapDataProcessorConfig
  implements IConfigurableDataProcessorConfig
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "dynamicMapDataProcessorConfig";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  
  // The field has no initializer, so the list is null until it is set or filled from XML, and code
  // that iterates it must allow for that.
  @XmlElementWrapper(name="configs")
  @XmlElement(name="config", type = DynamicMapConfig.class)
  public List<IDynamicMapConfig> configs;

  public List<IDynamicMapConfig> getConfigs()
  {
    return configs;
  }

  public void setConfigs(List<IDynamicMapConfig> configs)
  {
    this.configs = configs;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
  
  
}
