// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * Writes process data as {@code <item name=".." type=".."><value>..</value></item>} elements, each
 * value typed by XML binding (xsi:type).
 */
public class WrappedApplicationProcessDataAdapter extends XmlAdapter<WrappedApplicationProcessDataAdapter.WrappedData, IApplicationProcessData> {

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "wrappedApplicationProcessData", namespace = "http://www.lorvemex.com/core")
	public static class WrappedData {
		@XmlElement(name = "item", namespace = "http://www.lorvemex.com/core")
		private List<Item> items = new ArrayList<Item>();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "wrappedApplicationProcessDataItem", namespace = "http://www.lorvemex.com/core")
	public static class Item {
		@XmlAttribute(name = "name")
		private String name;

		@XmlAttribute(name = "type")
		private String type;

		@XmlElement(name = "value", namespace = "http://www.lorvemex.com/core")
		private Object value;
	}

	@Override
	public IApplicationProcessData unmarshal(WrappedData wrapped) throws Exception {
		if (wrapped == null)
			return null;
		ApplicationProcessData data = new ApplicationProcessData();
		for (Item item : wrapped.items)
			data.setData(new ApplicationProcessDataType(item.name, item.type), item.value);
		return data;
	}

	@Override
	public WrappedData marshal(IApplicationProcessData data) throws Exception {
		if (data == null)
			return null;
		WrappedData wrapped = new WrappedData();
		for (IApplicationProcessDataType type : data) {
			Item item = new Item();
			item.name = type.getName();
			item.type = type.getJavaInterfaceName();
			item.value = data.get(type.getName());
			wrapped.items.add(item);
		}
		return wrapped;
	}
}
