package com.lorvemex.coreUI.pageDefinition;

/**
 * ISliderElement interface represents a slider element design object used for
 * providing control over demension within an lorvemex web pages.
 *
 */
public interface ISliderElement extends IPageElement {
	
	/**
	 * The minimum, maximum, value and tick spacing are held as strings, so any parsing and range
	 * checks happen in the implementation.
	 */
	public String getMinimumValue();
	
	public void setMinimumValue(String minimumValue);
	
	public String getMaximumValue();
	
	public void setMaximumValue(String maximumValue);
	
	public String getValue();
	
	public void setValue(String value);
	
	public String getThumbImageURL();
	
	public void setThumbImageURL(String imageURL);
	
	/**
	 * Name of the event raised when the slider value changes.
	 */
	public String getValueChangeEvent();
	
	public void setValueChangeEvent(String valueChangeEvent);
	
	public String getTickSpacing();
	
	public void setTickSpacing(String tickSpacing);
	
	public String getThumbColour();
	
	public void setThumbColour(String colour);
		
	public String getTrackColour();
	
	public void setTrackColour(String colour);
	
	/**
	 * Colour of the track between the minimum and the thumb.
	 */
	public String getTrackHighlightColour();
	
	public void setTrackHighlightColour(String colour);
}
