/*
 * Sets a browser cookie through the current process's view, using required name and value inputs
 * and an optional Integer expiry. A missing or null name or value throws a UIProcessException with
 * the code "MissingData". With an expiry, the three-argument view call is used; without one, the
 * two-argument call is used. Every path that does not throw returns Success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action sets a cookie value in the browser.
 */
@Inputs(value = 
    {
        @Input(name="lorvemex.coreUI.CookieName", type=String.class, required=true), 
        @Input(name="lorvemex.coreUI.CookieValue", type=String.class, required=true), 
        @Input(name="lorvemex.coreUI.CookieExpiry", type=Integer.class)
    }
)
@Outputs(value = {})
@Outcomes("Success")
public class UISetCookieValueAction extends UIBuiltInAction
{
    private static final long serialVersionUID = 1L;

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
	}

	// Only name and value are listed. The optional expiry is not listed here, but execute still
	// reads it by name.
	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return new IApplicationProcessDataType[] {CoreUIDataTypes.COOKIE_NAME_DATA, CoreUIDataTypes.COOKIE_VALUE_DATA};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return null;
	}

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException
	{
		String cookieName = null;
		// The name is checked before the value, so when both are missing the error reports the
		// name.
		if (inputData.containsNotNullData("lorvemex.coreUI.CookieName"))
		{
			cookieName = (String)inputData.getData("lorvemex.coreUI.CookieName");
		}
		else
		{
			throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.CookieName' is required as an input");
		}
		String cookieValue = null;
		if (inputData.containsNotNullData("lorvemex.coreUI.CookieValue"))
		{
			cookieValue = (String)inputData.getData("lorvemex.coreUI.CookieValue");
		}
		else
		{
			throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.CookieValue' is required as an input");
		}
		Integer cookieExpiry = null;
        if (inputData.containsNotNullData( "lorvemex.coreUI.CookieExpiry" ))
        {
            // The expiry must be stored as an Integer for this cast to succeed.
            cookieExpiry = (Integer)inputData.getData( "lorvemex.coreUI.CookieExpiry" );
        }
		
        // Without an expiry, the two-argument call leaves any expiry to the view's default
        // handling.
        if ( cookieExpiry != null )
        {
    		getProcess().getView().setCookieValue(cookieName, cookieValue, cookieExpiry.intValue());
        }
        else
        {
            getProcess().getView().setCookieValue(cookieName, cookieValue);
        }
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
