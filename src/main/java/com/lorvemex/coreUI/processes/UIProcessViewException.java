package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.views.ViewException;

/**
 * This is a wrapper class. The purpose of a view exception is to allow a process developer to make the decision to continue in the face of
 * a view itself being logged out, but not a fault in another process or a remote view. So rather than boilerplating the code to test
 * whether the exception is of the class ViewException, we wrap it up inside a UIProcessException. Leaving the exception code intact but put
 * back into a UIProcess exception means the process does not have to do a special test to decide to continue or end.
 * 
 */
public class UIProcessViewException
        extends UIProcessException
{
    private static final long serialVersionUID = 1L;

    /**
     * Copies the view's error code and message into the process exception, so process code can
     * decide to continue or end on the code alone, without testing for ViewException.
     */
    public UIProcessViewException(ViewException viewException)
    {
        super(viewException, viewException.getErrorCode(), viewException.getMessage());
    }

    /**
     * Wraps any throwable without copying a code; use the ViewException form to keep the view's
     * code.
     */
    public UIProcessViewException(Throwable exception)
    {
        super(exception);
    }
}
