package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.Serializable;
import java.util.Collection;

/**
 * The view manager of a MultipleViewAdaptor: hands each call on to the view manager of the main
 * view.
 */
public class MultipleViewManagerAdaptor implements IViewManager, Serializable
{
	private static final long serialVersionUID = 1;

	/**
	 * Null until setViewManager is called.
	 */
	private IViewManager viewManager = null;

	/**
	 * Set the view manager the calls are handed on to
	 */
	public void setViewManager(IViewManager viewManager)
	{
		// Passing null makes every later call throw a NullPointerException.
		this.viewManager = viewManager;
	}

	/**
	 * Get the view manager the calls are handed on to
	 */
	public IViewManager getViewManager()
	{
		return viewManager;
	}

	public IView getView(String localId)
	{
		// Every method here dereferences viewManager, so calling any of them before setViewManager
		// throws a NullPointerException.
		return viewManager.getView(localId);
	}

	public IView createView(String viewType) throws ViewException, UIProcessException
	{
		return viewManager.createView(viewType);
	}

	public IView createView(String viewType, int width, int height, int displayState, String windowId) throws ViewException, UIProcessException
	{
		return viewManager.createView(viewType, width, height, displayState, windowId);
	}

	public void removeView(String localId)
	{
		viewManager.removeView(localId);
	}

	public Collection<IView> getViews()
	{
		return viewManager.getViews();
	}
}
