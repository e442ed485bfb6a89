/*
 * Copies output values from one of two sources and always returns the Success outcome. The input
 * is loaded first, then the output types are taken from the action definition's metadata. If a
 * session name is set, each type is copied from the session view data. Otherwise each type is
 * copied from the current view's process data. When the process data has no value, a few known
 * types fall back to properties of the view itself, and some of those apply only to prompt views.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * Returns view data to the requester.
 *
 */

@Inputs({
    // The optional session name selects the source of the values; when it is absent or empty, the
    // current view is used instead.
    @Input(name="lorvemex.coreUI.SessionName", type=String.class)
})
@Outputs({
})
@Outcomes({"Success"})
public class UIGetViewDataAction extends UIBaseViewDataAction 
{
    private static final long serialVersionUID = 1L;
    
    public UIGetViewDataAction()
    {
        super();
    }
 
    /**
     * Copies the requested output data from the session view data or the current view.
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException
    {
        // Loads this call's inputs, such as the session name declared above, before the branch
        // below reads them.
        getDataFromInputData(inputData);
        
        // The types to fill come from the configured definition, not from getOutputTypes, which
        // returns NO_OUTPUTS. If the metadata has no output list, nothing is copied and Success is
        // still returned.
        IApplicationProcessDataType[] types = this.getDefinition().getMetaData().getOutputs();
        if (types != null)
        {
            // A non-empty session name means values are read only from the session view data; the
            // view fallbacks below are not tried.
            if (StringUtils.notEmpty(getSessionName()))
            {
                // If no session view data is found, every requested output is left unset.
                IApplicationProcessData sessionViewData = getSessionViewData();
                
                if (sessionViewData != null)
                {
                    for (IApplicationProcessDataType type : types)
                    {
                        // A type whose value is null or missing in the session data is skipped
                        // rather than set to null.
                        if (sessionViewData.containsNotNullData(type))
                            outputData.setData(type, sessionViewData.getData(type));                            
                    }
                }
            }
            else
            {    
                // Values already in the view's process data take priority; the branches below are
                // only fallbacks. For example, a currency code found in the process data is
                // returned before getCurrencyCode is ever called.
                for (IApplicationProcessDataType type : types)
                {
                    if (this.getProcess().getView().getProcessData().containsNotNullData(type))
                    {
                        Object data = this.getProcess().getView().getProcessData().getData(type);
                        
                        outputData.setData(type, data);
                    }
                    else if (type.equals (CoreUIDataTypes.CURRENCY_CODE_DATA))
                    {
                        Object data = this.getProcess().getView().getCurrencyCode();
                        outputData.setData (type, data);
                    }
                    else if (type.equals (CoreUIDataTypes.USER_LOCALE_DATA))
                    {
                        Object data = this.getProcess().getView().getUserLocale();
                        outputData.setData (type, data);
                    }
                    else if (type.equals (CoreUIDataTypes.DATA_FORMATTER_DATA) && this.getProcess().getView() instanceof IPromptView)
                    {
                        Object data = ((IPromptView)this.getProcess().getView()).getDataFormatter();
                        outputData.setData(type, data);
                    }
                    else if (type.equals (CoreUIDataTypes.TIMEOUT_SECS) && this.getProcess().getView() instanceof IPromptView)
                    {
                        Object data = ((IPromptView)this.getProcess().getView()).getTimeout();
                        outputData.setData(type, data);
                    }
                    else if (type.equals (CoreUIDataTypes.SUPPRESS_USER_TIMEOUT) && this.getProcess().getView() instanceof IPromptView)
                    {
                        Object data = ((IPromptView)this.getProcess().getView()).getSuppressUserTimeout();
                        outputData.setData(type, data);
                    }
                }
            }
        }
       
        // Success is returned whether or not any output was set.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }    
    
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
         // No fixed input or output types are declared here; the outputs come from the definition
         // metadata read in execute.
         return NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
         return NO_OUTPUTS;
    }    
}
