// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a value held under an interface type as a wrapper element holding the value as the root
 * element of its (registered) class.
 */
public class WrappedObjectAdapter extends XmlAdapter<WrappedObjectAdapter.WrappedObject, Object> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "wrappedObject", namespace = "http://www.lorvemex.com/core")
	public static class WrappedObject {
		@XmlAnyElement(lax = true)
		private Object value;
	}

	@Override
	public Object unmarshal(WrappedObject wrapped) {
		return (wrapped == null) ? null : wrapped.value;
	}

	@Override
	public WrappedObject marshal(Object value) {
		if (value == null) {
			return null;
		}
		WrappedObject wrapped = new WrappedObject();
		wrapped.value = value;
		return wrapped;
	}
}
