/*
 * Does no work and always returns the Success outcome, with no inputs and no outputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action does nothing.
 *
 */

@Inputs({
})
@Outputs({
})
@Outcomes({"Success"})
public class UINullAction extends UIBuiltInAction implements IUIAction 
{
    private static final long serialVersionUID = 1L;

    public UINullAction()
    {
        super();
    }
    
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws UIProcessException
    {
    	// The input and output data are ignored, and nothing is read or written.
    	return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
       
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // Success is the only outcome this action can return.
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
         // Both type lists are empty, which matches the empty annotations above.
         return NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
         return NO_OUTPUTS;
    }
    
}
