/*
 * Describes a panel that acts as a popup, so it keeps the children, scrolling and font settings of
 * IPanelElement. It adds the id of a toggle element, anchor points on both the popup and the
 * toggle, an expand direction, integer X and Y offsets and a string value. Every setter declared
 * here can throw PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IPopupElement<E extends IPageElement> extends IPanelElement<E> {

	/**
	 * Has eight anchor points on the edges and corners, with no middle-centre point.
	 */
	public enum AnchorPoint {
		TOP_LEFT, TOP_CENTRE, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_CENTRE, BOTTOM_RIGHT
	};

	public enum ExpandDirection {
		NORTH_WEST, NORTH, NORTH_EAST, WEST, EAST, SOUTH_WEST, SOUTH, SOUTH_EAST;
	}

	/**
	 * The toggle element is referenced by its id string, not by an object.
	 */
	public void setToggleElementId(String toggleElementId) throws PropertyValidationException;

	public String getToggleElementId();

	public void setHideOnMouseOut(boolean hideOnMouseOut) throws PropertyValidationException;

	public boolean getHideOnMouseOut();

	public void setPopupAnchor(AnchorPoint popupAnchor) throws PropertyValidationException;

	public AnchorPoint getPopupAnchor();

	public void setToggleAnchor(AnchorPoint toggleAnchor) throws PropertyValidationException;

	public AnchorPoint getToggleAnchor();

	public void setExpandDirection(ExpandDirection expandDirection) throws PropertyValidationException;

	public ExpandDirection getExpandDirection();

	public void setPopupOffsetX(int popupOffsetX) throws PropertyValidationException;

	public int getPopupOffsetX();

	public void setPopupOffsetY(int popupOffsetY) throws PropertyValidationException;

	public int getPopupOffsetY();

	public String getValue();

	public void setValue(String value) throws PropertyValidationException;

}
