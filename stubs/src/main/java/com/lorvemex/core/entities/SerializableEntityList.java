// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Entities of any registered kinds, each written as its own element inside the list element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableEntityList", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = SerializableEntityList.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SerializableEntityList implements ISerializableEntityList {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "serializableEntityList";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAnyElement(lax = true)
	private List<Object> entities = new ArrayList<Object>();

	@Override
	public void add(IEntity entity) {
		entities.add(entity);
	}

	@Override
	public int size() {
		return entities.size();
	}

	@Override
	public IEntity get(int index) {
		return (IEntity) entities.get(index);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
