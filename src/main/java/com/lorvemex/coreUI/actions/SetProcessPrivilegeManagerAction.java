/*
 * Installs a privilege manager taken from the action's input data as the privilege manager of the
 * running process, first handing it a privilege context when one is supplied. The two public data
 * type constants name those inputs and are what getInputTypes reports. getActionMetaData wraps the
 * outcomes, inputs and outputs into a UIActionMetaData. The nested TestManager is a
 * SimplePrivilegeManager whose checks grant access by a fixed ID or by a non-zero level.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.signOn.IPrivilegeContext;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.IPrivilegeValue;
import com.lorvemex.core.signOn.SimplePrivilegeManager;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>The SetProcessPrivilegeManagerAction action sets the privilege manager for the process.</p>
 * <p>If a privilege context is passed in, it is set on the privilege manager first.</p>
 * 
 * @see com.lorvemex.core.signOn.IPrivilegeManager
 * @see com.lorvemex.core.signOn.IPrivilegeContext
 */
@Inputs( {
  @Input(name = SetProcessPrivilegeManagerAction.PRIVILEGE_MANAGER_NAME, type = IPrivilegeManager.class)
})
@Outputs({})
@Outcomes("Success")
public class SetProcessPrivilegeManagerAction extends UIBuiltInAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  
  // Used both in the @Input annotation above and as the key read in execute, so the two stay in
  // step.
  public static final String PRIVILEGE_MANAGER_NAME = "lorvemex.coreUI.PrivilegeManager";
  public static final IApplicationProcessDataType PRIVILEGE_MANAGER = new ApplicationProcessDataType(PRIVILEGE_MANAGER_NAME, IPrivilegeManager.class.getName());
  
  public static final String PRIVILEGE_CONTEXT_NAME = "lorvemex.coreUI.PrivilegeContext";
  // Optional input, read in execute only when present.
  public static final IApplicationProcessDataType PRIVILEGE_CONTEXT = new ApplicationProcessDataType(PRIVILEGE_CONTEXT_NAME, IPrivilegeContext.class.getName());
  
  @Override
  public IUIActionMetaData getActionMetaData()
  {
    // Built fresh on each call from the three getters, so overriding any of them changes the
    // metadata.
    return new UIActionMetaData(getActionOutcomes(), getInputTypes(), getOutputTypes());
  }

  @Override
  protected IApplicationProcessDataType[] getInputTypes() {
    return new IApplicationProcessDataType[] { PRIVILEGE_MANAGER, PRIVILEGE_CONTEXT };
  }
  
  @Override
  protected IApplicationProcessDataType[] getOutputTypes() {
    return NO_OUTPUTS;
  }

  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes() 
  {
    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
  }
  
  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
  {
    IPrivilegeManager manager = null;
    
    // Uses containsData rather than a non-null check, so the manager key only needs to be present.
    if(inputData.containsData(PRIVILEGE_MANAGER_NAME)) {
      
      manager = (IPrivilegeManager) inputData.getData(PRIVILEGE_MANAGER_NAME);
      
      IPrivilegeContext context = null;
      if(inputData.containsData(PRIVILEGE_CONTEXT_NAME)) {
        context = (IPrivilegeContext) inputData.getData(PRIVILEGE_CONTEXT_NAME);
      }
      
      // The context is applied before the manager is handed to the process, so the process
      // receives a manager that already holds it.
      if(context != null) {
        manager.setPrivilegeContext(context);
      }
      
      this.getProcess().setProcessPrivilegeManager(manager);
      
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    
    // Reached when no manager input exists.
    throw new UIProcessException("MissingData", "The variable '" + PRIVILEGE_MANAGER_NAME +"' is required as an input");
  }

  public static class TestManager extends SimplePrivilegeManager 
  {
    private static final long serialVersionUID = 1L;

    @Override
    protected Boolean testPrivilege(String privilegeId, String privilege, IPrivilegeContext context)
    {
      // Grants a string privilege only for the ID "TestPrivilege"; the privilege text and context
      // are ignored.
      return (privilegeId.equals("TestPrivilege"));
    }

    @Override
    protected Boolean testPrivilege(String privilegeId, IPrivilegeValue privilege, IPrivilegeContext context)
    {
      // Grants a value privilege when its level is set and not zero: level 3 passes, while 0 or
      // null fails.
      return ((privilege.getPrivilegeLevel() != null) && (privilege.getPrivilegeLevel() != 0));
    }
  }
}
