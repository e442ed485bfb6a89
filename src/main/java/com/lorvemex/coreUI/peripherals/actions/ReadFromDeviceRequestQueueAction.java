/*
 * Performs one timed read on the request queue reader taken from the process data and maps the
 * result to an outcome. It returns Success with the object set on the output, Timeout when the
 * read returns null, and Fail when the read throws. Both the reader and the wait time are required
 * inputs. Nothing is written on Timeout or Fail, so a later step must not assume the queue data
 * item was set by this run.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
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
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Reads an object from the device request queue and returns it. It will return timeout if there
 * aren't any objects on the queue.
 * 
 */
@Inputs( { @Input(name = "lorvemex.device.RequestQueueReader", type = IPollingQueueReader.class),
		@Input(name = "lorvemex.coreUI.WaitTimeMs", type = Integer.class) })
@Outputs(@Output(name = "lorvemex.device.QueueData", type = Object.class))
@Outcomes( { "Success", "Timeout", "Fail" })
public class ReadFromDeviceRequestQueueAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(ReadFromDeviceRequestQueueAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		IPollingQueueReader requestReader = (IPollingQueueReader) UIActionFunctions.getRequiredDataItem(inputData,
				BackgroundProcessDevice.DEVICE_REQUEST_QUEUE_READER_DATA);
		// The value is cast to Integer, unboxed, and passed unchanged to readWait.
		int waitTime = (Integer) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.WAIT_TIME_MS);
		
		try {
			Object data = requestReader.readWait(waitTime);
			// A null result is reported as Timeout, not as an error.
			if(data != null) {
				outputData.setData(BackgroundProcessDevice.DEVICE_QUEUE_DATA, data);
				return CoreUIOutcomes.SUCCESS_OUTCOME;				
			} else {
				return CoreUIOutcomes.TIMEOUT_OUTCOME;
			}
		} catch (InterruptedException e) {
			// Both exception types are logged at level 1000 and fall through to the Fail return
			// below, and neither is rethrown.
			logger.log(1000, "Could not read from request queue", e);
		} catch (QueueException e) {
			logger.log(1000, "Could not read from request queue", e);
		}
	    
		// This line is reached only after one of the catches, because both branches of the try
		// return.
		return CoreUIOutcomes.FAIL_OUTCOME;
	}

}
