/*
 * Turns the state of an IControlService, taken from the input data, into one of six outcomes. The
 * service is asked in a fixed order (stop, pause, run, wait, error), and the first query that
 * answers true picks the outcome; resume is consulted only once run is true. If no query is true,
 * the result is Wait. A missing or null service raises MissingData. The three getters repeat the
 * input and outcome lists declared in the annotations, so all of them should be kept in step.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Checks the provided control service for runable status
 * <p>
 * 
 * The action has no options<br>
 *
 * At execution, it asks the control service whether it should stop, pause, resume, run, wait or error<br>
 * and returns the matching outcome, defaulting to wait<br>
 * </p>
 */
@Inputs(
	@Input(name="lorvemex.coreUI.ControlService" , type=IControlService.class)
)
@Outputs(value={})
@Outcomes(value = {"Stop", "Pause", "Resume", "Run", "Wait", "Error"})
public class CheckControlServiceStatusAction extends UIBuiltInAction implements IUIAction
{
	/**
	 * @see UIBuiltInAction
	 */
	private static final long serialVersionUID = 1L;

	
	/*
	 * 
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.execute({@link IApplicationProcessData}, {@link IApplicationProcessData})</code>
	 */
	
	@Override
	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException
	{
		// This default is kept when every query answers false, e.g. a service reporting none of
		// stop, pause, run, wait or error gives Wait.
		IApplicationProcessOutcome outcome = CoreUIOutcomes.WAIT_OUTCOME;

		if (inputData.containsNotNullData(CoreUIDataTypes.CONTROL_SERVICE))
		{
			try
			{
				IControlService controlService = (IControlService)inputData.getData(CoreUIDataTypes.CONTROL_SERVICE);
				// The order sets priority: a service that answers true to both stop and pause
				// yields Stop, never Pause.
				if(controlService.shouldServiceStop())
				{
					outcome = CoreUIOutcomes.STOP_OUTCOME;
				}
				else if(controlService.shouldServicePause())
				{
					outcome = CoreUIOutcomes.PAUSE_OUTCOME;
				}
				else if(controlService.shouldServiceRun())
				{
					// Resume is asked only when run is true; a service answering resume true but
					// run false falls through to the wait and error checks.
					if(controlService.shouldServiceResume())
					{
						outcome = CoreUIOutcomes.RESUME_OUTCOME;
					}
					else
					{
						outcome = CoreUIOutcomes.RUN_OUTCOME;
					}
				}
				else if(controlService.shouldServiceWait())
				{
					// This matches the default, but it is checked before error so that a service
					// answering both wait and error gives Wait.
					outcome = CoreUIOutcomes.WAIT_OUTCOME;
				}
				else if(controlService.shouldServiceError())
				{
					// Error is reached only when every earlier query has answered false.
					outcome = CoreUIOutcomes.ERROR_OUTCOME;
				}
			}
			catch(NoApplicationDataElementException e)
			{
				// Wrapped so that execute declares only UIProcessException.
				throw new UIProcessException(e);
			}
		}
		else
		{
			throw new UIProcessException("MissingData",
				"The Control Service is required as an input, variable name:'" + CoreUIDataTypes.CONTROL_SERVICE + "'");
		}

		return outcome;
	}
	
	
	/*
	 * 
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getActionOutcomes</code>
	 */
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		// Lists the same six outcomes as the annotation, in a different order.
		return new IApplicationProcessOutcome[]{CoreUIOutcomes.RUN_OUTCOME, CoreUIOutcomes.STOP_OUTCOME, CoreUIOutcomes.PAUSE_OUTCOME, CoreUIOutcomes.RESUME_OUTCOME, CoreUIOutcomes.WAIT_OUTCOME, CoreUIOutcomes.ERROR_OUTCOME};
	}

	/**
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getInputTypes</code>
	 */
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return new IApplicationProcessDataType[]{CoreUIDataTypes.CONTROL_SERVICE};
	}

	
	/**
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getOutputTypes</code>
	 */
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		// Empty, matching the class's @Outputs(value={}).
		return NO_OUTPUTS;
	}

}
