// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;

/**
 * {@code <core:batch>}: several entities in one document, each an element of a registered entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = Batch.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "Batch", namespace = "http://www.lorvemex.com/core")
public class Batch implements IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "batch";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAnyElement(lax = true)
	private List<Object> contents = new ArrayList<Object>();

	/**
	 * The entities in the batch, in document order.
	 */
	public List<IEntity> getContents() {
		List<IEntity> entities = new ArrayList<IEntity>();
		for (Object o : contents) {
			if (o instanceof IEntity) {
				entities.add((IEntity) o);
			}
		}
		return entities;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
