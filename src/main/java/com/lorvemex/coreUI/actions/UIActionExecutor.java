/*
 * Wraps a separately supplied action and delegates each execute call to it, adding debug logging
 * of the inputs, outputs and outcome to a logger named after the running process. The wrapped
 * action must be set through setAction before execute runs, because execute calls it without a
 * check. Its own metadata hooks report no outcomes, inputs or outputs, so the base class fallback
 * metadata is empty and real metadata comes from the action definition when one is set.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This is a helper action which executes an instance of a custom action.
 * The custom action is set using the action executor's setAction method.
 *
 */
@Inputs({
})
@Outputs({
})
@Outcomes({
})

public class UIActionExecutor extends UIBuiltInAction implements IUIActionExecutor {
	private static final long serialVersionUID = 1L;
	// Null until setAction is called; execute dereferences it directly.
	private IUIAction action = null;

	private static Logger log = Logger.getLogger(UIActionExecutor.class.getName());

	public UIActionExecutor() {
		super();
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIActionExecutor#getAction()
     */
    @Override
	public IUIAction getAction() {
		return this.action;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.core.application.process.IApplicationProcessExecutable#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// Recorded first so that getOutputData returns this call's outputs while the wrapped
		// action runs.
		setOutputData(outputData);

	    Logger processLogger = null;
	    // The process logger is created only when debug is enabled for this class; its non-null
	    // value then gates the output and outcome logging, so either all three lines are logged or
	    // none are.
	    if(log.isDebugEnabled()) {
	        String processID = UIProcess.convertToLoggerName(getProcess().getProcessID());
	        processLogger = Logger.getLogger(processID);
	        processLogger.log(300, " > Action Inputs  for '" + getDefinition().getActionID() + "' are " + ((inputData != null) ? inputData.toString() : "[]"));
	    }

		// Exceptions from the wrapped action propagate unchanged, and the outcome is returned
		// as-is.
		IApplicationProcessOutcome outcome = this.action.execute(inputData, outputData);
		if(processLogger != null) {
		    processLogger.log(300, " < Action Outputs for '" + getDefinition().getActionID() + "' are " + ((outputData != null) ? outputData.toString() : "[]"));
		    processLogger.log(300, " < Action Outcome for '" + getDefinition().getActionID() + "' is '" + outcome.getName() + "'");
		}

		return outcome;
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIActionExecutor#setAction(com.lorvemex.coreUI.actions.IUIAction)
     */
    @Override
	public void setAction(IUIAction action) {
		this.action = action;
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getActionOutcomes()
     */
    @Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		// Empty arrays rather than the base class nulls, so fallback metadata holds no entries
		// instead of null lists.
		return new IApplicationProcessOutcome[0];
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getInputTypes()
     */
    @Override
	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[0];
	}

	/* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getOutputTypes()
     */
    @Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return new IApplicationProcessDataType[0];
	}
}
