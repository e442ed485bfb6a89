package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IUIDataEvent;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.views.UINavigationEventException;

/**
 * An action which tries to extract event data from a {@link Throwable} passed
 * through the input, the exception thrown is expected to wrap a
 * {@link UINavigationEventException} which contains the original event. The
 * process always passes through the data item named
 * <code>lorvemex.coreUI.CurrentEvent</code> in the output, this contains the
 * {@link IEvent} which was originally fired.
 * 
 * If the original event is an {@link IUIDataEvent} with data, every input data
 * item other than the exception is checked against the event data; on any
 * mismatch the outcome is {@link CoreUIOutcomes#INVALID_OUTCOME}. Otherwise
 * the event data is copied across to the output.
 */
@Inputs({ @Input(name = "Exception", type = Throwable.class, required = true) })
@Outputs({ @Output(name = "lorvemex.coreUI.CurrentEvent", type = IEvent.class) })
@Outcomes({ "Success", "Invalid" })
public class ExtractNavigationExceptionDataAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/** Name for the event request data. */
	private static final String EVENT_REQUEST_DATA_NAME = "lorvemex.webServlet.EventData";

	/** Data type for the event request data item. */
	public static final IApplicationProcessDataType EVENT_REQUEST_DATA = new ApplicationProcessDataType(
			EVENT_REQUEST_DATA_NAME, IApplicationProcessData.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException
	{
		Throwable throwable = (Throwable) UIActionFunctions.getRequiredDataItem(inputData,
				CoreDataTypes.EXCEPTION_DATA);
		// The exception may be wrapped at any depth; if no navigation exception is found in the
		// cause chain the outcome is Invalid.
		UINavigationEventException exception = getNavigationException(throwable);
		if (exception == null)
		{
			return CoreUIOutcomes.INVALID_OUTCOME;
		}

		IUIEvent originalEvent = exception.getOriginalEvent();

		// Events without data, or data events with null data, skip validation and copying; only
		// the current event is output.
		if (originalEvent instanceof IUIDataEvent)
		{
			IUIDataEvent dataEvent = (IUIDataEvent) originalEvent;
			IApplicationProcessData eventData = dataEvent.getData();
			if (eventData != null)
			{
				// Validates the event data matches the input data
				for (IApplicationProcessDataType dataType : inputData)
				{
					// The exception item is skipped because it exists only in the input and would
					// never match the event data.
					if (!CoreDataTypes.EXCEPTION_DATA.equals(dataType))
					{
						Object expectedDataItem = UIActionFunctions.getOptionalDataItem(inputData, dataType);
						Object eventDataItem = UIActionFunctions.getOptionalDataItem(eventData, dataType);

						// Items match when both are null, the same object, or equal; any other
						// pair makes the outcome Invalid and nothing is copied to the output.
						if (!(expectedDataItem == eventDataItem)
								&& (!((expectedDataItem != null) && expectedDataItem.equals(eventDataItem))))
						{
							return CoreUIOutcomes.INVALID_OUTCOME;
						}
					}
				}

				// Copies the event data across to the output
				outputData.addAll(eventData);

				// Passes on the event request data as the application process data, if present
				Object eventRequestData = UIActionFunctions.getOptionalDataItem(eventData, EVENT_REQUEST_DATA);

				// The request data is forwarded only when present, so an earlier application
				// process data item in the output is kept otherwise.
				if (eventRequestData != null)
				{
					outputData.setData(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA, eventRequestData);
				}
			}
		}

		// Adds the current event data to the output
		outputData.setData(CoreUIDataTypes.CURRENT_EVENT_DATA, originalEvent);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	/**
	 * Hunts through the causes of a {@link Throwable} searching for a
	 * {@link UINavigationEventException} returning the first one found
	 * 
	 * @param throwable
	 *            to search in
	 * @return A {@link UINavigationEventException} if one is found, otherwise
	 *         {@code null}
	 */
	private UINavigationEventException getNavigationException(Throwable throwable)
	{
		// The throwable itself is checked before its causes, so an unwrapped navigation exception
		// is also accepted.
		if (throwable instanceof UINavigationEventException) { return (UINavigationEventException) throwable; }

		Throwable cause = throwable.getCause();
		// Walks getCause() until null and returns the outermost match; a cause chain that loops
		// back on itself would never end.
		while (cause != null)
		{
			if (cause instanceof UINavigationEventException) { return (UINavigationEventException) cause; }
			cause = cause.getCause();
		}

		return null;
	}
}
