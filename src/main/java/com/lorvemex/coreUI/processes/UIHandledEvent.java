package com.lorvemex.coreUI.processes;

import com.lorvemex.core.events.IEvent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class is a special implementation of an event. Event name is used to distinguish events.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIHandledEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "uiHandledEvent", namespace = "http://www.lorvemex.com/core")
public class UIHandledEvent implements IUIHandledEvent, Serializable
{
  /**
   * The entity name.
   * <p>
   * Used to uniquely identify the entity in XML.
   *
   */
  public static final String ENTITY_NAME = "uiHandledEvent";

  /**
   * Fully qualified name of this entity.
   *
   */
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /**
   * Used by java serialisation to indicate different serialised versions.
   *
   */
  private static final long serialVersionUID = 1L;

  // private instance variables.
  @XmlAttribute
  private String name = "";

  // constructors

  /**
   * Zero argument constructor for use by XML Marshalling.
   *
   */
  @SuppressWarnings("unused") // This constructor will always be unused as it is only used by the XML marshalling classes.
  private UIHandledEvent()
  {
  }
  
  /**
   * Constructor.
   *
   * @param name The name of the event.
   *
   */
  public UIHandledEvent(String name)
  {
    // The name is stored as given and may be null. equals and hashCode both handle a null name.
    this.name = name;
  }

  // implemented interface methods

  /**
   * Gets the name of the event.
   *
   * @return The name of the event.
   *
   * @see com.lorvemex.coreUI.processes.IUIHandledEvent#getName()
   *
   */
  public String getName()
  {
    return this.name;
  }

  // overridden methods from object

  /**
   * Gets the {@link QName} of this data type.
   *
   * @return The {@link QName} of this data type.
   *
   */
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  /**
   * Implementation of equals.
   *
   * @param test Object to compare to.
   *
   * @return <code>true</code> if our names are the same or both null.
   *
   * @see java.lang.Object#equals(java.lang.Object)
   *
   */
  public boolean equals(Object test)
  {
    if (test instanceof IUIHandledEvent)
    {
      IUIHandledEvent handledEvent = (IUIHandledEvent)test;
      // A name counts as equal to another handled event's name if both are non-null and equal, or
      // if both are null. The same rule is applied to IEvent names below.
      if (this.name != null && handledEvent.getName() != null && this.name.equals(handledEvent.getName()) == true)
        return true;
      if (this.name == null && handledEvent.getName() == null)
        return true;
    }
    
    // An IEvent whose event name matches is also treated as equal. The reverse comparison depends
    // on that IEvent's own equals, so the relation may not be symmetric.
    if (test instanceof IEvent)
    {
      IEvent event = (IEvent)test;
      if (this.name != null && event.getEventName() != null && this.name.equals(event.getEventName()) == true)
        return true;
      if (this.name == null && event.getEventName() == null)
        return true;      
    }
    return false;
  }

  /**
   * Gets the hash code for this event based on the name.
   *
   * @return The hash code for this event based on the name.
   *
   * @see java.lang.Object#hashCode()
   *
   */
  public int hashCode()
  {
    // The hash uses only the name, with 0 for a null name, so it stays consistent with equals.
    // Changing what equals compares means changing this as well.
    return this.name != null ? this.name.hashCode() : 0;
  }

  /**
   * Returns the properties of this object as a {@link String}
   *
   * @return {@link String} representation of the properties.
   *
   * @see java.lang.Object#toString()
   *
   */
  public String toString()
  {
    // A null name makes this return null rather than a string.
    return this.name;
  }
}
