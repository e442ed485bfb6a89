/*
 * Decides whether a linked primary process stops linking. execute reads one optional Boolean input
 * and returns the null outcome when that input is true. When the input is absent, null or false,
 * it returns the stop-linking outcome instead.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A built-in action to stop a primary process linking 
 * 
 */
@Inputs(
    {
        @Input(
                name = "lorvemex.coreUI.KeepStateOpen",
                type = Boolean.class
        )
    }
)
@Outputs(
    {}
)
@Outcomes(
    {}
)
public class UIStopLinkingAction
extends UIBuiltInAction
{

    /**
     * Automatically generated serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    // Constants for the possible action input data
    public static final String KEEP_STATE_OPEN_DATA_NAME = "lorvemex.coreUI.KeepStateOpen";
    // Same name as KEEP_STATE_OPEN_DATA_NAME and the @Input above, typed by Boolean's class name;
    // execute looks the input up through this type.
    public static final IApplicationProcessDataType KEEP_STATE_OPEN_DATA = new ApplicationProcessDataType("lorvemex.coreUI.KeepStateOpen", Boolean.class.getName());

    public UIStopLinkingAction()
    {
        super();
    }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException
    {
        Boolean keepStateOpen = (Boolean)UIActionFunctions.getOptionalDataItem(inputData, KEEP_STATE_OPEN_DATA);
        // The null check comes first so an absent input is never unboxed; absent behaves like
        // false.
        if(keepStateOpen != null && keepStateOpen){
            // Returning the null outcome keeps the state open, so linking is not stopped.
            return CoreUIOutcomes.NULL_OUTCOME;
        }
        return CoreUIOutcomes.STOP_LINKING_OUTCOME;
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // Only STOP_LINKING_OUTCOME is listed, as the single entry of the returned array.
        IApplicationProcessOutcome continueOutcome = CoreUIOutcomes.STOP_LINKING_OUTCOME;
        IApplicationProcessOutcome[] outcomes = {continueOutcome};
        return outcomes;
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return NO_OUTPUTS;
    }

}
