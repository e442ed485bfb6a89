/*
 * A server resource for a font pack, mapped by JAXB to the fontPackResource element in the core
 * namespace. It adds no fields of its own, so its XML attributes are those declared on
 * ServerResource; it only overrides getEntityQName to report its own element name.
 */
package com.lorvemex.coreUI.thinClient.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name="FontPackResource")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "fontPackResource")
public class FontPackResource extends ServerResource implements IFontPackResource {

	private static final long serialVersionUID = 1L;
	/**The name of the entity*/
	public static final String ENTITY_NAME = "fontPackResource";
	/**The QName of the entity*/
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
}
