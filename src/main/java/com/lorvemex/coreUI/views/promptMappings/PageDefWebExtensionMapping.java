/*
 * Web-tier counterpart of the page definition extension mapping. It extends WebExtensionMapping,
 * implements both IPageDefExtensionMapping and IWebExtensionMapping, and carries a page definition
 * URL and an included element id. PromptMapping binds it from extension elements named
 * PageDefWebExtensionMapping. Its data type pairs its own data type name with the
 * IPageDefExtensionMapping interface name, the same interface the non-web mapping uses, while its
 * qualified name is distinct.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Concrete implementation of PageDefExtensionMapping for web tier
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="PageDefWebExtensionMapping",
         namespace="http://www.lorvemex.com/core",
         propOrder={"pageDefinitionURL", "includedElementId"})
@XmlRootElement(name = "PageDefWebExtensionMapping", namespace = "http://www.lorvemex.com/core")
public class PageDefWebExtensionMapping extends WebExtensionMapping implements IPageDefExtensionMapping, IWebExtensionMapping
  {
  /** Logger for this class */
  private static final Logger  logger      =  Logger.getLogger(PageDefWebExtensionMapping.class);

  /** Serial Version UID. */
  private static final long serialVersionUID = 1L;

  /** Entity Name. */
  public static final String                    ENTITY_NAME    = "PageDefWebExtensionMapping";                                                                  //$NON-NLS-1$
  /** Entity Qualified Name */
  public static final QName                     ENTITY_QNAME   = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** Data Type String for Entity. */
  public static final String                    ENTITY_DATA_TYPE_NAME  = "lorvemex.coreUI.views.promptMappings.PageDefWebExtensionMapping";                    //$NON-NLS-1$
  /** Data Type for this definition. */
  public static final IApplicationProcessDataType     ENTITY_DATA_TYPE                                = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPageDefExtensionMapping.class.getName());

  // Both fields start null and are omitted from the XML until set; the getters return an empty
  // string in their place.
  private String pageDefinitionURL = null;
  private String includedElementId = null;

  public void setPageDefinitionURL(final String pageDefinitionURL) throws PropertyValidationException
    {
    this.pageDefinitionURL = pageDefinitionURL;
    }

  // Example: a mapping read from XML with no pageDefinitionURL element yields an empty string here
  // rather than null.
  public String getPageDefinitionURL()
    {
    return pageDefinitionURL == null ? "" : pageDefinitionURL;
    }

  public void setIncludedElementId(final String includedElementId)
    {
    this.includedElementId = includedElementId;
    }

  public String getIncludedElementId()
    {
    return includedElementId == null ? "" : includedElementId;
    }

  @Override
  public IApplicationProcessDataType getEntityDataType()
    {
    // Returns the one static instance shared by all objects of this class.
    return ENTITY_DATA_TYPE;
    }

  @Override
  public QName getEntityQName()
    {
    // Identifies this entity as PageDefWebExtensionMapping in the core namespace, prefix core.
    return ENTITY_QNAME;
    }

  }
