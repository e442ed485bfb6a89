// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a map of strings as entry elements, each with its key as an attribute and its value as
 * text; reads it back as a HashMap.
 */
public class SimpleMapAdapter extends XmlAdapter<SimpleMapAdapter.SimpleMap, Map<String, String>> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "simpleMap", namespace = "http://www.lorvemex.com/core")
	public static class SimpleMap {
		@XmlElement(name = "entry", namespace = "http://www.lorvemex.com/core")
		List<Entry> entries = new ArrayList<Entry>();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "simpleMapEntry", namespace = "http://www.lorvemex.com/core")
	public static class Entry {
		@XmlAttribute
		String key;
		@XmlValue
		String value;
	}

	/**
	 * The map the entries are read into.
	 */
	protected Map<String, String> newMap() {
		return new HashMap<String, String>();
	}

	@Override
	public Map<String, String> unmarshal(SimpleMap simpleMap) {
		if (simpleMap == null) {
			return null;
		}
		Map<String, String> map = newMap();
		for (Entry entry : simpleMap.entries) {
			map.put(entry.key, entry.value);
		}
		return map;
	}

	@Override
	public SimpleMap marshal(Map<String, String> map) {
		if (map == null) {
			return null;
		}
		SimpleMap simpleMap = new SimpleMap();
		for (Map.Entry<String, String> e : map.entrySet()) {
			Entry entry = new Entry();
			entry.key = e.getKey();
			entry.value = e.getValue();
			simpleMap.entries.add(entry);
		}
		return simpleMap;
	}
}
