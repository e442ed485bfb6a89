/*
 * Looks up a named property in the core configuration held by PropertyRegistry and writes its
 * string value under PROPERTY_VALUE_DATA. A found value gives Success. A missing one gives Fail
 * and leaves the output untouched.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
{
	@Input (name="lorvemex.coreUI.PropertyName", type=String.class)
})
@Outputs(
{
	@Output (name="lorvemex.coreUI.PropertyValue", type=Object.class)
})
@Outcomes(
{
	"Fail",
	"Success"
})
public class ReadCorePropertyAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	public IApplicationProcessOutcome execute (final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		// Checked up front so that a null argument fails with this message before any lookup.
		if (inputData == null || outputData == null)
		{
			throw new NullPointerException ("Input and output data cannot be null.");
		}

		final String propertyName = (String) UIActionFunctions.getRequiredDataItem (inputData, CoreUIDataTypes.PROPERTY_NAME_DATA);
		// The @Output annotation declares Object, but the value read here is always a String.
		final String propertyValue = PropertyRegistry.getCoreConfigs ().getProperty (propertyName);

		// Only null is treated as absent; any non-null string, including an empty one, is written
		// out and gives Success.
		if (propertyValue != null)
		{
			outputData.setData (CoreUIDataTypes.PROPERTY_VALUE_DATA, propertyValue);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}

		return CoreUIOutcomes.FAIL_OUTCOME;
	}
}
