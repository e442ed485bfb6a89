// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes an array whose items are held under an interface type as one wrapper element holding
 * each item as the root element of its (registered) class; reads it back as an array of the
 * items' nearest common class (null when it holds no items).
 */
public class WrappedArrayAdapter extends XmlAdapter<WrappedArrayAdapter.WrappedArray, Object[]> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "wrappedArray", namespace = "http://www.lorvemex.com/core")
	public static class WrappedArray {
		@XmlAnyElement(lax = true)
		private List<Object> items = new ArrayList<Object>();
	}

	@Override
	public Object[] unmarshal(WrappedArray wrapped) {
		if ((wrapped == null) || wrapped.items.isEmpty()) {
			return null;
		}
		Class<?> common = wrapped.items.get(0).getClass();
		for (Object item : wrapped.items) {
			while (!common.isInstance(item)) {
				common = common.getSuperclass();
			}
		}
		Object[] array = (Object[]) Array.newInstance(common, wrapped.items.size());
		return wrapped.items.toArray(array);
	}

	@Override
	public WrappedArray marshal(Object[] array) {
		if (array == null) {
			return null;
		}
		WrappedArray wrapped = new WrappedArray();
		for (Object item : array) {
			wrapped.items.add(item);
		}
		return wrapped;
	}
}
