package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Prompt mapping for a pageDefinition-based prompt. This takes the
 * same form as a <code>WebBeanPromptMapping</code>. The additional information is the
 * URL for the Page Definition only.
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "PageDefPromptMapping", namespace = "http://www.lorvemex.com/core",
          propOrder = { "pageDefinitionURL" })
@XmlRootElement (name = PageDefPromptMapping.ENTITY_NAME,
                 namespace = "http://www.lorvemex.com/core")
public class PageDefPromptMapping extends WebBeanPromptMapping implements IPageDefPromptMapping
  {
  /** Serial Version UID. */
  private static final long serialVersionUID = 1L;

  public static final String   ENTITY_NAME = "pageDefPromptMapping";
  public static final QName    ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /**
   * Default constructor, used by JAXB.
   */
  public PageDefPromptMapping()
    {
    }

  /**
   * Creates a mapping with the given URLs and class names.
   */
  public PageDefPromptMapping(final String url, final String pageUrl,
                              final String managementBeanClassname,
                              final String promptClassname)
    {
    // The URL becomes the prompt URL that getPageDefinitionURL falls back to.
    super(url, pageUrl, managementBeanClassname, promptClassname);
    }

  /** The PageDefinition URL; falls back to the prompt URL when not set. */
  private String pageDefinitionURL = null;

  @Override
  public QName getEntityQName()
    {
    return ENTITY_QNAME;
    }

  public String getPageDefinitionURL()
    {
    // Falls back to the prompt URL from getUrl while no page definition URL is set. A null URL
    // argument restores that fallback.
    return pageDefinitionURL != null ? pageDefinitionURL : getUrl();
    }

  public void setPageDefinitionURL(final String pageDefinitionURL) throws PropertyValidationException
    {
    this.pageDefinitionURL = pageDefinitionURL;
    }
  }
