package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.coreUI.web.IWebView;

/**
 * Adds an inactivity check on top of the web view contract.
 */
public interface IJSPView extends IWebView {

	/**
	 * Returns true if an inactivity timeout has occured
	 */
	public boolean testInactivityTimeout ();

}
