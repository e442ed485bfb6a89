/*
 * Turns a queue reader from the input data into a polling reader tied to the process view. The
 * reader input is required; without it the action throws a MissingData UIProcessException. A
 * UIEvent is built from the optional event name, and a QueueReaderViewPollingAdaptor is made from
 * the process view and that event. The reader is added to the adaptor, and the adaptor is returned
 * as the polling queue reader output. The three protected methods return the same outcome, input
 * and output types as the annotations.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.queues.QueueReaderViewPollingAdaptor;

@Inputs({ @Input(name = "lorvemex.coreUI.QueueReader",
                type = IQueueReader.class),
         @Input(name = "lorvemex.coreUI.EventName",
                type = String.class)
})

@Outputs({ @Output(name = "lorvemex.coreUI.PollingQueueReader",
                   type = IPollingQueueReader.class) })
@Outcomes({ "Success" })
public class RegisterQueueEventsAction extends UIBuiltInAction {
	private static final long serialVersionUID = 1L;
	
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		IQueueReader queueReader = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_READER_DATA)) {
			queueReader = (IQueueReader) inputData
					.getData(CoreUIDataTypes.QUEUE_READER_DATA);
			String eventName = null;
			if (inputData.containsNotNullData(CoreUIDataTypes.EVENT_NAME_DATA)) {
				eventName = (String) inputData.getData(CoreUIDataTypes.EVENT_NAME_DATA);
			}
			// The event name is null when none was supplied, and it is passed to UIEvent as it is.
			IEvent event = new UIEvent(eventName);
			// The view comes from the process returned by getProcess(), which is inherited from
			// UIBuiltInAction.
			QueueReaderViewPollingAdaptor pollingQueueReader = new QueueReaderViewPollingAdaptor(getProcess().getView(), event);
			try {
				// If adding the reader fails, the QueueException is wrapped and the output data is
				// not set.
				pollingQueueReader.addReader(queueReader);
			} catch (QueueException e) {
				throw new UIProcessException(e);
			}
			outputData.setData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA, pollingQueueReader);
		} else {
			// The message names the missing data type so the misconfigured input can be found.
			throw new UIProcessException("MissingData",
					"The listening queue to monitor is required as input. Data type:'"
							+ CoreUIDataTypes.QUEUE_READER_DATA + "'");
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	// Each call returns a new array that matches the single outcome in @Outcomes.
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
	}

	// The order is reader first, then event name, as in @Inputs.
	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[] { CoreUIDataTypes.QUEUE_READER_DATA, CoreUIDataTypes.EVENT_NAME_DATA };
	}

	// This is the single output type, matching @Outputs.
	protected IApplicationProcessDataType[] getOutputTypes() {
		return new IApplicationProcessDataType[] { CoreUIDataTypes.POLLING_QUEUE_READER_DATA };
	}

}
