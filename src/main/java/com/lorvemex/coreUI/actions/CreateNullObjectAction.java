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

/**
 * This creates a null object. It is used to clear any action data that cannot be overridden.
 */
@Inputs(
{
})
@Outputs(
{
})
@Outcomes("Success")
public class CreateNullObjectAction extends UIBuiltInAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /**
     * This creates a null object. It is used to clear any action data that cannot be overridden.
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
        final IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        // set all the existing data to null
        for (IApplicationProcessDataType type : inputData)
        {
            try
            {
                outputData.setData(type, null);
            }
            catch (ApplicationProcessException e)
            {
                // the input data may not be allowed in the output data
            }
        }
        
        // set any output data which is created to null
        IApplicationProcessDataType[] types = getDefinition().getMetaData().getOutputs();
        // A definition with no outputs returns null here, so the loop is guarded.
        if (types != null)
        {
            for (IApplicationProcessDataType type : types)
            {
                try
                {
                    outputData.setData(type, null);
                }
                catch (ApplicationProcessException e)
                {
                    // the data may not be allowed in the output data
                }
            }
        }

        // there is only the success outcome
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        // The action declares no inputs or outputs of its own; it works on whatever data the
        // configuration passes.
        return UIBuiltInAction.NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return UIBuiltInAction.NO_OUTPUTS;
    }
}
