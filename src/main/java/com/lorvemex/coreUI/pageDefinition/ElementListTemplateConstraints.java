/*
 * Holds five optional permission flags for a list of page elements: creation, edit, changing
 * bounds, removal and replacement. They are bound as XML attributes on the listTemplateConstraints
 * element. Each flag is a Boolean where null means not set, and the getters return it unchanged
 * with no default. It is the XML type of the listTemplateConstraints field in
 * ElementListPageElement.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ElementListTemplateConstraints", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "listTemplateConstraints", namespace = "http://www.lorvemex.com/core")
public class ElementListTemplateConstraints implements
		IElementListTemplateConstraints, IXMLSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "listTemplateConstraints";
	/**
	 * Built from the namespace and local name only, with no prefix.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME);
	/**
	 * Field access binds these attributes straight to the fields, and JAXB leaves a null attribute
	 * out when writing XML, so an unset flag produces no attribute.
	 */
	@XmlAttribute
	private Boolean allowCreation;
	@XmlAttribute
	private Boolean allowEdit;
	@XmlAttribute
	private Boolean allowChangeBounds;
	@XmlAttribute
	private Boolean allowRemoval;
	@XmlAttribute
	private Boolean allowReplacement;

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementListTemplateConstraints#getAllowCreation()
	 */
	public Boolean getAllowCreation() {
		return allowCreation;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementListTemplateConstraints#getAllowEdit()
	 */
	public Boolean getAllowEdit() {
		return allowEdit;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementListTemplateConstraints#getAllowChangeBounds()
	 */
	public Boolean getAllowChangeBounds() {
		return allowChangeBounds;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementListTemplateConstraints#getAllowRemoval()
	 */
	public Boolean getAllowRemoval() {
		return allowRemoval;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementListTemplateConstraints#getAllowReplacement()
	 */
	public Boolean getAllowReplacement() {
		return allowReplacement;
	}

	public void setAllowCreation(Boolean allowCreation) {
		this.allowCreation = allowCreation;
	}

	public void setAllowEdit(Boolean allowEdit) {
		this.allowEdit = allowEdit;
	}

	public void setAllowChangeBounds(Boolean allowChangeBounds) {
		this.allowChangeBounds = allowChangeBounds;
	}

	public void setAllowRemoval(Boolean allowRemoval) {
		this.allowRemoval = allowRemoval;
	}

	public void setAllowReplacement(Boolean allowReplacement) {
		this.allowReplacement = allowReplacement;
	}

	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy. Every field is an immutable Boolean, so the copy
		// shares no mutable state with the original.
		return super.clone();
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
