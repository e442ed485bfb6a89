package com.lorvemex.coreUI.web.JSP;

/**
 * Getters return Object so one context type can carry either servlet or portlet objects; callers
 * cast to the type they expect.
 */
public interface IJSPContext {

    /**
     * Returns TRUE if the current request is being handled by a portlet
     * @return  TRUE if request is Portlet
     */
    public boolean isPortlet ();

    /**
     * Returns the current request object
     * @return Current javax.servlet.http.HttpServletRequest OR
     *          javax.portlet.PortletRequest dependant on context type
     */
    public Object getRequest ();

    /**
     * Returns the current response object
     * @return Current javax.servlet.http.HttpServletResponse OR
     *          javax.portlet.PortletResponse dependant on context type
     */
    public Object getResponse ();

    /**
     * Returns the current ServletContext object
     * @return the current javax.servlet.ServletContext
     */
    public Object getContext ();

}
