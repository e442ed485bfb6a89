/*
 * Writes one required object to the response queue writer taken from the process data. The object
 * is set on the output before the write is attempted, so it reaches later steps whether or not the
 * write succeeds. A QueueException is logged and yields Fail, and otherwise the outcome is
 * Success.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.peripherals.BackgroundProcessDevice;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Writes an object to the device response queue
 * 
 */
@Inputs( { @Input(name = "lorvemex.device.ResponseQueueWriter", type = IQueueWriter.class),
		@Input(name = "lorvemex.device.QueueData", type = Object.class) })
@Outputs(@Output(name = "lorvemex.device.QueueData", type = Object.class))
@Outcomes( { "Fail", "Success" })
public class SendToDeviceResponseQueueAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(SendToDeviceResponseQueueAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {

		// The writer comes from the response queue writer key, and the data is sent to this queue
		// below.
		IQueueWriter requestQueueWriter = (IQueueWriter) UIActionFunctions.getRequiredDataItem(inputData,
				BackgroundProcessDevice.DEVICE_RESPONSE_QUEUE_WRITER_DATA);
		// This item is required like the writer, and both are fetched before any output is set.
		Object data = UIActionFunctions.getRequiredDataItem(inputData, BackgroundProcessDevice.DEVICE_QUEUE_DATA);
		
		// Pass data on to the process
		outputData.setData(BackgroundProcessDevice.DEVICE_QUEUE_DATA, data);
		
		// The output is already set above, so a failed write still leaves the data in the output
		// on the Fail path.
		try {
			requestQueueWriter.write(data);
		} catch (QueueException e) {
			logger.log(1000, "Could not write to response queue", e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
