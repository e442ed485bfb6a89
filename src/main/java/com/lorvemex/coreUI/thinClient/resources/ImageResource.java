/*
 * A server resource for an image, mapped by JAXB to the imageResource element in the core
 * namespace, which ButtonImageResource extends to add width and height. It declares no fields
 * itself and overrides getEntityQName so the reported name is imageResource rather than
 * serverResource.
 */
package com.lorvemex.coreUI.thinClient.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name="ImageResource")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "imageResource")
public class ImageResource extends ServerResource implements IImageResource {

	private static final long serialVersionUID = 1L;
	/**The name of the entity*/
	public static final String ENTITY_NAME = "imageResource";
	/**The QName of the entity*/
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
}
