/*
 * Forces the current prompt to close. If the action's state is an IUIPromptState, it clears that
 * state's keep-prompt-open flag. It takes no inputs, produces no outputs and always reports
 * Success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.states.IUIPromptState;

/**
 * Simple UI built-in action to force closure of the current prompt.
 *
 *
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UIForceClosePromptAction extends UIBuiltInAction
{
    private static final long serialVersionUID = 1L;

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        // A state that is not a prompt is left untouched, and the action still succeeds.
        if(getState() instanceof IUIPromptState)
        {
            ((IUIPromptState)getState()).setKeepPromptOpen(false);
        }
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // Success is the only outcome, as in the @Outcomes annotation.
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    protected IApplicationProcessDataType[] getInputTypes()
    {
        // Empty, matching the empty @Inputs annotation.
        return NO_INPUTS;
    }

    protected IApplicationProcessDataType[] getOutputTypes()
    {
        // Empty, matching the empty @Outputs annotation.
        return NO_OUTPUTS;
    }
}
