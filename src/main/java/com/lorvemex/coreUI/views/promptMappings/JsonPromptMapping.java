/*
 * Holds the settings of one prompt mapping as a JAXB-bound entity. On top of the url kept by
 * PromptMapping, it stores a content URL, a page definition URL, an external-content flag, a
 * browser element id, a prompt class name, a window type and an ordered list of data processor
 * definitions. With field access, JAXB reads and writes the private fields directly, so the
 * getters' defaults apply only to Java callers and not to what is marshalled. Superclass
 * properties are written before this type's own elements, which follow the listed propOrder.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * JSON prompt mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "JsonPromptMapping", namespace = "http://www.lorvemex.com/core",
          propOrder= {"contentUrl", "pageDefinitionUrl", "isContentUrlExternal", "browserElementId", "promptClassname", "windowType", "processors"})
@XmlRootElement(name = JsonPromptMapping.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class JsonPromptMapping extends PromptMapping implements IJsonPromptMapping
  {
  /** Serial Version UID. */
  private static final long serialVersionUID = 1L;

  public static final String  ENTITY_NAME = "jsonPromptMapping";                                                                  //$NON-NLS-1$
  // Qualified name in the core namespace with prefix core; getEntityQName returns it, so this
  // subtype reports its own name instead of the one PromptMapping's getEntityQName returns.
  public static final QName   ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  @Override
  public QName getEntityQName()
    {
    return ENTITY_QNAME;
    }

  private String              contentUrl;
  private String              pageDefinitionUrl;
  // Kept as a Boolean so that an absent element stays null after unmarshalling;
  // getIsContentUrlExternal maps that null to false.
  private Boolean             isContentUrlExternal;
  private String              browserElementId;
  private String              promptClassname;
  private String              windowType;

  // Each child of the processors wrapper is bound by its element name: processor becomes a
  // PromptDataProcessorDef and configurableProcessor becomes a ConfigurablePromptDataProcessorDef,
  // and JAXB keeps document order.
  @XmlElementWrapper(name = "processors")
  @XmlElements({@XmlElement(name = "processor", type = PromptDataProcessorDef.class),
                @XmlElement(name = "configurableProcessor", type = ConfigurablePromptDataProcessorDef.class)})
  private List<IPromptDataProcessorDef> processors = null;

  public String getContentUrl()
    {
    return contentUrl;
    }

  public void setContentUrl(final String contentUrl)
    {
    this.contentUrl = contentUrl;
    }

  public String getPageDefinitionURL()
    {
    return pageDefinitionUrl;
    }

  public void setPageDefinitionURL(final String pageDefinitionURL) throws PropertyValidationException
    {
    this.pageDefinitionUrl = pageDefinitionURL;
    }

  public boolean getIsContentUrlExternal()
    {
    return isContentUrlExternal != null ?  isContentUrlExternal.booleanValue() : false;
    }

  public void setIsContentUrlExternal(final boolean isContentUrlExternal)
    {
    this.isContentUrlExternal = isContentUrlExternal;
    }

  public String getBrowserElementId()
    {
    return browserElementId;
    }

  public void setBrowserElementId(final String browserElementId)
    {
    this.browserElementId = browserElementId;
    }

  public String getPromptClassname()
    {
    return promptClassname;
    }

  public void setPromptClassname(final String promptClassname)
    {
    this.promptClassname = promptClassname;
    }

  public void setWindowType(final String windowType)
    {
    this.windowType = windowType;
    }

  public String getWindowType()
    {
    // Returns an empty string when no window type was set, so callers need no null check; the
    // field itself stays null and is left out of the XML.
    return windowType == null ? "" : windowType;
    }

  /**
   * The processors for this prompt mapping
   *
   * @return Processors.
   */
  public List<IPromptDataProcessorDef> getProcessors()
    {
    // Created on first read and stored, so the returned list is the live one and callers may add
    // processors to it directly; after setProcessors(null), the next read creates a fresh empty
    // list.
    if (processors == null)
      {
      processors = new ArrayList<IPromptDataProcessorDef>();
      }
    return processors;
    }

  public void setProcessors(final List<IPromptDataProcessorDef> processors)
    {
    this.processors = processors;
    }
  }
