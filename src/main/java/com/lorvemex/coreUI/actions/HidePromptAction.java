package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.ViewException;

/** 
 * Closes a prompt view
 */
@Inputs(
{
    @Input(name=HidePromptAction.STATE_ID_DATA_NAME, type=String.class, required=true)
})
@Outputs(
{
})
@Outcomes("Success")
public class HidePromptAction extends UIBuiltInAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /** STATE_ID_DATA_NAME - the input state Id name */
    public static final String STATE_ID_DATA_NAME = "lorvemex.coreUI.StateId";

    /** STATE_ID_DATA - this contains the state Id which is used as the input data */
    public static final IApplicationProcessDataType STATE_ID_DATA =
        new ApplicationProcessDataType(HidePromptAction.STATE_ID_DATA_NAME,
            String.class.getName());

    /** logger - this logger is used to capture log messages */
    private static Logger logger = Logger.getLogger(HidePromptAction.class.getName());

    /**
     * This returns an array containing the action outcomes
     * 
     * @return an array containing the action outcomes
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getActionOutcomes()
     */
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    /**
     * This returns an array containing the input data
     * 
     * @return an array containing the action input data
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getInputTypes()
     */
    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] {HidePromptAction.STATE_ID_DATA};
    }

    /**
     * This returns the output data, which is null for this action
     * 
     * @return the action output data
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getOutputTypes()
     */
    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        // Returns null rather than an empty array, so callers must allow for a null output list.
        return null;
    }

    /**
     * This closes a prompt view
     * 
     * @return method returns One of the OUTCOME values
     * @see com.lorvemex.coreUI.prompts.IPromptView#hidePrompt(java.lang.String, java.lang.String)
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
        final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        String stateId = null;
        // The state id is checked even when the view cannot show prompts, so the input is always
        // required.
        if (inputData.containsNotNullData(HidePromptAction.STATE_ID_DATA_NAME))
            stateId = (String) inputData.getData(HidePromptAction.STATE_ID_DATA_NAME);
        else
            throw new UIProcessException("MissingData",
                "The variable 'lorvemex.coreUI.StateId' is required as an input");

        // Views that are not prompt views have nothing to hide; the action still reports Success.
        if (getProcess().getView() instanceof IPromptView)
        {
            IPromptView view = (IPromptView) getProcess().getView();
            String processId = getProcess().getProcessID();
            try
            {
                // The prompt is identified by both the current process id and the state id.
                view.hidePrompt(processId, stateId);
            }
            catch (ViewException e)
            {
                throw new UIProcessException(e);
            }
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
