package com.lorvemex.coreUI.prompts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This type of UI event indicates an action exception has been
 * thrown in the user interface.
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (
	name = "UIActionExceptionEvent",
	namespace = "http://www.lorvemex.com/core"
)
@XmlRootElement (name = UIActionExceptionEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIActionExceptionEvent extends UIExceptionEvent implements IUIActionEvent
{
	// Action-specific exception event; shares all exception data handling with UIExceptionEvent
	// but uses its own event type.
	private static final long	serialVersionUID	= 1L;
	/**
	 * The actual name that identifies this element within the XML namespace
	 */
	public static final String	ENTITY_NAME			= "uiActionExceptionEvent";
	/**
	 * The fully qualified XML name for this element.
	 */
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	/** The type of the event, as flagged in the super class. */
	public static final String	UI_EVENT_TYPE		= "UIActionExceptionEventType";
	/** The name of the event used as the event name prefix */
	public static final String	UI_EVENT			= "UIActionExceptionEvent";

	/**
	 * Constructor
	 */
	public UIActionExceptionEvent()
	{
		super();
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with a name.
	 * @param eventName is the name of the event. Events
	 * with the same name are regarded the same.
	 */
	public UIActionExceptionEvent(String eventName)
	{
		// Name is supplied by the caller but the type is always UI_EVENT_TYPE of this class, not
		// the parent one.
		super(UI_EVENT_TYPE, eventName);
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with a name and exception.
	 * @param eventName is the name of the event. Events
	 * with the same name are regarded the same.
	 * @param e is the exception to wrap.
	 */
	public UIActionExceptionEvent(String eventName, Exception e)
	{
		super(UI_EVENT_TYPE, eventName, e);
	}
	
	@Override
	public QName getEntityQName()
	{
		// Overrides the parent QName so this subtype serializes under its own element.
		return ENTITY_QNAME;
	}
}
