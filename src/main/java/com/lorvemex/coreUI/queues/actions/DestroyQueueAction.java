/*
 * Destroys a queue supplied either as a queue object or by name through the QueueManager
 * singleton. The object path runs first. Each input is checked on its own, so when both are given,
 * both destroy calls are made. With neither input, nothing is destroyed and Success is still
 * returned. Only the object path writes the destroyed queue back to the output.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.managers.QueueManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Destroys a queue given either directly or by name through the queue manager.
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.Queue", type=IQueue.class),
	@Input(name = "lorvemex.coreUI.QueueName", type=String.class) })
@Outputs({
	@Output(name = "lorvemex.coreUI.Queue", type=IQueue.class) })
@Outcomes(value =
{ "Success" })
public class DestroyQueueAction implements IUIAction {
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger
			.getLogger(DestroyQueueAction.class.getName());

	/**
	 * Constructor.
	 */
	public DestroyQueueAction() {
	}

	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		try {
			if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_DATA))
			{
				@SuppressWarnings("all")
                IQueue queue = (IQueue) inputData
						.getData(CoreUIDataTypes.QUEUE_DATA);
			    // Second null check on top of containsNotNullData; the queue is destroyed only
			    // when the fetched value is non-null.
			    if (queue != null) {
			        logger.log(600, "Destroying queue:'" + queue.getQueueName() +"' ...");
			        queue.destroy();
			        
			        // The same queue object, now destroyed, is echoed to the output under the same
			        // data type it came in on.
			        outputData.setData(CoreUIDataTypes.QUEUE_DATA, queue);
			    }
	        }
			
			if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA))
			{
				String queueName = (String) inputData
						.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
			    if (queueName != null) {
			        logger.log(600, "Destroying queue:'" + queueName +"' ...");
			        // The named path goes through the manager and sets no output data.
			        QueueManager.getInstance().destroyQueue(queueName);
			    }
			}
		} catch (Exception e) {
			// Catches every Exception, so a failure in the object path skips the named path and
			// any error surfaces as an "ErrorRunningAction" UIProcessException.
			throw new UIProcessException(e, "ErrorRunningAction",
					"Error destroying Queue");
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
