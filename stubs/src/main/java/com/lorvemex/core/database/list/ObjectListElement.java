// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of a list shown to a user that carries the object it stands for (an entity, written as
 * its own element) with the text shown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectListElement", namespace = "http://www.lorvemex.com/core")
public class ObjectListElement implements ISimpleListElement, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAnyElement(lax = true)
	private Object object;
	@XmlAttribute
	private String description;

	public ObjectListElement() {
	}

	public ObjectListElement(Object object, String description) {
		this.object = object;
		this.description = description;
	}

	public Object getKey() {
		return object;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return description;
	}
}
