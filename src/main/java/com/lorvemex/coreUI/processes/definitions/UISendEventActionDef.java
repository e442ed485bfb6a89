/*
 * Defines a UI action that names an event to send. JAXB binds it from its single eventName field
 * and writes it as a sendEventAction element in the core namespace, and getEntityQName overrides
 * the parent's so that element name is reported.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UISendEventActionDef", namespace="http://www.lorvemex.com/core")
@XmlRootElement (name = UISendEventActionDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UISendEventActionDef extends UIActionDef
    implements IUISendEventActionDef
{
  /**
   * Name used for the element when not part of another entity
   */
  public static final String ENTITY_NAME = "sendEventAction";

  /**
   * QName of element when not part of another entity
   */
  public static final QName ENTITY_QNAME = 
      new QName("http://www.lorvemex.com/core", ENTITY_NAME , "core");

  private static final long serialVersionUID = 1L;

  // Starts empty rather than null, so an action built without a name still returns a non-null
  // string; the setter stores any value as given, null included.
  private String eventName = "";

  @Override
  public String getEventName() { return eventName; }

  public void setEventName(String eventName) 
      throws PropertyValidationException
  { 
    this.eventName = eventName;
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
