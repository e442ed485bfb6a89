/*
 * A JAXB-mapped page definition, read and written as the qualified 'portalPage' element. Its only
 * addition to the base page definition is reporting its own entity qualified name.
 */
package com.lorvemex.coreUI.pageDefinition.portal;

import com.lorvemex.coreUI.pageDefinition.PageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Definition for a portal page.
 * This definition adds no extra functionality over and above the Page Definition
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortalPageDefinition"  , namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="portalPage", namespace="http://www.lorvemex.com/core")
public class PortalPageDefinition extends PageDefinition implements IPortalPageDefinition
{
	/**
	 * UID
	 */
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME="portalPage";

	/**
	 * Built from the same namespace and local name as the root element mapping above, with the
	 * 'core' prefix.
	 */
	public static final QName ENTITY_QNAME= new QName( "http://www.lorvemex.com/core", ENTITY_NAME,"core");

	/**
	 * Returns the class constant, so every instance reports the same qualified name.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
