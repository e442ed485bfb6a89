// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import com.lorvemex.core.utilities.XMLException;

import java.lang.reflect.Constructor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes an exception as its class name, error code and description, and reads it back as that
 * class when it takes (errorCode, description), otherwise as an XMLException.
 */
public class XMLExceptionAdapter extends XmlAdapter<XMLExceptionAdapter.ExceptionValue, Throwable> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "exceptionValue", namespace = "http://www.lorvemex.com/core")
	public static class ExceptionValue {
		@XmlAttribute
		private String className;
		private String errorCode;
		private String description;
	}

	@Override
	public ExceptionValue marshal(Throwable t) {
		if (t == null) {
			return null;
		}
		ExceptionValue value = new ExceptionValue();
		value.className = t.getClass().getName();
		if (t instanceof XMLException) {
			value.errorCode = ((XMLException) t).getErrorCode();
			value.description = ((XMLException) t).getDescription();
		} else {
			value.description = t.getMessage();
		}
		return value;
	}

	@Override
	public Throwable unmarshal(ExceptionValue value) {
		if (value == null) {
			return null;
		}
		try {
			Class<?> clazz = Class.forName(value.className);
			if (XMLException.class.isAssignableFrom(clazz)) {
				Constructor<?> constructor = clazz.getConstructor(String.class, String.class);
				return (Throwable) constructor.newInstance(value.errorCode, value.description);
			}
		} catch (Exception e) {
			// fall back to the base exception below
		}
		return new XMLException(value.errorCode, value.description);
	}
}
