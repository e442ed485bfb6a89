/*
 * Waits on a ListeningSocketServer taken from the process input until data arrives or a read
 * timeout runs out. The timeout falls back to DEFAULT_QUEUE_READ_TIMEOUT when that input is not
 * given. When data arrives, the received object and its connection's reader, writer and channel go
 * into the output, and the Success outcome is returned. Later actions, such as WriteToQueueAction,
 * which reads the queue writer and queue data entries, can then use that writer. When the wait
 * yields nothing, the Timeout outcome is returned and the outputs are left untouched.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.tcp.ListeningSocketServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({
	@Input(name = "lorvemex.coreUI.ListeningSocketServer", type = ListeningSocketServer.class),
	@Input(name = "lorvemex.coreUI.QueueReadTimeout", type = Integer.class) })
@Outputs({
	@Output(name = "lorvemex.coreUI.QueueData", type =  Object.class),
	@Output(name = "lorvemex.coreUI.PollingQueueReader", type =  IPollingQueueReader.class),
	@Output(name = "lorvemex.coreUI.QueueWriter", type =  IQueueWriter.class),
	@Output(name = "lorvemex.coreUI.QueueConnection", type =  IQueueConnection.class) })
@Outcomes({ "Success", "Timeout" })
public class ReadFromSocketServerAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	/** Default queue read timeout */
	public static final int DEFAULT_QUEUE_READ_TIMEOUT = 1000;


	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		ListeningSocketServer.ConnectionData data;
		ListeningSocketServer server;
		
		// The server is mandatory because there is nothing else to wait on: a missing or null
		// entry ends the action with a MissingData UIProcessException instead of an outcome.
		if (inputData.containsNotNullData(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA)) {
			server = (ListeningSocketServer) inputData.getData("lorvemex.coreUI.ListeningSocketServer");
		} else {
			throw new UIProcessException("MissingData",
					"The variable 'lorvemex.coreUI.ListeningSocketServer' is required as an input");
		}
		
		// A missing timeout input falls back to DEFAULT_QUEUE_READ_TIMEOUT, 1000, and the value is
		// passed straight to waitForData.
		int queueReadTimeout = inputData.getIntegerData("lorvemex.coreUI.QueueReadTimeout", DEFAULT_QUEUE_READ_TIMEOUT);
		
		try {
			// Data is returned and the outputs populated only if there is data to send
			data = server.waitForData(queueReadTimeout);
		} catch (QueueException e) {
			// Queue failures stop the action as ErrorRunningAction, with the QueueException passed
			// along to the new exception.
			throw new UIProcessException(e, "ErrorRunningAction", "Error reading queue.");
		}
		
		// A null result means nothing arrived within the timeout, and it is the only path to
		// TIMEOUT_OUTCOME.
		if (data != null) {
			// All four entries come from the same ConnectionData, so the reader, writer and
			// channel belong to the connection that delivered this data.
			outputData.setData(CoreUIDataTypes.QUEUE_DATA_DATA, data.getData());
			outputData.setData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA, data.getReceiveQueueReader());
			outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, data.getSendQueueWriter());
			outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, data.getQueueChannel());
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		} else {
			return CoreUIOutcomes.TIMEOUT_OUTCOME;
		}
	}
}
