/*
 * A scroll-bar design object that is both a page element and an entity. It holds image URLs for
 * the track, thumb and increase and decrease buttons, colours for the track and thumb, and
 * position and orientation as plain strings.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;

/**
 * IScrollBarElement interface represents a scroll bar element design object used for
 * attaching vertical and horizontal scroll bars to an IPanelElement object.
 *
 */
public interface IScrollBarElement extends IPageElement, IEntity {

	/**
	 * These string constants name the two axes, but orientation is a free String, so nothing here
	 * ties it to them.
	 */
	public final static String VERTICAL = "VERTICAL";
	public final static String HORIZONTAL = "HORIZONTAL";
	
	void setTrackImageURL(String trackImageURL);
	
	String getTrackImageURL();
	
	void setThumbImageURL(String thumbImageURL);
	
	String getThumbImageURL();
	
	/**
	 * Color-spelled accessors, marked deprecated, that sit beside the Colour-spelled pairs below.
	 */
	@Deprecated
	void setTrackColor(String trackColor);
	
	@Deprecated
	String getTrackColor();
	
	@Deprecated
	void setThumbColor(String thumbColor);
	
	@Deprecated
	String getThumbColor();

	void setTrackColour(String trackColour);
	
	String getTrackColour();
	
	void setThumbColour(String thumbColour);
	
	String getThumbColour();
	
	void setIncreaseButtonImageURL(String imageURL);
	
	String getIncreaseButtonImageURL();
	
	void setDecreaseButtonImageURL(String imageURL);
	
	String getDecreaseButtonImageURL();
	
	String getPosition();
	
	void setPosition(String position);
	

	
	String getOrientation();
	
	void setOrientation(String orientation);
}
