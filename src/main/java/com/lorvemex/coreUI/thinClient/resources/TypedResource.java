/*
 * A server resource that also carries a string resource type, mapped by JAXB to the typedResource
 * element in the core namespace. Fields are read and written directly, so the inherited client id,
 * URL, last-modified time and database-lookup flag travel as attributes alongside the type.
 */
package com.lorvemex.coreUI.thinClient.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name="TypedResource")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "typedResource")
public class TypedResource extends ServerResource implements ITypedResource {

	private static final long serialVersionUID = 1L;
	/**The name of the entity*/
	public static final String ENTITY_NAME = "typedResource";
	/**The QName of the entity*/
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The XML attribute is named type, not resourceType, so documents written or read must use
	 * type; the field stays null until it is set or read in.
	 */
	@XmlAttribute(name="type")
	private String resourceType;

	/**
	 * @return the resourceType
	 */
	public String getResourceType() {
		return resourceType;
	}

	/**
	 * @param resourceType
	 *            the resourceType to set
	 */
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
}
