package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A UI event indicating an exception.
 *
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (
	name = "UIExceptionEvent",
	namespace = "http://www.lorvemex.com/core"
)

@XmlRootElement (name = UIExceptionEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIExceptionEvent extends UIEvent implements IUIExceptionEvent
{
	// Exception event that keeps a serializable summary of the exception alongside the exception
	// itself.
	private static final long	serialVersionUID	= 1L;
	/**
	 * The actual name that identifies this element within the XML namespace
	 */
	public static final String	ENTITY_NAME			= "uiExceptionEvent";
	/**
	 * The fully qualified XML name for this element.
	 */
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	/** The type of the event, as flagged in the super class. */
	public static final String	UI_EVENT_TYPE		= "UIExceptionEventType";
	/** The name of the event used as the event name prefix */
	public static final String	UI_EVENT			= "UIExceptionEvent";

	/** The exception that is associated with this event */
	@XmlTransient
	private Exception exception = null;
	// These three strings are what crosses XML, as the exception field is transient; they start
	// empty so getters never return null by default.
	private String className = "";
	private String message = "";
	private String stackTraceTopLine = "";



	/**
	 * Constructor
	 */
	public UIExceptionEvent()
	{
		// Use the default name for Exception events
		super(UI_EVENT_TYPE, UI_EVENT);
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with an exception.
	 * @param e is the exception to associate with the event.
	 */
	public UIExceptionEvent(Exception e)
	{
		// Use the default name for Exception events
		super(UI_EVENT_TYPE, UI_EVENT);

		// Fills the summary fields from the exception at construction time.
		setException(e);
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with a name.
	 * @param eventName is the name of the event. Events
	 * with the same name are regarded the same.
	 */
	public UIExceptionEvent(String eventName)
	{
		super(UI_EVENT_TYPE, eventName);
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with the name of a handled event.
	 * @param handledEvent is the handled event that should be processed.
	 */
	public UIExceptionEvent(IUIHandledEvent handledEvent)
	{
		// Reuses the handled event's name so the exception is matched to that event; handledEvent
		// must not be null.
		super(UI_EVENT_TYPE, handledEvent.getName());
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with a type and a name.
	 * @param eventType is the type of event - note
	 * this is NOT the same as the name. The type
	 * determines how the event should be handled,
	 * and allows wildcard processing.
	 * @param eventName is the name of the event. Events
	 * with the same name are regarded the same.
	 */
	protected UIExceptionEvent(String eventType, String eventName)
	{
		super(eventType, eventName);
	}

	/**
	 * Overloaded constructor which initialises the event
	 * with a type and a name and an exception.
	 * @param eventType is the type of event - note
	 * this is NOT the same as the name. The type
	 * determines how the event should be handled,
	 * and allows wildcard processing.
	 * @param eventName is the name of the event. Events
	 * with the same name are regarded the same.
	 * @param e is the exception to wrap.
	 */
	protected UIExceptionEvent(String eventType, String eventName, Exception e)
	{
		super(eventType, eventName);
		setException(e);
	}

	/**
	 * @return Returns the exception.
	 */
	public Exception getException()
	{
		return exception;
	}

	/**
	 * @param e is the exception to set.
	 */
	public void setException(Exception e)
	{
		// A null exception clears only the reference; the previous summary fields are kept.
		exception = e;
		if (e != null) {
			className = e.getClass().getName();
			// getMessage may return null, so message can become null here even though setMessage
			// refuses null.
			message = e.getMessage();
			// Exceptions created without a stack trace leave the top line unchanged instead of
			// failing on index 0.
			if (e.getStackTrace().length != 0) {
				stackTraceTopLine = e.getStackTrace()[0].toString();
			}
		}
	}

	public String getSimpleName() {
		int index;
		// For example "java.io.IOException" gives "IOException"; a name with no dot is returned
		// whole.
		if ((index = className.lastIndexOf('.')) != -1) {
			return className.substring(index + 1);
		} else {
			return className;
		}
	}

	public String getFullName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) throws PropertyValidationException {
		// Setters reject null so deserialized events keep the non-null defaults.
		if (className == null) {
			throw new PropertyValidationException("className", className, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.className = className;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) throws PropertyValidationException {
		if (message == null) {
			throw new PropertyValidationException("message", message, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.message = message;
	}

	/**
	 * @return the stackTraceTopLine
	 */
	public String getStackTraceTop() {
		return stackTraceTopLine;
	}

	/**
	 * @param stackTraceTopLine the stackTraceTopLine to set
	 */
	public void setStackTraceTop(String stackTraceTopLine) throws PropertyValidationException {
		if (stackTraceTopLine == null) {
			throw new PropertyValidationException("stackTraceTop", stackTraceTopLine, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.stackTraceTopLine = stackTraceTopLine;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
