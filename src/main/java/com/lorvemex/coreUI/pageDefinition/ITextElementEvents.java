package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ITextElementEvents extends IInputElementEvents {

	/**
	 * Event raised when Enter is pressed in the field.
	 */
	String getEnterEvent();

	void setEnterEvent(String enterEvent) throws PropertyValidationException;

	/**
	 * Event raised on each key press. Its setter may throw a PropertyValidationException, unlike
	 * setClickEvent.
	 */
	String getKeyPressEvent();

	void setKeyPressEvent(String keyPressEvent) throws PropertyValidationException;

	/**
	 * The event that will be raised when this text element is clicked
	 */
	public String getClickEvent();
	
	/**
	 * Sets the event that will be raised when the text element is clicked
	 */
	public void setClickEvent(String clickEvent);

}
