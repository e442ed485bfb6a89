package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The event link for a UIProcess.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "UIEventLinkDef",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {
        "event",
        "eventType"
    }
)

@XmlRootElement(name = UIEventLinkDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIEventLinkDef extends UILinkDef implements IUIEventLinkDef {
  // The link pairs an event string with an optional event type on top of the base link fields.
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "eventLink";
  public static final QName ENTITY_QNAME
      = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  /** The event triggering the link. */
  private String event = "";
  /** The event type of the link. */
  private IUIEventLinkDef.EventType eventType = null;


  /**
   * Default constructor.
   */
  public UIEventLinkDef() {
    super();
  }


  /**
   * Constructor.
   *
   * @param linkID The link ID.
   * @param event The event for the link.
   */
  public UIEventLinkDef(String linkID, String event) {
    // Empty strings fill the other two link arguments, so the link starts with no action or
    // target.
    super(linkID, "", "");
    this.event = event;
  }


  /**
   *  Constructor.
   *
   *  @param linkID The link ID.
   *  @param event The event for the link.
   *  @param actionID The action ID if necessary.
   */
  public UIEventLinkDef(String linkID, String event, String actionID) {
    // The action ID goes in the second argument, and the third is left empty.
    super(linkID, actionID, "");
    this.event = event;
  }


  @Override
  public void setEvent(String event) throws PropertyValidationException {
    this.event = event;
  }


  @Override
  public String getEvent() {
    return event;
  }


  @Override
  public IUIEventLinkDef.EventType getEventType() {
    return eventType;
  }


  public void setEventType(IUIEventLinkDef.EventType eventType) {
    this.eventType = eventType;
  }


  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

}
