package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A simple action which derives an outcome based on the first character of a
 * string passed through as an input parameter
 */
@Inputs({ @Input(name = "String", type = String.class, required = true) })
@Outputs({})
@Outcomes({ "Empty" })
public class DeriveOutcomeFromFirstCharacterAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/**
	 * Executes the action
	 * 
	 * @param inputData
	 *            The input data.
	 * @param outputData
	 *            The buffer used to store data output by processing.
	 * @return One of valid outcomes defined for this step
	 * @throws UIProcessException
	 * @throws ApplicationProcessException
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		if ((inputData == null) || (outputData == null))
		{
			throw new NullPointerException("Input and output data cannot be null.");
		}

		String keyWord = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreDataTypes.STRING_DATA);
		// Both null and "" take the Empty outcome, which keeps substring(0, 1) from failing on an
		// empty string.
		if (StringUtils.isEmpty(keyWord))
		{
			return CoreUIOutcomes.EMPTY_OUTCOME;
		}
		else
		{
			// Only the first character, upper-cased, becomes the outcome name, for example "yes"
			// gives outcome "Y"; the process must define an outcome for every letter it can
			// receive.
			return new ApplicationProcessOutcome(keyWord.toUpperCase().substring(0, 1));
		}
	}
}
