package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;

/**
 * ISwipingElementEvents interface represents a swiping element events design object
 * used for attaching swipe based gestures to IPanelElement instances.
 *
 */
public interface ISwipingElementEvents extends IEntity {

	/**
	 * Each getter returns the name of the event raised for a swipe in that direction. A direction
	 * with no event set does nothing.
	 */
	public String getSwipeLeftEvent();
	
	public void setSwipeLeftEvent(String swipeLeftEvent);
	
	public String getSwipeRightEvent();
	
	public void setSwipeRightEvent(String swipeRightEvent);
	
	public String getSwipeUpEvent();
	
	public void setSwipeUpEvent(String swipeUpEvent);
	
	public String getSwipeDownEvent();
	
	public void setSwipeDownEvent(String swipeDownEvent);
}
