/*
 * Creates JSP views from servlet init parameters and keeps them in an in-memory map keyed by each
 * view's instance id, so getView and removeView only find views this manager created. createView
 * reads the ServletContext from the current thread's JSPContext, which must be set first.
 */
package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewManager;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.WebProcessManager;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * View manager for JSPView instances
 */
public class JSPViewManager implements IViewManager, Serializable {

	private static final long serialVersionUID = 1L;
	public static final String VIEW_MANAGER_SESSION_PARAM = "com.lorvemex.coreUI.web.JSPViewManager";

	/**
	 * Map of views keyed by view instance id
	 */
	private Map<String, IView> views = new HashMap<String, IView>();

	@Override
	public IView createView(String viewId) throws ViewException, UIProcessException {
		ServletContext context = ((ServletContext)JSPContext.getCurrentInstance().getContext());
		String viewClass = context.getInitParameter("com.lorvemex.coreUI.views.VIEW_CLASS");
        IJSPView view = null;
		// A missing VIEW_CLASS, a class that cannot be instantiated, or one that does not
		// implement IJSPView (the cast throws inside the try) is logged and falls back to a plain
		// JSPView.
		if (StringUtils.notEmpty(viewClass)) {
	        try {
	            view = (IJSPView)ClassFactory.createInstance(viewClass);
	        } catch (Throwable t) {
	            Logger.getLogger(JSPViewManager.class.getName()).log(1000, "Could not create view " + viewClass, t);
	        }
		}
        if (view == null) {
            view = new JSPView();
        }

        view.setProcessManager(new WebProcessManager());
        String defaultProcessId = context.getInitParameter(
            "com.lorvemex.coreUI.processes.DEFAULT_PROCESS_ID");
        // An empty DEFAULT_PROCESS_ID leaves process data untouched; a failure to store it is
        // logged and creation continues.
        if (StringUtils.notEmpty(defaultProcessId)) {
        	try {
				view.getProcessData().setData(
						CoreUIDataTypes.DEFAULT_PROCESS_ID_DATA,
						defaultProcessId);
			} catch (ApplicationProcessException e) {
				Logger
				.getLogger(JSPViewManager.class.getName())
				.log(1000, "Failed to set default process id.", e);
			}
        }

        view.setRuntimeContext(context.getServletContextName());
        // A null viewId keeps the id set by the view's constructor, JSPView.VIEW_ID for the
        // fallback class.
        if (viewId != null) {
        	view.setViewId(viewId);
        }
        view.setViewManager(this);

        // Registers the view after its id and manager are set, keyed by getInstanceId() rather
        // than the view id; an equal instance id replaces the earlier entry.
        this.views.put(view.getInstanceId(), view);

        return view;
	}

	@Override
	public IView getView(String viewInstanceId) {
		return this.views.get(viewInstanceId);
	}

	@Override
	public void removeView (String viewInstanceId) {
		this.views.remove(viewInstanceId);
	}

	/**
	 * Returns the map's live values collection, so later createView and removeView calls show
	 * through it.
	 */
	@Override
	public Collection<IView> getViews () {
		return views.values();
	}

	/**
	 * Width, height, monitor number and window state are discarded.
	 */
	@Override
	public IView createView(String viewId, int fullscreenWidth,
			int fullscreenHeight, int monitorNumber, String windowState)
		throws ViewException, UIProcessException {
		// Ignore all params for JSP
		return this.createView(viewId);
	}

}
