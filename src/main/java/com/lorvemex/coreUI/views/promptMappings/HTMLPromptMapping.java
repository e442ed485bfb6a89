/*
 * Marks a web prompt mapping as the HTML kind. Its propOrder is empty, so it binds no XML
 * properties of its own, and it only overrides the element QName, leaving all stored data in
 * WebPromptMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HTMLPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder =
{ 
})
@XmlRootElement(name = "HTMLPromptMapping", namespace = "http://www.lorvemex.com/core")
public class HTMLPromptMapping extends WebPromptMapping implements IHTMLPromptMapping
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "HTMLPromptMapping";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /**
   * No Arg constructor just to keep JAXB happy
   */
  public HTMLPromptMapping()
  {
    super();
  }

  // Passes id, name and promptClassname to the superclass.
  public HTMLPromptMapping(String id, String name, String promptClassname)
  {
    super(id, name, promptClassname);
  }
  
  // This override makes instances identify as HTMLPromptMapping in the core namespace instead of
  // using the supertype's value.
  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
