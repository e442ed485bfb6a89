/*
 * Holds optional edit, bounds change, replacement and removal permissions for a single page
 * element, plus a render mode, all bound as XML attributes on templateConstraints. The flags are
 * Booleans where null means not set, and their getters return them unchanged. Only the render mode
 * falls back to a default value.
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
@XmlType(name = "ElementTemplateConstraints", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "templateConstraints", namespace = "http://www.lorvemex.com/core")
public class ElementTemplateConstraints implements IElementTemplateConstraints, IXMLSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "templateConstraints";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", 
			ENTITY_NAME, "core");
	@XmlAttribute
	private Boolean allowEdit;
	@XmlAttribute
	private Boolean allowChangeBounds;
	@XmlAttribute
	private Boolean allowReplacement;
	@XmlAttribute
	private Boolean allowRemoval;
	/**
	 * Null when the attribute is missing from the XML or was never set.
	 */
	@XmlAttribute
	private RenderMode renderMode;

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementTemplateConstraints#getAllowEdit()
	 */
	public Boolean getAllowEdit() {
		return allowEdit;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementTemplateConstraints#getAllowChangeBounds()
	 */
	public Boolean getAllowChangeBounds() {
		return allowChangeBounds;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementTemplateConstraints#getAllowReplacement()
	 */
	public Boolean getAllowReplacement() {
		return allowReplacement;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IElementTemplateConstraints#getAllowRemoval()
	 */
	public Boolean getAllowRemoval() {
		return allowRemoval;
	}

	public void setAllowEdit(Boolean allowEdit) {
		this.allowEdit = allowEdit;
	}

	public void setAllowChangeBounds(Boolean allowChangeBounds) {
		this.allowChangeBounds = allowChangeBounds;
	}

	public void setAllowReplacement(Boolean allowReplacement) {
		this.allowReplacement = allowReplacement;
	}

	public void setAllowRemoval(Boolean allowRemoval) {
		this.allowRemoval = allowRemoval;
	}

	public void setRenderMode(RenderMode renderMode) {
		this.renderMode = renderMode;
	}

	public RenderMode getRenderMode() {
		// A missing mode reads as RenderMode.AtInitialisation, so this getter never returns null
		// while the stored field, and so the XML, stays empty.
		return this.renderMode != null ? this.renderMode : RenderMode.AtInitialisation;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
