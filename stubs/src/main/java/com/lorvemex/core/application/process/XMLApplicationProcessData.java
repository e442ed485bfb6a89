// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;

/**
 * Process data that can be sent as XML ({@code <core:applicationProcessData>}): each item with its
 * name, type and value (text, number, flag, date, list, map or an entity bound to XML).
 */
@XmlRootElement(name = XMLApplicationProcessData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "XMLApplicationProcessData", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.NONE)
public class XMLApplicationProcessData extends ApplicationProcessData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "applicationProcessData";

	/** One item as XML. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "XMLApplicationProcessDataItem", namespace = "http://www.lorvemex.com/core")
	public static class Item {
		@XmlAttribute
		private String name;
		@XmlAttribute
		private String type;
		@XmlElement(namespace = "http://www.lorvemex.com/core")
		@XmlJavaTypeAdapter(JAXBFriendlyObjectAdapter.class)
		private Object value;
	}

	/** The items, filled only while the data is written or read as XML. */
	@XmlElement(name = "item", namespace = "http://www.lorvemex.com/core")
	private List<Item> items;

	public XMLApplicationProcessData() {
		super();
	}

	/**
	 * Process data holding the items of the data given.
	 */
	public XMLApplicationProcessData(IApplicationProcessData data) throws ApplicationProcessException {
		super();
		addAll(data);
	}

	void beforeMarshal(Marshaller marshaller) {
		items = new ArrayList<Item>();
		for (IApplicationProcessDataType type : this) {
			Item item = new Item();
			item.name = type.getName();
			item.type = type.getJavaInterfaceName();
			item.value = get(type.getName());
			items.add(item);
		}
	}

	void afterMarshal(Marshaller marshaller) {
		items = null;
	}

	void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		if (items != null) {
			for (Item item : items)
				put(item.name, item.value, item.type);
		}
		items = null;
	}

	private void put(String name, Object value, String type) {
		try {
			setData(new ApplicationProcessDataType(name, type == null ? Object.class.getName() : type), value);
		}
		catch (ApplicationProcessException e) {
			throw new IllegalStateException("The item " + name + " cannot be read: " + e.getMessage(), e);
		}
	}
}
