/*
 * Hands a privilege manager supplied as process input to the current UI view, and can first attach
 * a privilege context to it. execute reads the manager from the input data and applies any
 * context. It then calls setPrivilegeManager on the view reached through getProcess(), writes no
 * output and returns only the success outcome. The metadata methods describe the same inputs,
 * outputs and outcome to the framework. TestManager is a SimplePrivilegeManager with fixed grant
 * rules.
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
import com.lorvemex.coreUI.views.ViewException;

/**
 * UI Action for setting the privilege manager for the UI view.
 */
@Inputs({
  @Input(name = "lorvemex.coreUI.PrivilegeManager", type = IPrivilegeManager.class)
})
@Outputs({}) // None
@Outcomes("Success")
public class SetViewPrivilegeManagerAction extends UIBuiltInAction implements IUIAction{

  private static final long serialVersionUID = 1L;

  public static final String PRIVILEGE_MANAGER_NAME = "lorvemex.coreUI.PrivilegeManager";
  // Each data type pairs a name with the interface name its value must implement, but execute
  // looks values up by the plain name strings.
  public static final IApplicationProcessDataType PRIVILEGE_MANAGER = new ApplicationProcessDataType(PRIVILEGE_MANAGER_NAME, IPrivilegeManager.class.getName());

  public static final String PRIVILEGE_CONTEXT_NAME = "lorvemex.coreUI.PrivilegeContext";
  public static final IApplicationProcessDataType PRIVILEGE_CONTEXT = new ApplicationProcessDataType(PRIVILEGE_CONTEXT_NAME, IPrivilegeContext.class.getName());

  protected IApplicationProcessDataType[] getInputTypes() {
    // Reports both the manager and the context, although execute requires only the manager.
    return new IApplicationProcessDataType[]{PRIVILEGE_MANAGER, PRIVILEGE_CONTEXT};
  }

  protected IApplicationProcessDataType[] getOutputTypes() {
    return NO_OUTPUTS;
  }

  protected IApplicationProcessOutcome[] getActionOutcomes() {
    IApplicationProcessOutcome[] outcomes = {CoreUIOutcomes.SUCCESS_OUTCOME};
		return outcomes;
	}

  public IUIActionMetaData getActionMetaData() {
    // Built fresh on each call from the three protected methods, so a subclass that overrides them
    // changes the metadata as well.
    return new UIActionMetaData(getActionOutcomes(), getInputTypes(), getOutputTypes());
  }

  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) 
    throws UIProcessException, ApplicationProcessException {

    IPrivilegeManager privilegeManager = null;

    // The manager must be present and non-null; otherwise the else branch throws MissingData
    // before the view is touched.
    if (inputData.containsNotNullData(PRIVILEGE_MANAGER_NAME)) {
      privilegeManager = (IPrivilegeManager) inputData.getData(PRIVILEGE_MANAGER_NAME);

      IPrivilegeContext privilegeContext = null;

      // The context only needs to be present here, because a null value is skipped by the next
      // check and setPrivilegeContext is then not called.
      if (inputData.containsData(PRIVILEGE_CONTEXT_NAME)) {
        privilegeContext = (IPrivilegeContext) inputData.getData(PRIVILEGE_CONTEXT_NAME);
      }
   
      if (privilegeContext != null) {
        privilegeManager.setPrivilegeContext(privilegeContext);
      }

      try {
        // Set this new privilege manager on the view
        getProcess().getView().setPrivilegeManager(privilegeManager);
      } catch (ViewException e) {
        // View failures reach the caller as UIProcessException rather than ViewException.
        throw new UIProcessException(e);
      }
    
    } else {

      String message = "The variable '" + PRIVILEGE_MANAGER_NAME + "' is required as an input";
      throw new UIProcessException("MissingData", message);
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  public static class TestManager extends SimplePrivilegeManager {
    private static final long serialVersionUID = 1L;

	  /**
	   * Grants a string-valued privilege only when its ID is exactly TestPrivilege, whatever the
	   * value or context; a null privilegeId throws NullPointerException.
	   */
	  protected Boolean testPrivilege(String privilegeId, String privilege, IPrivilegeContext context) {
		  return privilegeId.equals("TestPrivilege");
	  }

    protected Boolean testPrivilege(String privilegeId, IPrivilegeValue privilege, IPrivilegeContext context) {
      // Grants a value-typed privilege when its level is set and non-zero: level 3 passes, while 0
      // or null fails.
      return ((privilege.getPrivilegeLevel() != null) && (privilege.getPrivilegeLevel().intValue() != 0));
    }
  }
}
