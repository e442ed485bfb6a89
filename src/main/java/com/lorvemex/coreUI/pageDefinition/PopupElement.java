/*
 * Extends the panel definition with popup placement settings: the id of the element that toggles
 * the popup, anchor points on the popup and on that element, an expansion direction, X and Y
 * offsets and a flag for hiding on mouse-out. All panel settings, children and marshalling rules
 * are inherited. The fields added here stay null when their attributes are absent, so they are not
 * written back, and the getters supply "", false or 0 where a default exists.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This is the concrete class for the PopupElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PopupElement", namespace = "http://www.lorvemex.com/core", propOrder =
	{ "toggleElementId", "hideOnMouseOut", "popupAnchor", "toggleAnchor", "expandDirection", "popupOffsetX", "popupOffsetY", "value" })
@XmlRootElement(name = "popup", namespace = "http://www.lorvemex.com/core")
public class PopupElement<E extends IPageElement> extends PanelElement<E> implements IPopupElement<E>
{
	private final static Logger logger = Logger.getLogger(PopupElement.class);
	private static final long serialVersionUID = 1L;

	public final static String ENTITY_NAME = "popup";
	// Hides PanelElement's constant of the same name; getEntityQName is overridden to return this
	// one.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	// Marshalled as an attribute; getToggleElementId maps null to "".
	@XmlAttribute
	private String toggleElementId = null;
	@XmlAttribute
	private Boolean hideOnMouseOut = null;
	/** The anchor point on the popup */
	@XmlAttribute
	private AnchorPoint popupAnchor = null;
	/** The anchor point on the toggle element */
	@XmlAttribute
	private AnchorPoint toggleAnchor = null;
	// Like the anchors, this has no default, and getExpandDirection returns null when unset.
	@XmlAttribute
	private ExpandDirection expandDirection = null;
	// Boxed so that an absent offset is not written; getPopupOffsetX then reports 0.
	@XmlAttribute
	private Integer popupOffsetX = null;
	@XmlAttribute
	private Integer popupOffsetY = null;

	// Returned exactly as stored, with no "" default, unlike toggleElementId.
	@XmlAttribute
	private String value;

	public void setToggleElementId(String toggleElementId) throws PropertyValidationException
	{
		this.toggleElementId = toggleElementId;
	}

	public String getToggleElementId()
	{
		return toggleElementId == null ? "" : toggleElementId;
	}

	public void setHideOnMouseOut(boolean hideOnMouseOut) throws PropertyValidationException
	{
		this.hideOnMouseOut = hideOnMouseOut;
	}

	public boolean getHideOnMouseOut()
	{
		// Absent means false.
		return hideOnMouseOut == null ? false : hideOnMouseOut;
	}

	public void setPopupAnchor(AnchorPoint popupAnchor) throws PropertyValidationException
	{
		this.popupAnchor = popupAnchor;
	}

	public AnchorPoint getPopupAnchor()
	{
		return popupAnchor;
	}

	public void setToggleAnchor(AnchorPoint toggleAnchor) throws PropertyValidationException
	{
		this.toggleAnchor = toggleAnchor;
	}

	public AnchorPoint getToggleAnchor()
	{
		return toggleAnchor;
	}

	public void setExpandDirection(ExpandDirection expandDirection) throws PropertyValidationException
	{
		this.expandDirection = expandDirection;
	}

	public ExpandDirection getExpandDirection()
	{
		return expandDirection;
	}

	public void setPopupOffsetX(int popupOffsetX) throws PropertyValidationException
	{
		this.popupOffsetX = popupOffsetX;
	}

	public int getPopupOffsetX()
	{
		// Example: an absent attribute gives 0, while popupOffsetX="-5" gives -5.
		return popupOffsetX == null ? 0 : popupOffsetX;
	}

	public void setPopupOffsetY(int popupOffsetY) throws PropertyValidationException
	{
		this.popupOffsetY = popupOffsetY;
	}

	public int getPopupOffsetY()
	{
		return popupOffsetY == null ? 0 : popupOffsetY;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value) throws PropertyValidationException
	{
		this.value = value;
	}

	@Override
	public QName getEntityQName()
	{
		// Overrides the panel QName so that a popup is identified as "popup".
		return ENTITY_QNAME;
	}

}
