/*
 * Runs a called process with the union of the privileges supplied in the input and those declared
 * on this action's own definition. execute builds that union, writes it back into the input data
 * under the privileges key, and then hands control to the inherited call-process execute. The
 * run-privilege check is switched off. The metadata getters declare the process id and privileges
 * inputs, no outputs and the Null outcome.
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
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashSet;
import java.util.Set;

@Inputs
({
    @Input(name="lorvemex.coreUI.Privileges",type=String.class),
    @Input(name="lorvemex.coreUI.ExecuteProcessId",type=String.class),
    @Input(name="lorvemex.coreUI.ExecuteProcessInputData",type=String.class)
})
@Outputs({})
@Outcomes({"lorvemex.action.Null","lorvemex.action.ExecuteProcess"})
/**
 * Version of the call process action which uses the privileges from the UI process definition.
 *
 */

public class CallProcessWithPrivilegesAction extends UICallProcessAction
{
    
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(CallProcessWithPrivilegesAction.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        Set<String> inputPrivileges = null;
        // The privileges value is read as a set of strings.
        if (inputData.containsNotNullData(CoreUIDataTypes.PRIVILEGES))
            inputPrivileges = (Set<String>)inputData.getData(CoreUIDataTypes.PRIVILEGES);
        Set<String> definitionPrivileges = getDefinition().getPrivileges();
        Set<String> newPrivileges = null;
        if (inputPrivileges != null)
        {
            // Copying into a new set keeps the caller's set from being changed by the addAll calls
            // below.
            newPrivileges = new HashSet<String>();
            newPrivileges.addAll(inputPrivileges);
        }
        // Input {"A"} with definition {"A","B"} gives {"A","B"}; when both are null, null is
        // written.
        if (definitionPrivileges != null)
        {
            if (newPrivileges==null)
                newPrivileges = new HashSet<String>();
            newPrivileges.addAll(definitionPrivileges);
        }
        // The merged set replaces the input value, so the superclass reads it; the caller's input
        // data is changed as well.
        inputData.setData(CoreUIDataTypes.PRIVILEGES, newPrivileges);            
        return super.execute(inputData,outputData);
    }
    /**
     * Run privileges are not checked for this action
     */
    protected void checkRunPrivileges() throws UIProcessException
    {
        
    }
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getActionOutcomes()
     */
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        // The metadata reports the Null outcome only.
        return new IApplicationProcessOutcome[] {
                                                 CoreUIOutcomes.NULL_OUTCOME
                                                };
    }
    
    // Declares the process id and privileges as this action's inputs.
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] {
                                        CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA,
                                        CoreUIDataTypes.PRIVILEGES
        };
    }

    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return new IApplicationProcessDataType[0];
    }
    
}
