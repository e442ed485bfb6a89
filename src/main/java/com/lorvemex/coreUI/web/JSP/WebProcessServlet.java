package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.data.ManagedDataMap;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptViewListener;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.views.IViewManager;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.IWebPrompt;
import com.lorvemex.coreUI.web.ajax.AjaxBufferedResponse;
import com.lorvemex.coreUI.web.ajax.AjaxResponse;
import com.lorvemex.coreUI.web.ajax.PromptChange;
import com.lorvemex.coreUI.web.beans.IPromptManagedBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for web user interface processes. Also handles Ajax requests.
 */
public class WebProcessServlet implements Servlet
{
	private static final String PROCESS_ID_REQUEST_PARAM = "processId";
	private static final String WINDOW_ID_REQUEST_PARAM = "windowId";
	private static final String RESET_VIEW_REQUEST_PARAM = "resetView";
	public static final String FORM_EVENT_FIELD = "_FormEvent";
	private static final String AJAX_REQUEST_HEADER = "tr-xhr-message";
	
	/**
	 * The name of the process started to recover from a lost JSP-managed view.
	 */
	private static final String FAILED_TO_RESTORE_VIEW_PROCESS_ID = "FailedToRestoreView";
	
	/**
	 * The fully-qualified name of the view class for JSPViews.
	 */
	private	String viewClass = null;

	/**
	 * The id of the process to start by default, if no process id is supplied.
	 */
	private String defaultProcessId = null;
	
	/**
	 * The servlet config from initialisation.
	 */
	private ServletConfig servletConfig = null;

	private static Logger log = Logger.getLogger(WebProcessServlet.class.getName());

	
	/**
	 * Shuts down the servlet by discarding the servlet config.
	 */
	@Override
	public void destroy()
	{
		servletConfig = null;
	}


	/**
	 * @return the servlet config from initialisation
	 */
	@Override
	public ServletConfig getServletConfig()
	{
		return servletConfig;
	}


	/**
	 * @return a description of the servlet
	 */
	@Override
	public String getServletInfo()
	{
		return "WebProcessServlet manages the launching of web processes.";
	}


	/**
	 * Initialises the servlet based on the supplied configuration. Reads the
	 * view class and default process id from the servlet context init parameters.
	 * @param config servlet config
	 */
	@Override
	public void init(ServletConfig config) throws ServletException
	{
		this.servletConfig = config;
		this.viewClass = config.getServletContext().
			getInitParameter("com.lorvemex.coreUI.views.VIEW_CLASS");
		this.defaultProcessId = config.getServletContext().
			getInitParameter("com.lorvemex.coreUI.processes.DEFAULT_PROCESS_ID");
		if(StringUtils.isEmpty(this.viewClass))
			this.viewClass = "com.lorvemex.coreUI.web.JSP.JSPView";
	}


	/**
	 * Services a backing bean request, then forwards to the request dispatcher
	 * for the new running prompt.
	 * @param req contains the ID of the process to start.
	 * @param resp request forwarded to request dispatcher for new prompt.
	 * @see javax.servlet.Servlet#service(javax.servlet.ServletRequest, 
	 * javax.servlet.ServletResponse)
	 */
	@Override
	public void service(ServletRequest req, ServletResponse resp) 
		throws ServletException, IOException
	{
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) resp;
		try
		{
			JSPContext.setCurrentInstance(new DefaultJSPContext(
				request, response, this.servletConfig.getServletContext()));
			// Any request carrying the Ajax header, whatever its value, is handled as Ajax and
			// never reaches the page-forwarding path below.
			if (request.getHeader(AJAX_REQUEST_HEADER) != null)
			{
				this.serviceAjax(request, response);
				return;
			}
			if (this.handleRequest(request, response))
			{
				String windowId = request.getParameter(WINDOW_ID_REQUEST_PARAM);
				if(windowId == null)
					windowId = "";

				IJSPView view = this.getView(request, response);
				if(view != null && view.isViewClosed())
				{
					// A closed view has no prompt for the page the browser shows.
					// Discard it and start the failed-to-restore-view process to inform the user.
					request.getSession(false).invalidate();
					request.getSession(true);
					view = this.createView(request, response);
					view.beginRequest();
					UIProcessContext.makeContext(view.getProcessRunner(),
							view.getPrivilegeManager());
					view.startProcess(FAILED_TO_RESTORE_VIEW_PROCESS_ID);
				}

				// After a closed view is replaced, the prompt is looked up in the new view, which
				// shows the failed-to-restore-view process.
				IWebPrompt prompt = (IWebPrompt) view.getLatestPromptForWindow(windowId);
				this.prepareResponseData(prompt, request);
				request.getRequestDispatcher(prompt.getPageUrl()).
					forward(request, response);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
				ex.toString());
		}
		finally
		{
			// The JSP context is per request, so it is cleared even when servicing fails, leaving
			// nothing for the next request handled on this thread.
			JSPContext.setCurrentInstance(null);
		}
	}


	/**
	 * @param request the HttpServletRequest.
	 * @param response the HttpServletResponse.
	 * @throws Exception on error.
	 */
	private void serviceAjax(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		AjaxResponse responseMessage = null;
		IJSPView view = this.getView(request, response);

		try
		{
			if (view == null)
			{
				responseMessage = new AjaxResponse();
				responseMessage.setStatus(AjaxResponse.Status.ERROR);
				responseMessage.setMessage("No existing view found");
				return;
			}

			String event = request.getParameter(FORM_EVENT_FIELD);
			if (event == null)
			{
				responseMessage = new AjaxResponse();
				responseMessage.setStatus(AjaxResponse.Status.ERROR);
				responseMessage.setMessage("No event specified");
				return;
			}

			String windowId = request.getParameter(WINDOW_ID_REQUEST_PARAM);
			if (windowId == null)
				windowId = "";

			IWebPrompt prompt = (IWebPrompt) view.getLatestPromptForWindow(windowId);
			if (prompt == null)
			{
				responseMessage = new AjaxResponse();
				responseMessage.setStatus(AjaxResponse.Status.ERROR);
				responseMessage.setMessage("No prompt for the supplied window id");
				return;
			}

			if (event.equals("InactivityCheck"))
			{
				if (!view.testInactivityTimeout())
				{
					responseMessage = new AjaxResponse();
					responseMessage.setStatus(AjaxResponse.Status.SUCCESS);
					return;
				}
				else
					event = "InactivityTimeout";	// Inactivity timeout reached
			}

			// Only handle the event if no phase has been set for this request yet.
			String phase = (String) request.getAttribute("lorvemex.coreUI.web.Phase");

			// A phase is already set when this request was forwarded back here after being
			// handled, so the event is not processed a second time.
			if (phase == null)
			{
				// Request data is copied into the backing bean before the event is processed; if
				// the bean rejects it, the event is not fired and a REJECTED response is sent.
				// As on the page path, the request and process context end before pages are forwarded.
				WebProcessPromptListener listener = null;
				view.beginRequest();
				UIProcessContext.makeContext(view.getProcessRunner(),
						view.getPrivilegeManager());
				try
				{
					if (WebProcessServlet.this.processRequestData(prompt, request))
					{
						request.setAttribute("lorvemex.coreUI.web.Phase", "lorvemex.coreUI.web.HandleRequest");

						listener = new WebProcessPromptListener();
						// The listener only records prompt changes made while this event is processed,
						// so it is removed in a finally block even if processing throws.
						view.addPromptViewListener(listener);
						try
						{
							prompt.processEvent(new UIActionEvent(event));
						}
						finally
						{
							view.removePromptViewListener(listener);
						}
					}
				}
				finally
				{
					UIProcessContext.clearContext();
					view.endRequest();
				}
				if (listener != null)
				{
					request.setAttribute("lorvemex.coreUI.web.Phase", "lorvemex.coreUI.web.Render");

					// Construct ajax response
					AjaxResponse tempResponse = new AjaxResponse();
					// A view closed by the event cannot render further prompts, so the client is
					// told to redirect instead.
					if (view.isViewClosed())
						tempResponse.setStatus(AjaxResponse.Status.REDIRECT);
					else
						tempResponse.setStatus(AjaxResponse.Status.SUCCESS);
					tempResponse.setPromptChanges(listener.changes);

					// Forward page content.
					for (PromptChange change : listener.changes)
					{
						// Only render content for prompts that are not being
						// destroyed or hidden.
						if (change.getKind() != PromptChange.Kind.DESTROYING &&
							change.getKind() != PromptChange.Kind.HIDING)
						{
							IWebPrompt windowPrompt = (IWebPrompt)view.getLatestPromptForWindow(change.getPromptWindowId());
							String curWindowId = change.getViewWindowId();
							if (curWindowId == null)
								curWindowId = change.getPromptWindowId();

							// Several changes may target the same window; only the first renders
							// its content, so each window is forwarded at most once per response.
							if (tempResponse.getWindowContent(curWindowId) == null)
							{
								this.prepareResponseData(windowPrompt, request);
								AjaxBufferedResponse bufferedResponse = new AjaxBufferedResponse(tempResponse, curWindowId, response);
								request.getRequestDispatcher(windowPrompt.getPageUrl()).
									forward(request, bufferedResponse);

								// The page may set the window content itself through the buffered
								// response; the raw buffer is used only when it did not.
								if (!bufferedResponse.isWindowContentSet())
									tempResponse.setWindowContent(curWindowId, bufferedResponse.getBuffer());
							}
						}
					}

					// Send XML response.
					responseMessage = tempResponse;
				}
				else
				{
					responseMessage = new AjaxResponse();
					responseMessage.setStatus(AjaxResponse.Status.REJECTED);
					responseMessage.setMessage("The backing bean rejected the event");
				}
			}
		}
		catch (Throwable t)
		{
			// Errors are printed and an ERROR response replaces whatever was built before the
			// failure; the finally block writes it.
			t.printStackTrace();
			responseMessage = new AjaxResponse();
			responseMessage.setStatus(AjaxResponse.Status.ERROR);
			responseMessage.setMessage(t.toString());
		}
		finally
		{
			// Each early return above sets an ERROR or SUCCESS response first, and a thrown error
			// sets an ERROR response, so only an already-set phase leaves the reply without XML.
			if (responseMessage != null)
			{
				IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
				
				String xml = null;
				// When debug logging is on, the XML is built once as a string so the same text is
				// both logged and sent.
				if (log.isDebugEnabled())
				{
					xml = serializer.getXML(responseMessage);
					log.log(300, xml);
				}

				response.setContentType("text/xml");
				if (xml == null)
					serializer.writeXML(responseMessage, response.getOutputStream());
				else
					response.getOutputStream().write(xml.getBytes());
			}
		}
	}

	/**
	 * Determines whether the request should be forwarded to a dispatcher. 
	 * @param request the HttpServletRequest.
	 * @param response the HttpServletResponse.
	 * @return true if a request dispatcher is to be used, false otherwise.
	 * @throws Exception on error.
	 */
	private boolean handleRequest(HttpServletRequest request, HttpServletResponse response)
		throws Exception
	{
		String processId = request.getParameter(PROCESS_ID_REQUEST_PARAM);
		if(StringUtils.isEmpty(processId) && request.getServletPath().endsWith(".process"))
		{
			processId = request.getServletPath();
			// A servlet path of "/Sales.process" yields process id "Sales": the leading slash and
			// the ".process" suffix are stripped. Only used when no processId parameter is given.
			processId = processId.substring(1, processId.length() - ".process".length());
		}
		String windowId = request.getParameter(WINDOW_ID_REQUEST_PARAM);
		if(windowId == null)
			windowId = "";
		boolean resetView = request.getParameterMap().containsKey(RESET_VIEW_REQUEST_PARAM);

		IJSPView view = this.getView(request, response);
		String phase = (String) request.getAttribute("lorvemex.coreUI.web.Phase");

		// We have been asked to start a new process
		if(!StringUtils.isEmpty(processId))
		{
			try
			{
				// A new view is created when none exists, a reset was requested by a resetView
				// parameter of any value, or the current view is closed.
				if(view == null || resetView || view.isViewClosed())
				{
					// A new view is used, so the old session is discarded
					request.getSession(false).invalidate();
					request.getSession(true);
					view = this.createView(request, response);
				}
				view.beginRequest();
				UIProcessContext.makeContext(view.getProcessRunner(), view.getPrivilegeManager());
				// An empty window id, including a missing one, starts the process without naming a
				// window.
				if(windowId.length() > 0)
					view.startProcess(processId, windowId);
				else
					view.startProcess(processId);
			}
			finally
			{
				// Context cleanup and endRequest run even when starting the process throws,
				// keeping each beginRequest paired with an endRequest.
				UIProcessContext.clearContext();
				view.endRequest();
			}

			// If we are here without an exception being thrown then a process was started properly
			return true;
		}

		// No process to start and no existing view: start the failed-to-restore-view process
		if(view == null)
		{
			try
			{
				view = this.createView(request, response);
				view.beginRequest();
				UIProcessContext.makeContext(view.getProcessRunner(),
						view.getPrivilegeManager());
				view.startProcess(FAILED_TO_RESTORE_VIEW_PROCESS_ID);
			}
			finally
			{
				UIProcessContext.clearContext();
				view.endRequest();
			}
			return true;
		}

		try
		{
			view.beginRequest();
			UIProcessContext.makeContext(view.getProcessRunner(),
					view.getPrivilegeManager());
			String promptId = request.getParameter("_webPID");
			IWebPrompt prompt = null;
			if (promptId == null)
			{
				prompt = (IWebPrompt)view.getLatestPromptForWindow(windowId);
			}
			else
			{
				prompt = (IWebPrompt)view.getPrompt(promptId);

				// Process events before returning a prompt to be displayed.
				if (prompt != null && phase == null && request.getParameter(FORM_EVENT_FIELD) != null)
				{
					if (this.processRequestData(prompt, request))
					{
						request.setAttribute("lorvemex.coreUI.web.Phase", "lorvemex.coreUI.web.HandleRequest");
						prompt.processEvent(new UIActionEvent(request.getParameter(FORM_EVENT_FIELD)));

						// Re-read the latest prompt, as processing the event may have changed it.
						prompt = (IWebPrompt)view.getLatestPromptForWindow(windowId);
					}
				}
				else
					prompt = (IWebPrompt)view.getLatestPromptForWindow(windowId);
			}

			// Returning false means there is no prompt to show, and service sends nothing further.
			if(prompt == null)
				return false;

			// Marks the request as rendering, so a later pass through this servlet for the same
			// request does not process the event again.
			request.setAttribute("lorvemex.coreUI.web.Phase", "lorvemex.coreUI.web.Render");
			return true;
		}
		finally
		{
			UIProcessContext.clearContext();
			view.endRequest();
		}
	}


	/**
	 * Finds the web view for the request, creating the view manager in the
	 * session data map if needed.
	 * @param request the HttpServletRequest.
	 * @param response the HttpServletResponse.
	 * @return the corresponding web view, or null if none can be found.
	 */
	private IJSPView getView(HttpServletRequest request, HttpServletResponse response)
	{
		ManagedDataMap sessionDataMap = this.getManagedDataMap(request);
		IViewManager viewManager = (IViewManager) sessionDataMap.getData(
			"com.lorvemex.coreUI.web.JSPViewManager");
		if(viewManager == null)
		{
			viewManager = new JSPViewManager();
			sessionDataMap.setData("com.lorvemex.coreUI.web.JSPViewManager", viewManager);
		}

		// Try to find the view in the request first.
		IJSPView view = (IJSPView) request.getAttribute("lorvemex.coreUI.web.WebView");

		// Not in the request: look it up in the view manager by id, then in the session.
		if (view == null)
		{
			String viewId = request.getParameter("_webVID");
			view = (IJSPView) viewManager.getView(viewId);
		}
		if (view == null)
		{
			view = (IJSPView)request.getSession().getAttribute("lorvemex.coreUI.web.WebView");
		}
		if (view != null)
		{
			// The view found is cached in the request so later lookups in the same request return
			// it without searching again.
			request.setAttribute("lorvemex.coreUI.web.WebView", view);
		}
		return view;
	}

	/**
	 * Creates a new view in the given view manager.
	 * @param request the HttpServletRequest.
	 * @param response the HttpServletResponse.
	 * @return the newly created IJSPView.
	 * @throws InstantiationException on error.
	 * @throws IllegalAccessException on error.
	 * @throws ClassNotFoundException on error.
	 */
	private IJSPView createView(HttpServletRequest request, HttpServletResponse response)
			throws InstantiationException, IllegalAccessException,
			ClassNotFoundException, UIProcessException, ViewException
	{
		ManagedDataMap sessionDataMap = this.getManagedDataMap(request);
		IViewManager viewManager = (IViewManager) sessionDataMap.getData(
				"com.lorvemex.coreUI.web.JSPViewManager");
		if(viewManager == null)
		{
			viewManager = new JSPViewManager();
			sessionDataMap.setData("com.lorvemex.coreUI.web.JSPViewManager", viewManager);
		}

		// The new view is stored in both request and session; getView checks these as its first
		// and last places to look.
		IJSPView view = (IJSPView) viewManager.createView(null);
		// Store the view in the request and the session so later lookups find it.
		request.setAttribute("lorvemex.coreUI.web.WebView", view);
		request.getSession().setAttribute("lorvemex.coreUI.web.WebView", view);
		return view;
	}

	/**
	 * Copies data from the backing bean to the supplied request.
	 * @param prompt the prompt for which to create the managed bean.
	 * @param request the HttpServletRequest.
	 */
	private void prepareResponseData(IWebPrompt prompt, HttpServletRequest request)
	{
		Object bean = JSPViewUtils.createManagementBean(prompt, request);
		if (bean != null && bean instanceof IPromptManagedBean)
		{
			((IPromptManagedBean) bean).initialiseResponse(request);
		}
	}

	/**
	 * Copies data from the supplied request to the backing bean.
	 * @param prompt the managed bean to process.
	 * @param request the HttpServletRequest.
	 * @return true unless processing fails in some way.
	 */
	private boolean processRequestData(IWebPrompt prompt, HttpServletRequest request)
	{
		Object bean = JSPViewUtils.createManagementBean(prompt, request);
		if (bean != null && bean instanceof IPromptManagedBean)
		{
			return ((IPromptManagedBean) bean).processRequest(request);
		}
		// Prompts without a managed bean accept every request, so their events are always
		// processed.
		return true;
	}

	/**
	 * Retrieves the session data from the request.
	 * @param request the HttpServletRequest.
	 * @return the ManagedDataMap stored in the session.
	 */
	private ManagedDataMap getManagedDataMap(HttpServletRequest request)
	{
		ManagedDataMap dataMap = (ManagedDataMap) request.getSession().
			getAttribute("lorvemex.core.SessionDataMap");
		if(dataMap == null)
		{
			dataMap = new ManagedDataMap();
			request.getSession().setAttribute("lorvemex.core.SessionDataMap", dataMap);
		}
		return dataMap;
	}

	/**	 
	 * Records the prompt changes made while processing an event.
	 */
	private class WebProcessPromptListener implements IPromptViewListener 
	{
		/**
		 * Changes are recorded in the order the view reports them, and the Ajax response lists
		 * them in that order.
		 */
		private List<PromptChange> changes = new ArrayList<PromptChange>();

		@Override
		public void promptDestroying(IPrompt p) 
		{
			changes.add(new PromptChange(p, PromptChange.Kind.DESTROYING));
		}

		@Override
		public void promptHiding(IPrompt p) 
		{
			changes.add(new PromptChange(p, PromptChange.Kind.HIDING));
		}

		@Override
		public void promptLeaving(IPrompt p) 
		{
			changes.add(new PromptChange(p, PromptChange.Kind.LEAVING));
		}

		@Override
		public void promptShowing(IPrompt p) 
		{
			changes.add(new PromptChange(p, PromptChange.Kind.SHOWING));
		}

	}
}
