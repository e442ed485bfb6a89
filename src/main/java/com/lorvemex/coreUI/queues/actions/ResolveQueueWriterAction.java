/*
 * Resolves the queue name of a connection point and obtains a writer for that queue from a session
 * supplied in the inputs, writing both the writer and the name. execute reads the session and ids,
 * uses the supplied connections context or builds one from the client and host ids, and logs the
 * connection point being set up. It then sets an EL evaluator over the inputs on the resolver for
 * the definition id, resolves the name, and asks the session for a writer. Any QueueException
 * along the way is rethrown as an ErrorRunningAction UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({
	// The session is required because the writer is taken from it, not from a connection resolved
	// here.
	@Input(name = "lorvemex.coreUI.QueueSession", type = IQueueSession.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessClientId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessHostId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ConnectionPointId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsContext", type = IProcessConnectionsContext.class, required = false),
})
@Outputs({	
	@Output(name = "lorvemex.coreUI.QueueName", type = String.class),
	@Output(name = "lorvemex.coreUI.QueueWriter", type = IQueueWriter.class),
	
})
@Outcomes({
	"Success",
})
public class ResolveQueueWriterAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(ResolveQueueWriterAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {

		IQueueSession session = (IQueueSession) inputData.getData(CoreUIDataTypes.QUEUE_SESSION_DATA);
		
		String clientId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
		// Null unless the inputs contain a host id.
		String hostId = null;
		if (inputData.containsData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA)) {
			hostId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
		}
		String connectedProcessId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
		String connectionPointId = (String) inputData.getData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA);
		String processConnectionsDefinitionId = (String) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
		IProcessConnectionsContext context = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA)) {
			context = (IProcessConnectionsContext) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA);
		}
		else {
			// This fallback context holds only the client and host ids; unlike the connection and
			// name actions, it is not given the input data as variables.
			context = new ProcessConnectionsContext(clientId, hostId);
		}


		// Logged before the resolver is fetched, so the connected process and connection point
		// appear in the log even when resolution fails.
		logger.log(600, "Initialising queue for :'" + connectedProcessId + "." + connectionPointId + "'  ...");

		//Now we can resolve a queue name:
		try {
			IProcessConnectionResolver queueResolver = ProcessConnectionResolver.getInstance(processConnectionsDefinitionId);

			IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
			eval.addInputData(inputData);
			// Set before resolveQueueName, so the name is resolved with an evaluator holding this
			// run's inputs.
			queueResolver.setELEvaluator(eval);

			String queueName = queueResolver.resolveQueueName(context, connectedProcessId, connectionPointId);

			// If getQueueWriter throws a QueueException, neither output is written; the name is
			// set only after the writer was obtained.
			outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, session.getQueueWriter(queueName));
			outputData.setData(CoreUIDataTypes.QUEUE_NAME_DATA,  queueName);
		}
		catch(QueueException e) {
			// Other exception types are not caught here and reach the caller as thrown.
			throw new UIProcessException(e, 
					"ErrorRunningAction", 
					"Error setting up Queue");
		}



		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}



}
