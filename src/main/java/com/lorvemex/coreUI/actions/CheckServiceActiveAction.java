/*
 * Decides whether a timed service should be active at the current moment. It reads the service
 * definition from the input data and picks the time period for today's weekday. It returns Active
 * when that period is unset, runs midnight to midnight, or has a start before now and an end after
 * now; otherwise it returns Inactive. A definition that is missing, null, or not an
 * ITimedServiceDefinition raises MissingData.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.services.definitions.IServiceDefinition;
import com.lorvemex.core.services.definitions.ITimedServiceDefinition;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Calendar;
import java.util.Date;

@Inputs
(
	@Input(name="lorvemex.coreUI.ServiceDefinition" , type=IServiceDefinition.class)
)
@Outputs(value={})
@Outcomes({"Inactive", "Active"})
public class CheckServiceActiveAction extends UIBuiltInAction
implements IUIAction
{
	/**
	 * @see UIBuiltInAction
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException
	{
		// Returned only when today's period has set, non-midnight bounds and now does not fall
		// between them.
		IApplicationProcessOutcome outcome = CoreUIOutcomes.INACTIVE_OUTCOME;

		if (inputData.containsNotNullData(CoreUIDataTypes.SERVICE_DEFINITION))
		{
			try
			{
				IServiceDefinition serviceDef = (IServiceDefinition)inputData.getData(CoreUIDataTypes.SERVICE_DEFINITION);
				
				if (serviceDef instanceof ITimedServiceDefinition)
				{
					// One instant serves both for choosing the weekday and for the start/end
					// comparison, so the two always agree.
					Date now = DateUtils.getNow();
					Calendar cal = Calendar.getInstance();
					cal.setTime(now);
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, in the default time
					// zone; subtracting one gives an index from 0 to 6, e.g. Wednesday 4 becomes
					// 3.
					int today = cal.get(Calendar.DAY_OF_WEEK);
	
					ITimedServiceDefinition definition = (ITimedServiceDefinition)serviceDef;
					// Assumes the list holds at least seven periods ordered Sunday first; a
					// shorter list makes get throw IndexOutOfBoundsException.
					ITimePeriod timePeriod = (ITimePeriod)definition.getTimePeriods().get(today-1);
					LocalTime startTime = timePeriod.getStartTime();
					LocalTime endTime = timePeriod.getEndTime();
					
					//a period of midnight to midnight, or an unset one, means active all day
					if (startTime != null && endTime != null && (startTime.getHour() != 0 || startTime.getMinute() != 0 || endTime.getHour() != 0 || endTime.getMinute() != 0))
					{
						// For a 09:00 to 17:00 period, a now of 12:30 gives Active, while 18:00
						// leaves the Inactive default.
						if (startTime.isBefore(now) && endTime.isAfter(now))
						{
							outcome = CoreUIOutcomes.ACTIVE_OUTCOME;
						}
					}
					else
					{
						// A single unset bound is enough, e.g. a start of 09:00 with no end gives
						// Active. A period of 00:00 to 17:00 does not come here, since any
						// non-zero field sends it to the comparison.
						outcome = CoreUIOutcomes.ACTIVE_OUTCOME;
					}
				}
				else 
				{
					// Raised as MissingData even though the input exists; it only has the wrong
					// type.
					throw new UIProcessException("MissingData",
							"The Service Definition must implement ITimedServiceDefinition, variable name:'" + CoreUIDataTypes.SERVICE_DEFINITION + "'");
				}
			}
			catch(NoApplicationDataElementException e)
			{
				throw new UIProcessException(e);
			}
		}
		else
		{
			throw new UIProcessException("MissingData",
				"The Service Definition is required as an input, variable name:'" + CoreUIDataTypes.SERVICE_DEFINITION + "'");
		}

		return outcome;
	}

	/*
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getActionOutcomes</code>
	 */
	protected IApplicationProcessOutcome[] getActionOutcomes()
	{
		// Lists the same two outcomes as the annotation.
		return new IApplicationProcessOutcome[]{CoreUIOutcomes.ACTIVE_OUTCOME, CoreUIOutcomes.INACTIVE_OUTCOME};
	}

	/**
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getInputTypes</code>
	 */
	protected IApplicationProcessDataType[] getInputTypes()
	{
		return new IApplicationProcessDataType[]{CoreUIDataTypes.SERVICE_DEFINITION};
	}
	
	/**
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.getOutputTypes</code>
	 */
	protected IApplicationProcessDataType[] getOutputTypes()
	{
		return NO_OUTPUTS;
	}
}
