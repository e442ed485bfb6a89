// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.database.list;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of a list shown to a user, known by a text id, with the text shown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListElement", namespace = "http://www.lorvemex.com/core")
public class ListElement implements Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String id;
	@XmlAttribute
	private String description;

	public ListElement() {
	}

	public ListElement(String id, String description) {
		this.id = id;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		return description;
	}
}
