package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class allows a single overlay to be specified for its associated page.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OverlayConstraint", namespace = "http://www.lorvemex.com/core", propOrder = {
		"overlayElementId"
})
@XmlRootElement(name = "overlayConstraint", namespace = "http://www.lorvemex.com/core")
public class OverlayConstraint extends PageElementConstraint implements IOverlayConstraint
{
	/** Default serial id. */
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "overlayConstraint";
    // The QName puts the element in the core namespace with prefix core, matching the
    // XmlRootElement annotation above.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** 
	 * Holds the identity of a page element to be used as the overlay. 
	 */
	@XmlAttribute
	private String overlayElementId=null;
	
	/**
	 * Default constructor. Use setOverlayElementId to fill in the entity.
	 */
	public OverlayConstraint() {
	}
	
	/**
	 * Copies the supplied overlay constraint.
	 * @param constraint The overlay constraint to copy.
	 */
	public OverlayConstraint(final IOverlayConstraint constraint) {
		// Only the overlay id is copied from the given constraint. A null constraint throws
		// NullPointerException here.
		this.overlayElementId = constraint.getOverlayElementId();
	}
	
	/**
	 * Create a valid overlay constraint.
	 * @param overlayId The id of the overlay to be used by any element inheriting this contraint.
	 */
	public OverlayConstraint(final String overlayId) {
		this.overlayElementId=overlayId;
	}
	
    /**
     * @return The id of the overlay to be used for the page element.
     */
    @Override
	public String getOverlayElementId(){
    	return this.overlayElementId;
    }

	/**
	 * @param overlayId The new overlay id to be used.
	 */
	public void setOverlayElementId(final String overlayId) {
		this.overlayElementId = overlayId;
	}

    @Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
