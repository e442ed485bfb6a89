/*
 * Registers the privileges declared on this action's own process definition as a named privilege
 * set with the privilege manager of the current UI process context. The set name comes from the
 * input, or is "ProcessAssigned" when none is given. An optional group name chooses which
 * addPrivilegeSet overload is used. getActionMetaData combines the three overridden getters: two
 * String inputs, no outputs and a single Success outcome. The usual run-privilege check is
 * switched off, so this action runs whatever privileges the caller holds.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashMap;
import java.util.Map;

@Inputs
({
    @Input(name=AddPrivilegesAction.PRIVILEGE_SET_NAME, type=String.class),
    @Input(name=AddPrivilegesAction.PRIVILEGE_GROUP_NAME, type=String.class)
}) 
@Outputs
({
    
})
@Outcomes("Success")
public class AddPrivilegesAction extends UIBuiltInAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_PRIVILEGE_SET_NAME = "ProcessAssigned";
    public static final String PRIVILEGE_SET_NAME = "lorvemex.coreUI.PrivilegeSet";
    // Pairing each name with the String type lets execute look the values up with
    // containsNotNullData and getData.
    public static final IApplicationProcessDataType PRIVILEGE_SET = new ApplicationProcessDataType(PRIVILEGE_SET_NAME,String.class.getName());
    public static final String PRIVILEGE_GROUP_NAME = "lorvemex.coreUI.PrivilegeGroup";
    public static final IApplicationProcessDataType PRIVILEGE_GROUP = new ApplicationProcessDataType(PRIVILEGE_GROUP_NAME,String.class.getName());
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIAction#getActionMetaData()
     */
    
    public IUIActionMetaData getActionMetaData()
    {
        // Metadata is built from the overridden getters below, so those getters and the class
        // annotations describe the same inputs and outcomes.
        return new UIActionMetaData(getActionOutcomes(),getInputTypes(),getOutputTypes());
    }
    
    // Order matches the annotations: set name first, then group name.
    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        return new IApplicationProcessDataType[] {
                        PRIVILEGE_SET,          // set name
                        PRIVILEGE_GROUP         // group name
        };
    }

    // The action writes nothing to its output data.
    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
        return NO_OUTPUTS;
    }
    // Success is the only outcome execute can return.
    @Override
    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[]
        {
            CoreUIOutcomes.SUCCESS_OUTCOME
        };
    }
    

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // A missing or null set name falls back to DEFAULT_PRIVILEGE_SET_NAME.
        String privilegeSet = (inputData.containsNotNullData(PRIVILEGE_SET)?
                               (String)inputData.getData(PRIVILEGE_SET):
                               DEFAULT_PRIVILEGE_SET_NAME);
        // A null group selects the two-argument overload further down.
        String privilegeGroup = (inputData.containsNotNullData(PRIVILEGE_GROUP)?
                                 (String)inputData.getData(PRIVILEGE_GROUP):
                                 null);
               
        // Each privilege name is stored as both key and value; definition privileges
        // {"Edit","View"} give {"Edit"->"Edit","View"->"View"}.
        Map<String,String> privileges = new HashMap<String,String>();
        for (String privilege:getDefinition().getPrivileges())
            privileges.put(privilege,privilege);
        if ((privileges != null))
        {
            // With a group the set is registered under that group, otherwise without one.
            if (privilegeGroup != null)
                UIProcessContext.getContext().getPrivilegeManager().addPrivilegeSet(privilegeSet,privilegeGroup,privileges);
            else
                UIProcessContext.getContext().getPrivilegeManager().addPrivilegeSet(privilegeSet,privileges);
        }
        // Success is returned once the set has been handed to the privilege manager.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    /**
     * Never check any privileges
     */
    @Override
    protected void checkRunPrivileges() throws UIProcessException
    {
        //do nothing - check is not required
    }
}
