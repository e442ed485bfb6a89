/*
 * Makes WebBeanPromptMapping into the JSF kind, adding no XML properties of its own and overriding
 * only the element QName.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JSFPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder =
{ 
})
@XmlRootElement(name = "JSFPromptMapping", namespace = "http://www.lorvemex.com/core")
public class JSFPromptMapping extends WebBeanPromptMapping
  implements IJSFPromptMapping
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "JSFPromptMapping";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /**
   * No Arg constructor just to keep JAXB happy
   */
  public JSFPromptMapping()
  {
    super();
  }

  // Passes the id, page URL, management bean class name and prompt class name to the superclass
  // unchanged and in that order. This class keeps no state of its own.
  public JSFPromptMapping(String id, String pageUrl, String managementBeanClassname, String promptClassname)
  {
    super(id, pageUrl, managementBeanClassname, promptClassname);
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
