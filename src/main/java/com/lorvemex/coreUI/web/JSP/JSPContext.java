package com.lorvemex.coreUI.web.JSP;

import com.lorvemex.core.utilities.ThreadLocalVariable;

/**
 * Context provider for IJSPContexts
 */
public abstract class JSPContext {

	/**
	 * ThreadLocal variable holding current instance
	 */
	private static ThreadLocal<IJSPContext> _currentInstance = new ThreadLocalVariable();

    /**
     * Returns any current context object
     * @return Current context
     */
    public static IJSPContext getCurrentInstance () {
        // Returns null when no context has been set on this thread; callers such as JSPView
        // dereference the result without checking.
        return _currentInstance.get();
    }

	/**
	 * Sets current context instance
	 * @param _instance
	 */
	public static void setCurrentInstance (IJSPContext _instance) {
		// The value stays bound to the calling thread until replaced, so pooled request threads
		// keep the previous context unless it is set again or cleared.
		_currentInstance.set(_instance);
	}

}
