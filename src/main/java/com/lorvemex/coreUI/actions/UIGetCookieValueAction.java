/*
 * Looks up a cookie on the current process's view by the name given in the required input, writing
 * any non-null value to the output with the Success outcome, returning No Such Record when the
 * view gives null, and throwing a MissingData error when the name input fails the not-null check.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
{
 @Input(name="lorvemex.coreUI.CookieName", type = String.class, required = true)
})
@Outputs(
{
 @Output(name = "lorvemex.coreUI.CookieValue", type= String.class)
})
@Outcomes({"Success", "NoSuchRecord"})
public class UIGetCookieValueAction extends UIBuiltInAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Static Logger object using standard Lorvemex logging mechanism.
     */
    private static Logger logger = Logger.getLogger(UIGetCookieValueAction.class.getName());

	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		// These two outcomes are the only ones execute returns; a missing cookie name leaves by
		// exception instead of through an outcome.
		return new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME, CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return new IApplicationProcessDataType[]{CoreUIDataTypes.COOKIE_NAME_DATA};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		// The cookie value output is set only on the Success path, so a caller that gets No Such
		// Record finds no value in the output data.
		return new IApplicationProcessDataType[]{CoreUIDataTypes.COOKIE_VALUE_DATA};
	}

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
            String cookieName = null;
            // The lookup happens only when this check passes; otherwise execute throws MissingData
            // rather than asking the view for a cookie with no name.
            if(inputData.containsNotNullData("lorvemex.coreUI.CookieName"))
            {
                cookieName = (String)inputData.getData("lorvemex.coreUI.CookieName");
                // A missing cookie gives a No Such Record response.
        		String value = this.getProcess().getView().getCookieValue(cookieName);
        		// Only null counts as missing, so any non-null value the view returns, however
        		// short, gives Success.
        		if (value != null)
        		{
        			outputData.setData(CoreUIDataTypes.COOKIE_VALUE_DATA,value);
        			return CoreUIOutcomes.SUCCESS_OUTCOME;
        		}
        		return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
            }
            else
            {
                throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.CookieName' is required as an input");
            }
    }
}
