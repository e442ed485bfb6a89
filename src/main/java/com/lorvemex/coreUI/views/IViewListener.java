package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.events.IEvent;

/**
 * <p>Defines a listener for view events.</p>
 * 
 * <p>Primarily for use creating UI controllers as a listener, providing access to view events that are not otherwise accessible to the controller.</p>
 * 
 * <p>This allows functionality above the UI process level such as event data caching and custom device handling to be implemented.</p>
 *
 */
public interface IViewListener
{
	/**
	 * Called when the view closes. Listeners registered on that view should release anything they
	 * hold for it here.
	 */
	public void viewClosed(IView view);
	
	/**
	 * The data type and key identify the entry added to the view's process data. Data is the new
	 * value.
	 */
	public void processDataAdded(IView view, IApplicationProcessDataType dataType, Object key, Object data);

  /**
   * No value is passed, only the type and key of the entry that was removed.
   */
  public void processDataRemoved(IView view, IApplicationProcessDataType dataType, Object key);
  
  /**
   * Detects if a view event has been raised.
   * 
   * @param view The view the event was raised by.
   * @param event The event raised by the view.
   */
  public void viewEvent(IView view, IEvent event);
  
  /**
   * @return The originating threadId that the viewlistener is registered in.
   */
  public long getOriginatingThreadId();
  
  /**
   * @param originatingThreadId Sets the originatingthreadId.
   */
  public void setOriginatingThreadId(long originatingThreadId);
}
