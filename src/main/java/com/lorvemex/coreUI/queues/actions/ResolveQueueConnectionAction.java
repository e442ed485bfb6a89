/*
 * Resolves a queue connection for a connection point of a connected process, opens it, and
 * publishes it along with the connection point's queue name when that name can also be resolved.
 * execute reads the ids from the input data and takes the supplied connections context, or builds
 * one seeded with all input data. It then fetches the resolver for the definition id, installs an
 * EL evaluator over the inputs, resolves the connection and name, and opens the connection. An
 * open failure returns FailedToConnectToProvider, a QueueException with one of three
 * undefined-connection codes returns FailedToResolveProvider, and any other failure inside the
 * resolve block is rethrown as a UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.IQueueConnection;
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
 * Resolves and opens the queue connection for a connection point, and resolves its queue name if one is defined.
 */
@Inputs({
	// Host id and connections context are declared optional; execute reads the host id only when
	// it is present, and builds its own context when none or a null one is given.
	@Input(name = "lorvemex.coreUI.ConnectedProcessId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessClientId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ConnectedProcessHostId", type = String.class, required = false),
	@Input(name = "lorvemex.coreUI.ConnectionPointId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.ProcessConnectionsContext", type = IProcessConnectionsContext.class, required = false),
	@Input(name = ResolveQueueConnectionAction.IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, type = Boolean.class),
})
@Outputs({
	// QueueConnection is written on success and set to null when opening fails; QueueName is
	// written only on success and may then be null if name resolution failed.
	@Output(name = "lorvemex.coreUI.QueueConnection", type = IQueueConnection.class),
	@Output(name = "lorvemex.coreUI.QueueName", type = String.class),
})
@Outcomes({
 "Success",
 ResolveQueueConnectionAction.FAILED_TO_CONNECT_TO_QUEUE_PROVIDER_NAME, 
 ResolveQueueConnectionAction.FAILED_TO_RESOLVE_QUEUE_PROVIDER_NAME
})
public class ResolveQueueConnectionAction implements IUIAction {


    private static final long serialVersionUID = 1L;

    // Each outcome pairs a public name string, used in the @Outcomes list, with the outcome object
    // that execute returns.
    public final static String FAILED_TO_CONNECT_TO_QUEUE_PROVIDER_NAME = "FailedToConnectToProvider";
    public final static IApplicationProcessOutcome FAILED_TO_CONNECT_TO_QUEUE_PROVIDER = new ApplicationProcessOutcome(FAILED_TO_CONNECT_TO_QUEUE_PROVIDER_NAME);
    public final static String FAILED_TO_RESOLVE_QUEUE_PROVIDER_NAME = "FailedToResolveProvider";
    public final static IApplicationProcessOutcome FAILED_TO_RESOLVE_QUEUE_PROVIDER = new ApplicationProcessOutcome(FAILED_TO_RESOLVE_QUEUE_PROVIDER_NAME);
    public final static String IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionPoint";
    public final static IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_POINT_DATA = new ApplicationProcessDataType(IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, Boolean.class.getName());
     
    
    private static Logger logger = Logger.getLogger(ResolveQueueConnectionAction.class.getName());
    
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    		throws UIProcessException, ApplicationProcessException {

    	String clientId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    	// Stays null when no host id is supplied, and the fallback context is then built with a
    	// null host.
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
    		// The fallback context carries every input data item as a variable.
    		context = new ProcessConnectionsContext(clientId, hostId);
    		context.getVariables().addAll(inputData);
    	}
    	// Read with false as the supplied default; the null check at the log below still guards
    	// the boxed value.
    	Boolean ignoreUndefinedConnectionPoint = UIActionFunctions.getOptionalDataItem(inputData, IGNORE_UNDEFINED_CONNECTION_POINT_DATA, false);
    	
    	try {
    		IProcessConnectionResolver queueResolver = ProcessConnectionResolver.getInstance(processConnectionsDefinitionId);

    		// The evaluator is built from the UI process context's EL expression factory and given
    		// this run's input data, then set on the resolver before any resolve call, so those
    		// calls hold an evaluator for the current inputs.
    		IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
                eval.addInputData(inputData);
    		queueResolver.setELEvaluator(eval);

    		// A QueueException here, or from getInstance above, skips the name and open steps and
    		// goes straight to the error-code check below.
    		IQueueConnection connection = queueResolver.resolveConnection(context, connectedProcessId, connectionPointId);
    		String queueName = null;
    		try{
    			queueName = queueResolver.resolveQueueName(context, connectedProcessId, connectionPointId);
			}
			catch(Exception e){
				//The queue name is optional; a failure to resolve it leaves it null
			}
    		
    		logger.log(400, "Resolved connection: " + connection + " for client: " + connectedProcessId + " connection: " + connectionPointId);
    		// Opening is the last step before output. Because this catch takes any Exception,
    		// including a QueueException, an open failure never reaches the outer error-code
    		// mapping, and the queue name already resolved is discarded.
    		try{
    			connection.open();
			}
			catch(Exception e){
				logger.log(1000, "Failed to connect to queue provider", e);
                outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, null);
				return FAILED_TO_CONNECT_TO_QUEUE_PROVIDER;
			}
    		
    		outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, connection);
    		outputData.setData(CoreUIDataTypes.QUEUE_NAME_DATA, queueName);
    		
    	}
    	catch(QueueException e){
    		// Only these three codes count as an undefined connection point. Example: code
    		// NoSuchConnectionLink with the ignore flag true returns FailedToResolveProvider
    		// without logging, and with the flag false or absent it logs first. Any other code,
    		// such as FailedToLoad, is rethrown as ErrorRunningAction, and no output is written on
    		// either path.
    		if(e.getErrorCode().equals("FailedToResolveQueueConnection") 
    		   || e.getErrorCode().equals("NoSuchConnectionLink")
    		   || e.getErrorCode().equals("NoSuchConnectionPoint")){
    			if(ignoreUndefinedConnectionPoint == null || !ignoreUndefinedConnectionPoint){
    				logger.log(1000, "Failed to connect to queue provider", e);
    			}
    			return FAILED_TO_RESOLVE_QUEUE_PROVIDER;
    		}
    		else{
    			throw new UIProcessException(e, 
                    "ErrorRunningAction", 
                    "Failed to resolve queue connection.");
    		}
    	}
    	catch(Exception e){
    		throw new UIProcessException(e, 
                    "ErrorRunningAction", 
                    "Failed to resolve queue connection.");
    	}
    	
    	return CoreUIOutcomes.SUCCESS_OUTCOME;
    }



}
