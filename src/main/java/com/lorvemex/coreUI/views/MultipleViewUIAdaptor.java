package com.lorvemex.coreUI.views;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The view UI of a MultipleViewAdaptor: holds the view UI of each managed view, passes every
 * action on to all of them and reads from the first (the main view's).
 */
public class MultipleViewUIAdaptor implements IViewUI, Serializable
{
	private static final long serialVersionUID = 1;

	private final List<IView> views = new ArrayList<IView>();

	private final List<IViewUI> viewUIs = new ArrayList<IViewUI>();

	private IView view = null;

	/**
	 * Add the view UI of a managed view (views without a UI are skipped)
	 */
	public void addViewUI(IView view, IViewUI viewUI)
	{
		// A view without a UI is not recorded at all, so getView never falls back to it.
		if (viewUI == null)
			return;
		// The two lists are filled together, so index i of views always matches index i of
		// viewUIs, and index 0 is the first view added with a UI.
		views.add(view);
		viewUIs.add(viewUI);
	}

	public void initialiseUi() throws ViewException
	{
		// A ViewException from one UI ends the loop, and the UIs after it are not initialised.
		for (IViewUI ui : viewUIs)
			ui.initialiseUi();
	}

	/**
	 * Set the view the adaptor stands for
	 */
	public void setView(IView view)
	{
		this.view = view;
	}

	/**
	 * The view set, else the first managed view
	 */
	public IView getView()
	{
		if (view == null && !views.isEmpty())
			return views.get(0);
		return view;
	}

	public void clear()
	{
		for (IViewUI ui : viewUIs)
			ui.clear();
	}

	public void hideUi()
	{
		for (IViewUI ui : viewUIs)
			ui.hideUi();
	}

	public void showUi()
	{
		for (IViewUI ui : viewUIs)
			ui.showUi();
	}

	public boolean isVisible()
	{
		// With no UIs the adaptor reports itself as not visible.
		return !viewUIs.isEmpty() && viewUIs.get(0).isVisible();
	}

	public void setFocus()
	{
		if (!viewUIs.isEmpty())
			viewUIs.get(0).setFocus();
	}

	public void destroy()
	{
		for (IViewUI ui : viewUIs)
			ui.destroy();
	}
}
