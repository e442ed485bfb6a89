/*
 * Puts the id of the current process's view into the ViewTypeId output and returns Success. It
 * reads no inputs.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

/**
 * Returns view type id of current view.
 *
 */

@Inputs({
})
@Outputs({
    // This single output is filled from getViewId on the view reached through the action's state.
    @Output(name="lorvemex.coreUI.ViewTypeId", type=String.class)
})
@Outcomes({"Success"})
public class UIGetViewTypeIdAction extends UIBuiltInAction implements IUIBuiltInAction
{
    private static final long serialVersionUID = 1L;
    
    public UIGetViewTypeIdAction()
    {
        super();
    }
 
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws ApplicationProcessException
    {
        // The view is reached through the state's process, not through getProcess. No null check
        // is made, so a missing process or view fails here.
        String viewTypeId = this.getState().getProcess().getView().getViewId();

        // Set view type id.
        outputData.setData(CoreUIDataTypes.VIEW_TYPE_ID_DATA, viewTypeId);
            
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
