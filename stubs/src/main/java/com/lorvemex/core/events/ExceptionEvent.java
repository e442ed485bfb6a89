// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

import com.lorvemex.core.xml.XMLExceptionAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * An event carrying the exception it tells of; the exception goes to XML as its class, error code
 * and description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExceptionEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ExceptionEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ExceptionEvent extends Event implements IExceptionEvent {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "exceptionEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlJavaTypeAdapter(XMLExceptionAdapter.class)
	private Throwable exception;

	public ExceptionEvent() {
	}

	public ExceptionEvent(String eventType, String eventName) {
		super(eventType, eventName);
	}

	public ExceptionEvent(String eventType, String eventName, Exception exception) {
		super(eventType, eventName);
		this.exception = exception;
	}

	@Override
	public Exception getException() {
		// An unmarshalled exception is always an Exception; a plain Throwable is wrapped.
		if (exception == null || exception instanceof Exception) {
			return (Exception) exception;
		}
		return new Exception(exception);
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	@Override
	public String toString() {
		return super.toString() + " exception=" + exception;
	}
}
