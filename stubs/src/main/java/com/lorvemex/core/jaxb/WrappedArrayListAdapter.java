// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a list whose items are held under interface types as one wrapper element holding each
 * item as the root element of its (registered) class; reads it back as an ArrayList.
 */
public class WrappedArrayListAdapter extends XmlAdapter<WrappedArrayListAdapter.WrappedList, List<Object>> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "wrappedList", namespace = "http://www.lorvemex.com/core")
	public static class WrappedList {
		@XmlAnyElement(lax = true)
		private List<Object> items = new ArrayList<Object>();
	}

	@Override
	public List<Object> unmarshal(WrappedList wrapped) {
		return (wrapped == null) ? null : new ArrayList<Object>(wrapped.items);
	}

	@Override
	public WrappedList marshal(List<Object> list) {
		if (list == null) {
			return null;
		}
		WrappedList wrapped = new WrappedList();
		wrapped.items.addAll(list);
		return wrapped;
	}
}
