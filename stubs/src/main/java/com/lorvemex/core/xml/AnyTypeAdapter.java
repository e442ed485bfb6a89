// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Lets XML binding write and read a value held under an interface type as the concrete class it
 * is (xsi:type), by handing the value on unchanged.
 */
public class AnyTypeAdapter extends XmlAdapter<Object, Object> {
	@Override
	public Object unmarshal(Object value) {
		return value;
	}

	@Override
	public Object marshal(Object value) {
		return value;
	}
}
