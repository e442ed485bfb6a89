package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Collection;

/** Interface for managing views. */
public interface IViewManager
{
  /**
   * Returns the view corresponding to the local identifier (e.g. browser window id) specified.
   * 
   * @param localId The local identifier for the view to retrieve.
   * @return The view corresponding to the local identifier specified.
   */
	public IView getView(String localId);
	
	/**
	 * Creates a view of the type specified.
	 * @param viewType The type of view to create.
	 * @return The new view instance or null if the view could not be made.
	 * @throws ViewException This view could not be created.
	 * @throws UIProcessException A process could not be started on the view.
	 */
	public IView createView(String viewType) throws ViewException, UIProcessException;
	
	/**
   * Creates a view of the type specified with the specified width and height.
   * @param viewType The type of view to create.
   * @param width The width of the new window.
   * @param height The height of the new window.
   * @param displayState The display state of the new window.
   * @param windowId Application defined id for the window, null if it is allowed to use any id.
   * @return The new view instance, null if the view could not be made.
   * @throws ViewException This view could not be created.
   * @throws UIProcessException A process could not be started on the view.
   */
  public IView createView(String viewType, int width, int height, int displayState, String windowId) throws ViewException, UIProcessException;
	
	/**
	 * Remove the view specified.
	 * @param localId The local identifier of the view to remove.
	 */
	public void removeView(String localId);
	
	/**
	 * Returns all views created specified.
	 * @return A collection of all the view instances created.
	 */
	public Collection<IView> getViews();
	
}
