package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessAuthorisationException;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * This base class for all actions built into the system.
 * 
 * <p>This base class provides:</p>
 * <ul>
 * <li> Fields used when executing the IUIAction interface.
 * <li> Implementation of some of the functions defined in IUIAction.
 * <li> utility functions to help developers writing actions.
 * </ul>
 * 
 * <p> {@link #getActionMetaData()} Note </p>
 * 
 * <p>When this method is invoked, it first tries to get the MetaData of the
 * associated action definition. If this is not available, it builds a simple
 * action meta data using:</p>
 * <ul>
 * <li> {@link #getActionOutcomes()}
 * <li> {@link #getInputTypes()}
 * <li> {@link #getOutputTypes()}
 * </ul>
 * 
 * <p>Sub-classes may override these three methods in order to provide this
 * information.</p>
 * 
 *
 * @see IUIBuiltInAction
 */
@Inputs({})
@Outputs({})
@Outcomes({})
public abstract class UIBuiltInAction implements IUIBuiltInAction {
	private static final long serialVersionUID = 1L;

	/**
	 * The process view which is currently executing the action.
	 */
	private IProcessView view = null;

	/**
	 * The process which is currently executing the action.
	 */
	private IUIProcess process = null;

	/**
	 * The current state which the action is being executed in.
	 */
	private IUIState state = null;

	/**
	 * The definition of the action as taken from the process definition. This is
	 * used to determine the following:
	 * <ul>
	 * <li> The metadata, if the action definition is set.
	 * <li> Role based privileges required to run this action
	 * </ul>
	 */
	private IUIActionDef actionDef = null;
	
	/**
	 * The current output data for the action.
	 */
	private IApplicationProcessData outputData = null;

	/**
     * Name of data item which stores the current outcome for an action.
     * 
     * <p>See {@link UIBuiltInAction#CURRENT_OUTCOME_DATA} to get attribute type.</p>
     */
    public static final String CURRENT_OUTCOME_DATA_NAME = "lorvemex.coreUI.CurrentOutcome";

    /**
     * Attribute type for the current outcome for an action.
     * 
     * <p> This attribute type can be used to access the current outcome
     * for a given action.</p> 
     * 
     * <p>See {@link UIBuiltInAction#CURRENT_OUTCOME_DATA_NAME} to get attribute name.</p>
     */
    public static final IApplicationProcessDataType CURRENT_OUTCOME_DATA =
        new ApplicationProcessDataType(CURRENT_OUTCOME_DATA_NAME, IApplicationProcessOutcome.class.getName());

    /**
     * Name of data item which stores the current action execution time.
     * 
     * <p>See {@link UIBuiltInAction#CURRENT_EXECUTION_TIME_DATA} to get attribute type.</p>
     */
    public static final String CURRENT_EXECUTION_TIME_DATA_NAME = "lorvemex.coreUI.CurrentExecutionTime";

    /**
     * Attribute type for the current execution time for an action.
     * 
     * <p> This attribute type can be used to access a long representing the value
     * of the current execution time for a given action.</p> 
     * 
     * <p>See {@link UIBuiltInAction#CURRENT_EXECUTION_TIME_DATA_NAME} to get attribute name.</p>
     */
    public static final IApplicationProcessDataType CURRENT_EXECUTION_TIME_DATA =
        new ApplicationProcessDataType(CURRENT_EXECUTION_TIME_DATA_NAME, Long.class.getName());
    
	/**
	 * This is the base class for all actions built into the system.
	 */
	protected UIBuiltInAction() {
	    super();
	}
	
	/**
	 * This is called by the UIProcessRunner to execute the action in order to run
	 * the business processes.
	 * 
	 * @see IUIAction#execute(IApplicationProcessData, IApplicationProcessData)
	 */
	public abstract IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException;
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIBuiltInAction#setView(com.lorvemex.coreUI.views.IProcessView)
	 */
	public void setView(IProcessView view) {
		this.view = view;
	}

	/**
	 * Returns the current process view which is executing this action.
	 * 
	 * @return IProcessView The current process view.
	 */
	public IProcessView getView() {
	    // A view set directly wins; otherwise the process's view is used, and null is returned
	    // when neither is set.
	    if(view != null) {
	        return view;
	    } else if(process != null) {
	        return process.getView();
	    } else {
	        return null;
	    }
    }

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIBuiltInAction#setProcess(com.lorvemex.coreUI.processes.IUIProcess)
	 */
	public void setProcess(IUIProcess process) {
		this.process = process;
	}
	
	/**
	 * Returns the process.
	 * 
	 * @return IUIProcess The process.
	 */
	public IUIProcess getProcess() {
		return process;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIBuiltInAction#setState(com.lorvemex.coreUI.states.IUIState)
	 */
	public void setState(IUIState state) {
		this.state = state;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIBuiltInAction#getState()
	 */
	public IUIState getState() {
		return state;
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIAction#getAction()
     */
    public IUIAction getAction() {
        return this;
    }

    /* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIAction#setDefinition(com.lorvemex.coreUI.processes.definitions.IUIActionDef)
	 */
	public void setDefinition(IUIActionDef actionDef) {
		this.actionDef = actionDef;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIAction#getDefinition()
	 */
	public IUIActionDef getDefinition() {
		return actionDef;
	}
	
	/**
	 * Returns the current output data for this action.
	 * 
	 * <p>This should be used if required whilst the action is executing.
	 * This data is changed each time {@link #execute(IApplicationProcessData, IApplicationProcessData)}
	 * is called.</p>
	 * 
	 * @return IApplicationProcessData The current output data for this action.
	 */
	public IApplicationProcessData getOutputData() {
	    return outputData;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIBuiltInAction#getActionMetaData()
	 */
	public IUIActionMetaData getActionMetaData() {
		// Attempt to return action meta-data from the definition
		if(actionDef != null) {
			// The definition's metadata is used whenever a definition is set, even if it returns
			// null; the overrides below are only consulted when no definition is set.
			return actionDef.getMetaData();
		}
		
		// The action definition was null so try to use the custom information from
		// this class
		IApplicationProcessOutcome[] outcomes = getActionOutcomes();
		IApplicationProcessDataType[] inputTypes = getInputTypes();
		IApplicationProcessDataType[] outputTypes = getOutputTypes();
        // The base methods return null, so unless a subclass overrides them the metadata is built
        // from null arrays.
        return new UIActionMetaData(outcomes, inputTypes, outputTypes);
	}

	/**
     * Implementation which checks the ability of the current user to run this 
     * action against the privileges of its definition.
     * 
	 * @throws UIProcessException If privileges are not valid because
	 * of invalid or missing privileges.
	 */
	@Override
	public void checkPrivileges() throws UIProcessException {
		// by default, we will try to execute custom privileges on all built-in actions
		checkRunPrivileges();
	}

	//-------------------------------------------------------------------------
	//                         Helper methods
	//-------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
	    if(actionDef != null) {
	        // Include the action id since we can include it.
	        return super.toString() + " Action Id:" + actionDef.getActionID();
	    } else {
	        // We do not know the action id yet.
	        return super.toString();
	    }
	}

	/**
	 * Checks the current user has sufficient privileges to execute
	 * this action.
	 * 
	 * @throws UIProcessException If the user is not authorised to run this action.
	 */
	protected void checkRunPrivileges() throws UIProcessException {
		// No process context means no authorisation can be checked.
		if (UIProcessContext.getContext() != null) {
			// The definition must be set when a context exists, since its privileges are read
			// here; every listed privilege must pass.
			if (!UIProcessContext.getContext().getPrivilegeManager().testAllPrivileges(getDefinition().getPrivileges())) {

				// The display name falls back to the action ID when no name is set, and likewise
				// for the process name.
				String actionName = StringUtils.notEmpty(getDefinition().getName()) ? getDefinition().getName() : getDefinition().getActionID();
				String processName = StringUtils.notEmpty(getProcess().getProcessName()) ? getProcess().getProcessName() : getProcess().getProcessID();

				StringBuilder privileges = new StringBuilder();
				for (String privilege : getDefinition().getPrivileges()) {
					if (privileges.length() > 0)
						privileges.append(", ");
					// Each privilege is quoted and the list is comma separated, for example 'A',
					// 'B'.
					privileges.append('\'').append(privilege).append('\'');
				}

				String msg = "You are not authorised to execute the '" + actionName + "' action in the '" + processName + "' process without the following privilege(s): " + privileges;

				throw new UIProcessAuthorisationException("NotAuthorised", msg);
			}
		}
	}
	
    /**
     * Sets the current output data for this action.
     * 
     * <p>This is mainly used internally and should not be called outside this framework.</p>
     * 
     * @param outputData The current execution output to be set.
     */
    protected void setOutputData(IApplicationProcessData outputData) {
        this.outputData = outputData;
    }
	
	//-------------------------------------------------------------------------
	// Default meta data implementation, used when no action definition is set.
	//-------------------------------------------------------------------------
	/**
	 * Defines the outcomes for this action.
	 * 
	 * @return IApplicationProcessOutcome[] The list of outcomes for the action.
	 */
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return null;
	}

	/**
	 * Defines the input data types for this action.
	 * 
	 * @return IApplicationProcessDataType[] The list of input data types for the action.
	 */
	protected IApplicationProcessDataType[] getInputTypes() {
		return null;
	}

	/**
	 * Defines the output data types for this action.
	 * 
	 * @return IApplicationProcessDataType[] The list of output data types for the action.
	 */
	protected IApplicationProcessDataType[] getOutputTypes() {
		return null;
	}

	//-------------------------------------------------------------------------
	//                           Utility methods
	//-------------------------------------------------------------------------

	/**
	 * Returns the process view data for the current process view.
	 * 
	 * @return IApplicationProcessData The view data of the current process view,
	 * or null if there is no process view.
	 */
	protected IApplicationProcessData getProcessViewData() {
	    IProcessView view = getView();
	    // Null is returned when neither a view nor a process is set.
	    return (view != null) ? view.getProcessData() : null;
	}
}
