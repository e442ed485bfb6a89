// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of a list shown to a user: the value it stands for and the text shown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleListElement", namespace = "http://www.lorvemex.com/core")
public class SimpleListElement implements ISimpleListElement, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlElement
	private Object key;
	@XmlAttribute
	private String description;

	public SimpleListElement() {
	}

	public SimpleListElement(Object key, String description) {
		this.key = key;
		this.description = description;
	}

	public Object getKey() {
		return key;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return description;
	}
}
