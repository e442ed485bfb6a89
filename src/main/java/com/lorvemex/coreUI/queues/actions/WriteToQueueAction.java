/*
 * Sends one object through a queue writer held in the process data, such as the writer published
 * by ReadFromSocketServerAction. The writer is required, but the data is optional: when the data
 * is absent nothing is sent and Success is still returned. A busy queue gives the Busy outcome
 * with a wait time output instead of a failure, and any other queue error becomes a
 * UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs( { 
	@Input(name = "lorvemex.coreUI.QueueData", type =  Object.class),
	@Input(name = "lorvemex.coreUI.QueueWriter", type =  IQueueWriter.class, required = true) } )
@Outputs({ })
@Outcomes({ "Success", "Busy" })
public class WriteToQueueAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	public WriteToQueueAction() {}

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		IQueueWriter<Object> writer;
		
		// The writer is checked before the data, so a missing writer fails with MissingData even
		// when there is nothing to send; the message names the variable through
		// QUEUE_WRITER_DATA.getName().
		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_WRITER_DATA)) {
			writer = (IQueueWriter) inputData.getData(CoreUIDataTypes.QUEUE_WRITER_DATA);
		} else {
			throw new UIProcessException("MissingData", "The Queue Writer is required as an input, variable name:'" +
				CoreUIDataTypes.QUEUE_WRITER_DATA.getName() + "'");
		}
		
		// Absent or null data skips the write entirely and falls through to the Success outcome.
		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_DATA_DATA)) {
			Object data = inputData.getData(CoreUIDataTypes.QUEUE_DATA_DATA);
		
			try {
				writer.write(data);
			} catch (QueueBusyException e) {
				// The wait time carried by the exception is published as WAIT_TIME_MS alongside
				// the Busy outcome; this clause comes before the QueueException one, so a busy
				// queue yields Busy rather than an error.
				outputData.setData(CoreUIDataTypes.WAIT_TIME_MS, e.getWaitTimeMillis());
				return CoreUIOutcomes.BUSY_OUTCOME;
			} catch (QueueException e) {
				// Any other queue failure stops the action with ErrorRunningAction.
				throw new UIProcessException(e, "ErrorRunningAction", "Error writing to queue.");
			}
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
