/*
 * Runs the data assignments listed in an IUIAssignActionDef through an EL evaluator that is bound
 * to the action's input and output data. First the declared outputs are seeded from the inputs.
 * Then each assignment reads a value with its from expression and writes it with its to
 * expression. A data formatter is registered in the EL context before any expression runs. The
 * formatter comes from the view when it is a prompt view, and is the default one otherwise. A
 * missing property skips only that assignment, while any other failure stops the run. When every
 * assignment finishes, the outcome is Success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IDataAssignment;
import com.lorvemex.coreUI.processes.definitions.IUIAssignActionDef;
import com.lorvemex.coreUI.prompts.IPromptView;

import java.util.List;

import javax.el.PropertyNotFoundException;

/**
 * Empty annotations, because the real inputs and outputs come from the definition's metadata,
 * which execute reads directly.
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UIAssignAction extends UIBuiltInAction {
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(UIAssignAction.class.getName());


	/* (non-Javadoc)
	 * @see com.lorvemex.core.application.process.IApplicationProcessExecutable#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		// The definition must be present and must be an IUIAssignActionDef, because the assignment
		// list and metadata are both read from it.
		if(inputData == null || outputData == null) {
			throw new NullPointerException("Input and output data cannot be null.");
		}
		if(getDefinition() == null) {
			throw new NullPointerException("Action definition is null.");
		}
		if(!(getDefinition() instanceof IUIAssignActionDef)) {
			throw new UIProcessException("InvalidDefinitionType", "Invalid action definition - class must be an instance of IUIAssignActionDef");
		}
		// Check for Debug
		boolean debug = false;
		// The optional debug input is cast to Boolean, so a non-Boolean value fails here with a
		// ClassCastException.
		if(inputData.containsNotNullData("lorvemex.coreUI.Debug")) {
			debug = (Boolean) inputData.getData("lorvemex.coreUI.Debug");
		}
		
		// Get the action def
		IUIAssignActionDef actionDef = (IUIAssignActionDef)getDefinition();
		// Get the ELEvaluator
		IApplicationProcessELEvaluator elEvaluator = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory(), 
			inputData, outputData, getDefinition().getMetaData().getOutputs());
		// The formatter is attached to this evaluator's context only, so formatting functions used
		// in the expressions follow the current view.
		if (getProcess().getView() instanceof IPromptView) {
			DataFormatterFunctionMapper.setDataFormatter(elEvaluator.getContext(), ((IPromptView) getProcess().getView()).getDataFormatter());
		} else {
			// Set the default data formatter
			DataFormatterFunctionMapper.setDataFormatter(elEvaluator.getContext(), DataFormatter.getInstance());
		}
		
		// Copy the declared outputs from the inputs before applying the assignments.
		List<IDataAssignment> assignments = actionDef.getDataAssignmentList();
		// Seeds outputData from inputData using the declared output and input types before any
		// assignment is evaluated.
		outputData.add(getDefinition().getMetaData().getOutputs(), inputData, getDefinition().getMetaData().getInputs());
		// Declared outside the loop so that both catch blocks can quote the failing expressions in
		// their messages.
		String fromExprStr;
		String toExprStr;
		for(IDataAssignment assign : assignments) {
			fromExprStr = assign.getFromExpression();
			toExprStr = assign.getToExpression();
			// After each successful assignment, outputData is handed back to the evaluator as
			// input data, so a later from expression can read a value written by an earlier one.
			try{
			    // Assign the value from the input to the output variables.
		        Object value = elEvaluator.evaluateGet(fromExprStr, Object.class.getName());
		        elEvaluator.evaluateSet(value, toExprStr);	
		        if(debug) {
		        	logger.log(300, "Assigned From Expression: " + fromExprStr + " Result: " + value + ", To Expression: "	+ toExprStr);
		        }
		        
		        // Add modified values
		        elEvaluator.addInputData(outputData);
			} catch(PropertyNotFoundException pnfe) {
				// A missing property is logged and the remaining assignments continue.
				logger.log(800, "Property not found in assignment expressions [" + fromExprStr + "] to [" + toExprStr + "] in action '" + getDefinition().getActionID() + "'", pnfe);
			} catch(Exception e) {
				// Assignments already applied stay in outputData, but the remaining ones are not
				// run.
				throw new UIProcessException(e, "InvalidData", "Failed to assign variable using assignment expressions [" + fromExprStr + "] to [" + toExprStr + "] in action '" + getDefinition().getActionID() + "'");
			}
		}
		// An empty assignment list reaches here right away, with outputData holding only the
		// seeded values.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getActionOutcomes()
	 */
	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		// This single outcome matches the Success entry in the Outcomes annotation.
		return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getInputTypes()
	 */
	@Override
	protected IApplicationProcessDataType[] getInputTypes() {
		// Used only by the base class fallback metadata when no definition is set; execute itself
		// rejects a missing definition.
		return NO_INPUTS;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction#getOutputTypes()
	 */
	@Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return NO_OUTPUTS;
	}
}
