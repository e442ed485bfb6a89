/*
 * Exception event for device failures that keeps the operation in progress, the event source and
 * an error code alongside the wrapped exception, and is bound to XML through its fields.
 * Constructors that take an exception first run the no-argument constructor to fix the
 * DeviceException type and name, then call setException, which copies the error code when the
 * exception is a DeviceException. The three-argument constructor swallows the validation errors
 * raised for a null operation or source, so those keep their empty-string defaults.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.ExceptionEvent;
import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceExceptionEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = DeviceExceptionEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DeviceExceptionEvent extends ExceptionEvent implements IDeviceExceptionEvent {

	/**
	 * Name of the entity.
	 */
	public static final String ENTITY_NAME = "deviceExceptionEvent";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	private static final long serialVersionUID = 1L;

	private static final String DEVICE_EXCEPTION_EVENT_TYPE = "DeviceExceptionEventType";
	private static final String DEVICE_EXCEPTION_EVENT = "DeviceException";

	/**
	 * Empty strings are the defaults, so an event built without these values still returns
	 * non-null text for them.
	 */
	private String operation = "";
	private String eventSource = "";
	private String errorCode = "";

	/*
	 * Initialise
	 */
	public DeviceExceptionEvent() {
		super(DEVICE_EXCEPTION_EVENT_TYPE, DEVICE_EXCEPTION_EVENT);
	}

	/**
	 * Constructor
	 * 
	 * @param e
	 */
	public DeviceExceptionEvent(XMLException e) {
		this();
		this.setException(e);
	}

	public DeviceExceptionEvent(XMLException e, String operation, String eventSource) {
		this();
		this.setException(e);
		try {
			this.setOperation(operation);
		} catch (PropertyValidationException e1) {
			// a null value leaves the default
		}
		try {
			this.setEventSource(eventSource);
		} catch (PropertyValidationException e1) {
			// a null value leaves the default
		}
	}

	/**
	 * Skips the fixed defaults so a caller can set its own event type and name.
	 */
	public DeviceExceptionEvent(String eventType, String eventName) {
		super(eventType, eventName);
	}

	/**
	 * @see com.lorvemex.core.events.ExceptionEvent#setException(java.lang.Exception)
	 */
	@Override
	public void setException(Exception e) {
		super.setException(e);

		// Other exception types leave errorCode as it was, empty unless set earlier.
		if (e instanceof DeviceException) {
			this.errorCode = ((DeviceException) e).getErrorCode();
		}
	}

	public String getOperation() {
		return this.operation;
	}

	public void setOperation(String operation) throws PropertyValidationException {
		if (operation == null) {
			throw new PropertyValidationException("operation", operation, "CannotBeNull",
					"CANNOT_BE_NULL");
		}
		this.operation = operation;
	}

	public String getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Unlike the operation and source setters, this one accepts null and does not throw here.
	 */
	public void setErrorCode(String errorCode) throws PropertyValidationException {
		this.errorCode = errorCode;
	}

	public String getEventSource() {
		return this.eventSource;
	}

	public void setEventSource(String eventSource) throws PropertyValidationException {
		if (eventSource == null) {
			throw new PropertyValidationException("eventSource", eventSource, "CannotBeNull",
					"CANNOT_BE_NULL");
		}
		this.eventSource = eventSource;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
