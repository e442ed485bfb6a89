package com.lorvemex.coreUI.web.taglib;

import com.lorvemex.core.data.ManagedDataMap;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.views.IViewManager;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.IWebView;
import com.lorvemex.coreUI.web.JSP.DefaultJSPContext;
import com.lorvemex.coreUI.web.JSP.IJSPView;
import com.lorvemex.coreUI.web.JSP.JSPContext;
import com.lorvemex.coreUI.web.JSP.JSPViewManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Binds the current JSP context and web view for the whole tag body and clears both in doEndTag.
 * Tags nested inside, such as PromptTag, rely on the cached request attribute.
 */
public class ProcessViewTag extends TagSupport {
	private static Logger log = Logger.getLogger(ProcessViewTag.class
			.getName());

	private String var = "";

	private IWebView view = null;

	public int doStartTag() throws JspException {
		JSPContext.setCurrentInstance(new DefaultJSPContext(
				(HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse(), pageContext
						.getServletContext()));

		// The view lookup runs after the JSP context is set.
		view = getView((HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse());

		try {
			if (view != null)
				view.beginRequest();
		} catch (ViewException e) {
			// A failed begin is only logged, and the body is still evaluated.
			log.log(1000, "Failed to begin request.");
		}

		pageContext.getRequest().setAttribute(var, view);
		return TagSupport.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		pageContext.getRequest().removeAttribute(var);
		try {
			if (view != null)
				view.endRequest();
		} catch (ViewException e) {
			log.log(1000, "Failed to end request.");
		}
		// Clears the context bound to the current thread, so a later request does not see this
		// request's objects.
		JSPContext.setCurrentInstance(null);
		return super.doEndTag();
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	/**
	 * Looks for the view in order: the request attribute, then the view manager by the _webVID
	 * parameter, then the session. The view that is found is cached on the request so later
	 * lookups in the same request return the same one.
	 */
	private IJSPView getView(HttpServletRequest request,
			HttpServletResponse response) {
		// get session specific data map
		ManagedDataMap sessionDataMap = getManagedDataMap(request);

		// get the view manager for this session
		IViewManager viewManager = (IViewManager) sessionDataMap
				.getData("com.lorvemex.coreUI.web.JSPViewManager");
		if (viewManager == null) {
			// no view manager created yet so create one
			viewManager = new JSPViewManager();
			// One view manager is created lazily per session and kept in the session data map.
			sessionDataMap.setData(
					"com.lorvemex.coreUI.web.JSPViewManager", viewManager);
		}

		IJSPView view = (IJSPView) request
				.getAttribute("lorvemex.coreUI.web.WebView");
		if (view == null) {
			// web view not set as request attribute yet so use the web view id
			// to get it
			String viewId = request
					.getParameter("_webVID");
			view = (IJSPView) viewManager.getView(viewId);
		}

		if (view == null) {
			// web view still not set so try the session to see if one exists
			// there, this would
			// happen when a new page is loaded so the web view wont be set as a
			// request attribute
			// and the web view id wont be set as a request parameter (and if it
			// is the caching will
			// fail due to a stale view)
			view = (IJSPView) request.getSession().getAttribute(
					"lorvemex.coreUI.web.WebView");
		}

		if (view != null)
			// we've got a web view to cache it in the request
			request.setAttribute("lorvemex.coreUI.web.WebView", view);

		return view;
	}

	/**
	 * Creates the session data map the first time it is needed and stores it in the session.
	 */
	private ManagedDataMap getManagedDataMap(HttpServletRequest request) {
		ManagedDataMap dataMap = (ManagedDataMap) request
				.getSession().getAttribute("lorvemex.core.SessionDataMap");
		if (dataMap == null) {
			dataMap = new ManagedDataMap();
			request.getSession().setAttribute("lorvemex.core.SessionDataMap", dataMap);
		}
		return dataMap;
	}
}
