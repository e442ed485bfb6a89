/*
 * Binds a web device view to the servlet request and response that JSPContext holds for the
 * current thread, so methods touching cookies, sessions or headers need
 * JSPContext.setCurrentInstance called on that thread first. Sign-on data is mirrored from process
 * data into a session-wide ManagedDataMap as it changes and copied back into each newly started
 * process. Inactivity is an absolute deadline in process data: endRequest pushes it forward and
 * stretches the HTTP session slightly past it, and testInactivityTimeout compares it with the
 * clock.
 */
package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.data.ManagedDataMap;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.ISignedOnUserMoniker;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.WebDeviceView;
import com.lorvemex.coreUI.web.WebDummyPrompt;
import com.lorvemex.coreUI.web.WebPrompt;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * JavaServer Pages implementation of IJSPView
 */
public class JSPView extends WebDeviceView implements IJSPView {

    private static final long serialVersionUID = 1L;

    /**
     * View id for this view
     */
    public final static String VIEW_ID = "JSPStandard";

    /**
     * Httpsession timeout increase to handle results from long server processes
     */
    private static final int EXTRA_SESSION_TIMEOUT_SECS = 10;

    /**
     * Default timeout value
     */
    private static final int DEFAULT_INACTIVITY_TIMEOUT = 30 * 60;

    /**
     * Logger for class
     */
    private static final Logger logger = Logger.getLogger(JSPView.class
            .getName());

    /**
     * Timeout value
     */
    private Integer inactivityTimeout = null;

    /**
     * Constructor
     *
     * @throws ViewException
     */
    public JSPView() throws ViewException {
        super(VIEW_ID);
    }

    public JSPView(String _viewId) throws ViewException {
        super(_viewId);
    }

    /**
     * Session sign-on data is copied into process data before the superclass starts the process,
     * so it is already present when the process begins.
     */
    @Override
    public void startProcess(String processID) throws UIProcessException {
        initialiseProcess();
        super.startProcess(processID);
    }

    /**
     * Same ordering as the one-argument form.
     */
    @Override
    public void startProcess(String processID, String windowID) throws UIProcessException {
        initialiseProcess();
        super.startProcess(processID, windowID);
    }

    /**
     * Returns the value of the first cookie whose name matches exactly, or null when the request
     * has no cookies or none matches.
     */
    @Override
    public String getCookieValue (String name) {
        if (((HttpServletRequest) JSPContext.getCurrentInstance().getRequest())
                .getCookies () != null) {
            for (Cookie c : ((HttpServletRequest) JSPContext.getCurrentInstance()
                    .getRequest()).getCookies ()) {
                if (c.getName ().equals (name))
                    return c.getValue ();
            }
        }
        return null;
    }

    @Override
    public boolean setCookieValue (String name, String value) {
        // Default lifetime of 50 years: 50*365*24*60*60 = 1,576,800,000 seconds, which still fits
        // in an int.
        return setCookieValue (name, value, 50 * 365 * 24 * 60 * 60);
    }

    /**
     * Path "/" sends the cookie for every path on the host; returns false without adding anything
     * when the current context has no response.
     */
    @Override
    public boolean setCookieValue (String name, String value, int expiry) {
        if (((HttpServletResponse) JSPContext.getCurrentInstance().getResponse())
                != null) {
            Cookie cookie = new Cookie (name, value);
            cookie.setMaxAge (expiry);
            cookie.setPath ("/");
            ((HttpServletResponse) JSPContext.getCurrentInstance().getResponse())
                    .addCookie (cookie);
            return true;
        }
        return false;
    }

    @Override
    public void beginRequest() throws ViewException {
        super.beginRequest();
    }

    /**
     * Runs the timeout work only for a positive timeout; zero or a negative value leaves both the
     * session limit and the deadline untouched.
     */
    @Override
    public void endRequest () throws ViewException {
        if (getInactivityTimeout () > 0) {
            // getSession(false) creates no session, and instanceof is false for null, so requests
            // without a session skip this step; with the default 1800 s the session limit becomes
            // 1810 s.
            if (((HttpServletRequest) JSPContext.getCurrentInstance()
                    .getRequest()).getSession(false) instanceof HttpSession) {
                ((HttpServletRequest) JSPContext.getCurrentInstance()
                        .getRequest()).getSession(false).setMaxInactiveInterval(
                        getInactivityTimeout()
                                + EXTRA_SESSION_TIMEOUT_SECS);
            };
            // Set inactivity timeout, unless this request has only been checking inactivity
            try {
                // testInactivityTimeout sets this attribute when it finds the deadline still
                // ahead, so a request that only polled for a timeout does not push the deadline
                // forward and keep the session alive indefinitely.
                Boolean checkRequest = (Boolean)((HttpServletRequest) JSPContext.getCurrentInstance()
                        .getRequest()).getAttribute(INACTIVITY_CHECK_REQUEST_PARAM);
                if (checkRequest == null || !checkRequest) {
                    // Deadline in epoch milliseconds; with the default 1800 s and the clock at T
                    // it becomes T + 1,800,000.
                    this.getProcessData().setData(CoreUIDataTypes.INACTIVITY_TIMEOUT_MS,
                            System.currentTimeMillis()
                                    + (getInactivityTimeout() * 1000));
                }
            } catch (ApplicationProcessException e) {
            }
        }
        super.endRequest();
    }

    /**
     * Gets the inactivity timeout setting in seconds
     * @return  Timeout in secs
     */
    public int getInactivityTimeout () {
        // Holds the INACTIVITY_TIMEOUT_SECS value captured by processDataAdded; 30*60 = 1800 s
        // when none was set or it was removed.
        if (inactivityTimeout != null) {
            return inactivityTimeout;
        }
        return DEFAULT_INACTIVITY_TIMEOUT;
    }

    /**
     * Request parameter which can be used to determine if inactivity checking has been performed already
     */
    public static final String INACTIVITY_CHECK_REQUEST_PARAM =
        "com.lorvemex.coreUI.InactivityCheck";

    /**
     * Returns true if an inactivity timeout has occured
     */
    @Override
    public boolean testInactivityTimeout () {
        // Timeout implemented at ui level instead of JSF due to complexities of processing different
        // timeout cases and allowance for increased httpsession timeout
        boolean timeout = true;

        // With no deadline stored the method reports a timeout, because timeout starts as true.
        if (getProcessData().containsNotNullData(CoreUIDataTypes.INACTIVITY_TIMEOUT_MS)) {
            try {
                // The stored value must be a Long; a wrong type or a missing current request lands
                // in the catch, which reports no timeout.
                long timeoutTime = ((Long)getProcessData().getData(
                        CoreUIDataTypes.INACTIVITY_TIMEOUT_MS)).longValue();
                // Only a strictly earlier deadline times out; a deadline equal to now does not.
                if (timeoutTime < System.currentTimeMillis()) {
                    timeout = true;
                } else {
                    timeout = false;
                    // Mark the request as already checked for inactivity
                    ((HttpServletRequest) JSPContext.getCurrentInstance()
                        .getRequest()).setAttribute("com.lorvemex.coreUI.InactivityCheck", new Boolean (true));
                }
            } catch (Exception e) {
                // Ignore, assume no timeout
                timeout = false;
            }
        }
        return timeout;
    }

    /**
     * Invalidates the HTTP session, dropping the session data map and everything mirrored into it,
     * before the superclass closes the view; getSession() with no argument creates a session first
     * if none exists.
     */
    @Override
    public boolean closeView () {
    	((HttpServletRequest) JSPContext.getCurrentInstance().getRequest()).getSession().invalidate();
        return super.closeView ();
    }

    /**
     * Answers 401 with WWW-Authenticate: Negotiate, asking the client to retry with a Negotiate
     * token.
     */
    @Override
    public void requestAuthenticationToken () throws ViewException {
        HttpServletResponse response = ((HttpServletResponse) JSPContext.getCurrentInstance().getResponse());
        response.addHeader("WWW-Authenticate", "Negotiate");
        response.setStatus(401);
    }

    /**
     * Mirrors selected process data types into the session data map under fixed keys that
     * initialiseProcess reads back; the inactivity timeout goes into a field instead, and other
     * types are ignored.
     */
    @Override
    protected void processDataAdded(IApplicationProcessDataType type, Object newData,
            Object oldData) {
        super.processDataAdded(type, newData, oldData);

        // Add to session data map
        ManagedDataMap dataMap = JSPViewUtils.getSessionDataMap((HttpServletRequest) JSPContext
                .getCurrentInstance().getRequest());
        // When the map is null nothing is mirrored, including the inactivity timeout field, which
        // is set only inside this block.
        if (dataMap != null) {
            if (type.equals(SignedOnUser.ENTITY_DATA_TYPE)) {
                dataMap.setData("lorvemex.coreUI.SignedOnUser", newData);
            } else if (type.equals(CoreUIDataTypes.USER_MONIKER_DATA)) {
                dataMap.setData("lorvemex.coreUI.SignedOnUserMoniker", newData);
            } else if (type.equals(CoreUIDataTypes.USER_LOCALE_DATA)) {
                dataMap.setData("lorvemex.coreUI.UserLocale", newData);
            } else if (type.equals(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS)) {
                inactivityTimeout = (Integer) newData;
            } else if (type.equals(CoreUIDataTypes.USER_PIN_DATA)) {
                // Stored under the key that initialiseProcess later copies into
                // ENCRYPTED_USER_PIN_DATA.
                dataMap.setData("lorvemex.signOn.EncryptedPIN", newData);
            }
        }
    }

    /**
     * Reverses processDataAdded key for key; removing the timeout type restores the 1800 s
     * default.
     */
    @Override
    protected void processDataRemoved(IApplicationProcessDataType type, Object data) {
        super.processDataRemoved(type, data);
        // Remove from session data map
        ManagedDataMap dataMap = JSPViewUtils.getSessionDataMap((HttpServletRequest) JSPContext
                .getCurrentInstance().getRequest());
        if (dataMap != null) {
            if (type.equals(SignedOnUser.ENTITY_DATA_TYPE)) {
                dataMap.removeData("lorvemex.coreUI.SignedOnUser");
            } else if (type.equals(CoreUIDataTypes.USER_MONIKER_DATA)) {
                dataMap.removeData("lorvemex.coreUI.SignedOnUserMoniker");
            } else if (type.equals(CoreUIDataTypes.USER_LOCALE_DATA)) {
                dataMap.removeData("lorvemex.coreUI.UserLocale");
            } else if (type.equals(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS)) {
                inactivityTimeout = null;
            } else if (type.equals(CoreUIDataTypes.USER_PIN_DATA)) {
                dataMap.removeData("lorvemex.signOn.EncryptedPIN");
            }
        }
    }

    /**
     * Performs any additional required process initialisation
     */
    protected void initialiseProcess () {
        ManagedDataMap sessionDataMap = JSPViewUtils.getSessionDataMap((HttpServletRequest) JSPContext
                .getCurrentInstance().getRequest());
        // Restores sign-on only when a signed-on user is in the session map; moniker, locale and
        // PIN are copied as found, even when null.
        if (sessionDataMap != null && sessionDataMap.getData("lorvemex.coreUI.SignedOnUser") != null) {
            try {
                ISignedOnUser user = (ISignedOnUser)sessionDataMap.getData("lorvemex.coreUI.SignedOnUser");
                this.getProcessData().setData(SignedOnUser.ENTITY_DATA_TYPE, user);
                ISignedOnUserMoniker moniker = (ISignedOnUserMoniker)sessionDataMap.getData(
                        "lorvemex.coreUI.SignedOnUserMoniker");
                this.getProcessData().setData(CoreUIDataTypes.USER_MONIKER_DATA, moniker);

                ILocale userLocale = (ILocale) sessionDataMap.getData("lorvemex.coreUI.UserLocale");
                this.getProcessData().setData(
                    CoreUIDataTypes.USER_LOCALE_DATA, userLocale);

                // Keep pin
                String userPIN = (String)sessionDataMap.getData(
                        "lorvemex.signOn.EncryptedPIN");
                this.getProcessData().setData(
                        CoreUIDataTypes.ENCRYPTED_USER_PIN_DATA, userPIN);

                // An ApplicationProcessException from any earlier setData skips the remaining
                // steps, this privilege registration included.
                getPrivilegeManager().addPrivilegeSet(user.getUserId(), user.getPrivileges());
            } catch (ApplicationProcessException e) {
            }
        }
    }

	/**
	 * The URL that StringUtils.compareStrings matches with "/DummyPrompt" gives a WebDummyPrompt;
	 * anything else gives a WebPrompt whose page URL gets ".jsp" appended when ".jsp" appears
	 * nowhere in it, so "/orders/list" becomes "/orders/list.jsp" while "/a.jsp?x=1" and null stay
	 * as they are.
	 */
	@Override
	protected IPrompt getPromptFromUrl(String url, IUIState state) throws ViewException {
		IPrompt prompt = null;
	    if (StringUtils.compareStrings(url, "/DummyPrompt")) {
	        prompt = new WebDummyPrompt(this, state);
	    } else {
	        prompt = new WebPrompt(this, state);
	        if (url != null && url.lastIndexOf(".jsp") == -1) {
	            url = url + ".jsp";
	        }
	        ((WebPrompt)prompt).setPageUrl(url);
	    }
	    return prompt;
	}

}
