// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.manifest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The manifest of the installed program ({@code <core:manifest>}), its values in the order set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "manifest", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "Manifest", namespace = "http://www.lorvemex.com/core")
public class Manifest implements IManifest, Serializable {
	private static final long serialVersionUID = 1L;

	/** One named value. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "ManifestAttribute", namespace = "http://www.lorvemex.com/core")
	public static class Attribute implements Serializable {
		private static final long serialVersionUID = 1L;
		@XmlAttribute
		private String name;
		@XmlValue
		private String value;

		public Attribute() {
		}

		Attribute(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	@XmlElement(name = "attribute", namespace = "http://www.lorvemex.com/core")
	private List<Attribute> attributes = new ArrayList<Attribute>();

	public String getAttribute(String name) {
		for (Attribute a : attributes)
			if (a.name.equals(name))
				return a.value;
		return null;
	}

	public void setAttribute(String name, String value) {
		for (Attribute a : attributes) {
			if (a.name.equals(name)) {
				a.value = value;
				return;
			}
		}
		attributes.add(new Attribute(name, value));
	}

	public Map<String, String> getAttributes() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Attribute a : attributes)
			map.put(a.name, a.value);
		return map;
	}

	public String toString() {
		return "Manifest" + getAttributes();
	}
}
