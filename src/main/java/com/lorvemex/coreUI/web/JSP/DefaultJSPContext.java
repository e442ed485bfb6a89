package com.lorvemex.coreUI.web.JSP;

import javax.portlet.PortletRequest;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Standard implementation of the IJSPContext interface, mainly intended for use as a base
 * class or reference implementation
 */
public class DefaultJSPContext implements IJSPContext {

	/**
	 * HTTP request
	 */
	private HttpServletRequest request = null;

	/**
	 * HTTP response
	 */
	private HttpServletResponse response = null;

	/**
	 * Servlet context
	 */
	private ServletContext context = null;

	/**
	 * Stores the three objects as given; none is checked for null, so the getters and isPortlet
	 * can return whatever the caller passed.
	 */
	public DefaultJSPContext(HttpServletRequest request,
			HttpServletResponse response, ServletContext context) {
		this.request = request;
		this.response = response;
		this.context = context;
	}

	@Override
    public Object getRequest () {
		return this.request;
	}

	@Override
    public Object getResponse () {
		return this.response;
	}

    @Override
    public Object getContext () {
        return this.context;
    }

    @Override
    public boolean isPortlet () {
        // The request field is typed HttpServletRequest, so this is true only for an object that
        // implements both types; a null request gives false.
        return request instanceof PortletRequest;
    }

}
