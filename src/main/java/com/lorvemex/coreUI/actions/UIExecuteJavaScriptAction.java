package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.factories.DBServerFactory;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.FileServerFactory;
import com.lorvemex.core.factories.IEntityFactory;
import com.lorvemex.core.factories.IServerFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

@Inputs({
	@Input(name="lorvemex.coreUI.ScriptActionData", type=String.class)
})
@Outputs({ })
@Outcomes({
	"Success", "Fail"
})
public class UIExecuteJavaScriptAction extends UIBuiltInAction
implements IUIAction

{
	private static final long serialVersionUID = 1L;

	// The name of the variable that will contain the name of the outcome from the script, if successful.
	public static final String SCRIPT_OUTCOME_VARIABLE_NAME = "outcome";
	public static final String SCRIPT_SHORT_SUCCESS = "success";
	public static final String SCRIPT_SHORT_FAIL = "fail";

	

	private static Logger logger = Logger.getLogger(UIExecuteJavaScriptAction.class.getName());

	
	public UIExecuteJavaScriptAction()
	{
		
	}

	
	// Runs the script with the inputs as variables and copies the script variables back to the outputs
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException
	{
		// Default to succeed
		IApplicationProcessOutcome outcome = CoreUIOutcomes.SUCCESS_OUTCOME;
		
		try
		{
			// Every Context.enter is paired with the Context.exit in the finally block, so the
			// thread's context is released even when the script throws.
			Context cx = Context.enter();
			Scriptable scope = cx.initStandardObjects();

			// Add standard out
			Object jsOut = Context.javaToJS(System.out, scope);
			ScriptableObject.putProperty(scope, "out", jsOut);
			
			// Create variables for accessing services like entityFactory, dBServerFactory, fileServerFactory
			initialiseGlobalVariables(cx, scope);
			
			// Add the success outcome as a default
			Object jsOutcome = Context.javaToJS(SCRIPT_SHORT_SUCCESS, scope);
			// Set before the script runs, so a script that never assigns outcome ends with
			// Success.
			ScriptableObject.putProperty(scope, SCRIPT_OUTCOME_VARIABLE_NAME, jsOutcome);
						
			// Add each input as a variable with its name, making sure the first character of the name is lower case.
			IUIActionMetaData metaData = this.getActionMetaData();
			IApplicationProcessDataType[] inputTypes = metaData.getInputs();
			for(int i = 0; i < inputTypes.length; i++)
			{
				// The script sees each input under its short name, for example
				// "lorvemex.coreUI.ScriptActionData" becomes "scriptActionData".
				String variableName = getShortVariableName(inputTypes[i].getName());
				// Names ending in a dot shorten to an empty string and are skipped.
				if(variableName.length() > 0)
				{
					try
					{
						// Try to convert the java to js
						Object jsInput = Context.javaToJS(inputData.getData(inputTypes[i]), scope);
						ScriptableObject.putProperty(scope, variableName, jsInput);
					}
					catch (NoApplicationDataElementException e)
					{
						// A declared input with no value is still defined in the script, as null,
						// so referring to it does not raise a reference error.
						Object jsInput = Context.javaToJS(null, scope);
						ScriptableObject.putProperty(scope, variableName, jsInput);						
					}
				}
			}
			
			// The script is in the input data named "ScriptActionData" where the data type is String
			String script = (String)inputData.getData(CoreUIDataTypes.SCRIPT_ACTION_DATA);
			
			// Evaluate the script
			cx.evaluateString(scope, script, "<cmd>", 1, null);
			
			// Must be able to access the output values and set them on the output object
			IApplicationProcessDataType[] outputTypes = metaData.getOutputs();
			for(int i = 0; i < outputTypes.length; i++)
			{
				String variableName = getShortVariableName(outputTypes[i].getName());
				Object jsOutput = scope.get(variableName, scope);
				
				// A missing output variable is only logged; the action goes on and that output
				// stays unset.
				if(jsOutput == Scriptable.NOT_FOUND)
				{
					System.out.println("Output value '" + outputTypes[i].getName() + "' as script variable '" + variableName + "' was not found in the script.");
					logger.log(300, "Output value '" + outputTypes[i].getName() + "' as script variable '" + variableName + "' was not found in the script.");
				}
				else
				{
					Object javaOutput = Context.jsToJava(jsOutput, Object.class);
					try
					{
						outputData.setData(outputTypes[i], javaOutput);
					}
					catch (ApplicationProcessException e)
					{
						logger.log(1000, "Could not set script output: " + outputTypes[i].getName() + " on action output data set.", e);
					}
				}
			}
			
			// Look at the outcome output to work out the returned state
			Object jsOutput = scope.get(SCRIPT_OUTCOME_VARIABLE_NAME, scope);
			if(jsOutput == Scriptable.NOT_FOUND)
			{
				outcome = CoreUIOutcomes.SUCCESS_OUTCOME;
			}
			else
			{
				// The script's outcome must be a string; anything else fails the cast and is
				// reported as a script error through the catch below.
				outcome = getOutcome((String)jsOutput);
			}
		}
		catch(Throwable t)
		{
			// Every failure, including a script error, is logged and rethrown as a
			// UIProcessException; this action never returns Fail because of an exception.
			logger.log(1000, "Error running Java script. State:" + this.getState().getStateID() + " Action:" + this.getDefinition().getActionID(), t);
			throw new UIProcessException(t, "ErrorRunningAction", "Error running Java Script. State:" + this.getState().getStateID() + " Action:" + this.getDefinition().getActionID());
		}
		finally
		{
			Context.exit();
		}
		
		return outcome;
	}
	
	// No fixed outcomes
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		// Empty because the script may return any outcome name.
		return new IApplicationProcessOutcome[] { };
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return new IApplicationProcessDataType[]
			{
				CoreUIDataTypes.SCRIPT_ACTION_DATA,
				CoreUIDataTypes.ACTION_META_DATA
			};
	}
	
	@Override
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return NO_OUTPUTS;
	}
	
	/**
	 * Creates a short version of the input variable so it is accessible as a script variable.
	 * Returns the part of the data type name after the last dot, with its first character in lower case.
	 */
	protected String getShortVariableName(String longName)
	{
		String variableName = longName;
		int lastDotIndex = variableName.lastIndexOf(".");
		if(lastDotIndex > -1)
			variableName = variableName.substring(lastDotIndex +1);
		
		// Guard so an empty name, such as one ending in a dot, does not fail on substring(0,1).
		if(variableName.length() > 0)
			variableName = variableName.substring(0,1).toLowerCase() + variableName.substring(1);

		return variableName;
	}

	protected IApplicationProcessOutcome getOutcome(String outcomeName)
	{
		// Case is ignored, so "SUCCESS" and "Fail" map to the standard outcomes; any other name
		// becomes a custom outcome.
		if(outcomeName.equalsIgnoreCase(SCRIPT_SHORT_SUCCESS))
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		if(outcomeName.equalsIgnoreCase(SCRIPT_SHORT_FAIL))
			return CoreUIOutcomes.FAIL_OUTCOME;
		else
			return new ApplicationProcessOutcome(outcomeName);
	}
	
	// Exposes the factory singletons to scripts as entityFactory, dBServerFactory and
	// fileServerFactory.
	protected void initialiseGlobalVariables(Context cx, Scriptable scope)
	{
		IEntityFactory entityFactory = EntityFactory.getInstance();
		Object jsEntityFactory = Context.javaToJS(entityFactory, scope);
		ScriptableObject.putProperty(scope, "entityFactory", jsEntityFactory);

		IServerFactory dbServerFactory = DBServerFactory.getInstance();
		Object jsDBServerFactory = Context.javaToJS(dbServerFactory, scope);
		ScriptableObject.putProperty(scope, "dBServerFactory", jsDBServerFactory);
		
		IServerFactory fileServerFactory = FileServerFactory.getInstance();
		Object jsFileServerFactory = Context.javaToJS(fileServerFactory, scope);
		ScriptableObject.putProperty(scope, "fileServerFactory", jsFileServerFactory);
	}
}
