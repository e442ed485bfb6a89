/*
 * Resolves the queue name of a connection point of a connected process and writes it to the
 * QueueName output. execute gathers the ids and uses the supplied connections context, or builds
 * one from the client and host ids seeded with all input data. It then obtains the resolver for
 * the definition id, installs an EL evaluator over the inputs, and asks for the name.
 * QueueException codes decide the result: an undefined point with the ignore flag set gives Empty,
 * FailedToLoad becomes a FailedToLoad UIProcessException, and every other code becomes
 * ErrorRunningAction.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Resolves the queue name for a connection point. If the connection point is undefined and that is to be
 * ignored, the Empty outcome is returned.
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.ConnectedProcessId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessClientId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessHostId", type = String.class),
	@Input(name = "lorvemex.coreUI.ConnectionPointId", type = String.class,required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsContext", type = IProcessConnectionsContext.class),
	@Input(name = ResolveQueueNameAction.IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, type = Boolean.class),
})
@Outputs({
	@Output(name = "lorvemex.coreUI.QueueName", type = String.class),
})
@Outcomes({
	"Empty",
	"Success"
})
public class ResolveQueueNameAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(ResolveQueueNameAction.class.getName());
	// Same key string as the ignore flag of ResolveQueueConnectionAction, so one process input can
	// drive both actions.
	public final static String IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionPoint";
	public final static IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_POINT_DATA = new ApplicationProcessDataType(IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, Boolean.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {

		String clientId= (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
		// The host id comes through the optional-item helper with no default argument, and the
		// result feeds the fallback context's host.
		String hostId= (String) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
		String connectedProcessId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
		String connectionPointId = (String) inputData.getData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA);
		String processConnectionsDefinitionId = (String) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
		IProcessConnectionsContext context = null;
		if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA)) {
			context = (IProcessConnectionsContext) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA);
		}
		else {
			// Built only when no non-null context is supplied, and seeded with every input item as
			// a variable.
			context = new ProcessConnectionsContext(clientId, hostId);
			context.getVariables().addAll(inputData);
		}
		Boolean ignoreUndefinedConnectionPoint = UIActionFunctions.getOptionalDataItem(inputData, IGNORE_UNDEFINED_CONNECTION_POINT_DATA, false);

		//Now we can resolve a queue name:
		try {
			// The resolver is obtained through getProcessConnectionResolver with the definition
			// id; any QueueException from obtaining it is handled by the same catch as resolution
			// errors.
			IProcessConnectionResolver queueResolver = ProcessConnectionResolver.getProcessConnectionResolver(processConnectionsDefinitionId);

			IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
			eval.addInputData(inputData);
			// Set before resolveQueueName, so the name is resolved with an evaluator holding this
			// run's input data.
			queueResolver.setELEvaluator(eval);

			String queueName = queueResolver.resolveQueueName(context, connectedProcessId, connectionPointId);

			logger.log(400, "Resolved queue named: " + queueName + " for client: " + connectedProcessId + " connection: " + connectionPointId);
			outputData.setData(CoreUIDataTypes.QUEUE_NAME_DATA, queueName);
		}
		catch(QueueException e) {
			// Only NoSuchConnectionPoint and FailedToResolveQueueConnection qualify, and only when
			// the flag is true. Example: NoSuchConnectionPoint with the flag true returns Empty
			// and writes no QueueName. The same code with the flag false falls through to
			// ErrorRunningAction, as NoSuchConnectionLink does in every case.
			if((e.getErrorCode().equals("NoSuchConnectionPoint") || e.getErrorCode().equals("FailedToResolveQueueConnection")) && ignoreUndefinedConnectionPoint){
				return CoreUIOutcomes.EMPTY_OUTCOME;
			}
			// Kept apart from the generic wrap so callers see the FailedToLoad code rather than
			// ErrorRunningAction.
			if (e.getErrorCode().equals("FailedToLoad")){
				throw new UIProcessException(e, "FailedToLoad", "Error loading process connection definition from Database");
			}
			
			throw new UIProcessException(e, 
					"ErrorRunningAction", 
					"Error setting up queue");
		}

		// Reached only after the name was written.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
