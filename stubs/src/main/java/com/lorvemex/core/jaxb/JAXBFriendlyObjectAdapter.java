// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes any value XML binding cannot write by itself: a string, number, boolean or date as text
 * with its class name; a map as entries; a list as items; anything else (an entity) as the root
 * element of its registered class.
 */
public class JAXBFriendlyObjectAdapter extends XmlAdapter<JAXBFriendlyObjectAdapter.JAXBFriendlyObject, Object> {

	private static final String MAP = "map";
	private static final String LIST = "list";

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "jaxbFriendlyObject", namespace = "http://www.lorvemex.com/core")
	public static class JAXBFriendlyObject {
		@XmlAttribute
		String type;
		@XmlAttribute
		String value;
		@XmlElement(name = "entry", namespace = "http://www.lorvemex.com/core")
		List<Entry> entries;
		@XmlElement(name = "item", namespace = "http://www.lorvemex.com/core")
		List<JAXBFriendlyObject> items;
		@XmlAnyElement(lax = true)
		Object entity;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "jaxbFriendlyEntry", namespace = "http://www.lorvemex.com/core")
	public static class Entry {
		@XmlAttribute
		String key;
		@XmlElement(namespace = "http://www.lorvemex.com/core")
		JAXBFriendlyObject value;
	}

	@Override
	public JAXBFriendlyObject marshal(Object object) {
		if (object == null) {
			return null;
		}
		JAXBFriendlyObject f = new JAXBFriendlyObject();
		if (object instanceof Map) {
			f.type = MAP;
			f.entries = new ArrayList<Entry>();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) object).entrySet()) {
				Entry entry = new Entry();
				entry.key = String.valueOf(e.getKey());
				entry.value = marshal(e.getValue());
				f.entries.add(entry);
			}
		} else if (object instanceof Collection) {
			f.type = LIST;
			f.items = new ArrayList<JAXBFriendlyObject>();
			for (Object item : (Collection<?>) object) {
				f.items.add(marshal(item));
			}
		} else if (object instanceof Date) {
			f.type = Date.class.getName();
			f.value = String.valueOf(((Date) object).getTime());
		} else if ((object instanceof String) || (object instanceof Number) || (object instanceof Boolean)
				|| (object instanceof Character)) {
			f.type = object.getClass().getName();
			f.value = object.toString();
		} else {
			f.entity = object;
		}
		return f;
	}

	@Override
	public Object unmarshal(JAXBFriendlyObject f) throws Exception {
		if (f == null) {
			return null;
		}
		if (MAP.equals(f.type)) {
			Map<String, Object> map = new HashMap<String, Object>();
			if (f.entries != null) {
				for (Entry entry : f.entries) {
					map.put(entry.key, unmarshal(entry.value));
				}
			}
			return map;
		}
		if (LIST.equals(f.type)) {
			List<Object> list = new ArrayList<Object>();
			if (f.items != null) {
				for (JAXBFriendlyObject item : f.items) {
					list.add(unmarshal(item));
				}
			}
			return list;
		}
		if (f.type == null) {
			return f.entity;
		}
		if (Date.class.getName().equals(f.type)) {
			return new Date(Long.parseLong(f.value));
		}
		if (Character.class.getName().equals(f.type)) {
			return Character.valueOf(f.value.charAt(0));
		}
		Class<?> c = Class.forName(f.type);
		if ((c == String.class) || (c == BigDecimal.class) || (c == BigInteger.class)) {
			return c.getConstructor(String.class).newInstance(f.value);
		}
		Method valueOf = c.getMethod("valueOf", String.class);
		return valueOf.invoke(null, f.value);
	}
}
