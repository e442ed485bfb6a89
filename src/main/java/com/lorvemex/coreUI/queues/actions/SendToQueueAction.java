/*
 * Writes one piece of input data to a queue that is found by resolving a process connection point.
 * If the session is transactional, it is then committed or rolled back, and the connection is
 * closed. The client id, host id and definition id each come from the input when present and
 * otherwise from PropertyRegistry. The connection context is either taken from the input or built
 * from the client and host ids plus all input data. A busy queue is reported through the Busy
 * outcome with a wait time in the output, while other queue errors become UIProcessException.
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
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ITransactionalQueueSession;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action is used to send data to the configured queue. This is configured by resolving the target process
 * connection using the input parameters and then resolving that to a queue. The action has an input for the data
 * to add to the queue, once the data is written the outcome is returned. If the queue is a transactional queue
 * then a commit is performed to persist the data if the data is written successfully and a rollback if an error occurs.
 */
@Inputs({
    @Input(name="lorvemex.coreUI.QueueData", type=Object.class),
    @Input(name="lorvemex.coreUI.ConnectedProcessClientId", type=String.class), 
    @Input(name="lorvemex.coreUI.ConnectedProcessHostId", type=String.class),
    @Input(name="lorvemex.coreUI.ConnectedProcessId", type=String.class, required=true),
    @Input(name="lorvemex.coreUI.ConnectionPointId", type=String.class, required=true),
    @Input(name="lorvemex.coreUI.ProcessConnectionsContext", type=IProcessConnectionsContext.class),
    @Input(name="lorvemex.coreUI.ProcessConnectionsDefinitionId", type=String.class)
})
@Outputs (value={})
@Outcomes (value={"Success", "Busy"})
public class SendToQueueAction
    implements IUIAction
{

    private static final long serialVersionUID = 1L;
    

    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        // Each of the three ids follows the same rule: use the input value when it is present and
        // not null, and fall back to a service setting when StringUtils.isEmpty reports the result
        // empty. For example, if the client id input is absent, clientId is still null when it
        // reaches the isEmpty check, and that check decides whether the service device id replaces
        // it.
        String clientId = null;
        
        if (inputData.containsNotNullData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA))
        {
            clientId = inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
        }
        
        if (StringUtils.isEmpty(clientId))
        {
            clientId = PropertyRegistry.getServiceDeviceId();
        }
        
        String hostId = null;
        
        if (inputData.containsNotNullData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA))
        {
            hostId = inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
        }
        
        if (StringUtils.isEmpty(hostId))
        {
            // The host id falls back to the service device type, not to a device id.
            hostId = PropertyRegistry.getServiceDeviceType();
        }
        
        String processConnectionsDefinitionId = null;
        
        if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA))
        {
            processConnectionsDefinitionId = inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
        }
        
        if (StringUtils.isEmpty(processConnectionsDefinitionId))
        {
            processConnectionsDefinitionId = PropertyRegistry.getProcessConnectionsDefinitionId();
        }
        
        // These two inputs are marked required and are read without a presence check. They are
        // passed unchanged to both resolver calls.
        String connectedProcessId = inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
        String connectionPointId = inputData.getData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA);
        IProcessConnectionsContext context = null;
        
        // A supplied context is used as it is, so the client and host ids worked out above only
        // matter when a new context has to be built here.
        if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA))
        {
            context = inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA);
        }
        else
        {
            context = new ProcessConnectionsContext(clientId, hostId);
            // The whole input data set is added to the new context's variables, so the context
            // carries every input along with the two ids.
            context.getVariables().addAll(inputData);
        }
        
        // Queue data is checked here, not by the annotation, which does not mark it required.
        // Without it the action throws MissingData before any connection is made.
        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_DATA_DATA))
        {
            Object data = inputData.getData(CoreUIDataTypes.QUEUE_DATA_DATA);
            IQueueConnection connection = null;
            IQueueSession session = null;
            // Set to true only after the write returns, and read in the finally block to choose
            // between commit and rollback.
            boolean success = false;
            
            try
            {
                IProcessConnectionResolver queueResolver = ProcessConnectionResolver.getInstance(processConnectionsDefinitionId);
                // The evaluator is built from the current UI process context's expression factory
                // and set on the resolver before either resolve call below.
                IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
                queueResolver.setELEvaluator(eval);

                connection = queueResolver.resolveConnection(context, connectedProcessId, connectionPointId);
                // The connection variable is assigned before open is called, so the finally block
                // can close it even if open or getSession fails.
                connection.open();
                session = connection.getSession();

                String queueName = queueResolver.resolveQueueName(context, connectedProcessId, connectionPointId);
                IQueueWriter writer = session.getQueueWriter(queueName);
                writer.write(data);
                success = true;
            }
            catch (QueueBusyException ex)
            {
                // A busy queue is not treated as an error. The wait time in milliseconds is put in
                // the output and Busy is returned, while the finally block still rolls back a
                // transactional session and closes the connection.
                outputData.setData(CoreUIDataTypes.WAIT_TIME_MS, ex.getWaitTimeMillis());
                return CoreUIOutcomes.BUSY_OUTCOME;
            }
            catch (QueueException ex)
            {
                throw new UIProcessException (ex, "ErrorRunningAction", "Error writing to queue.");
            }
            finally
            {
                try
                {
                    // The session stays null when resolution, open or getSession fails, and a null
                    // session fails this check, so no commit or rollback is tried.
                    if (session instanceof ITransactionalQueueSession)
                    {
                        ITransactionalQueueSession transactionalSession = (ITransactionalQueueSession)session;

                        if (success)
                        {
                            transactionalSession.commit();
                        }
                        else
                        {
                            transactionalSession.rollback();
                        }
                    }
                }
                catch (QueueException ex)
                {
                    throw new UIProcessException (ex, "ErrorRunningAction", "Failed to commit queue session.");
                }    
                
                // The connection is closed only after the session has been committed or rolled
                // back.
                if (connection != null)
                {
                    try
                    {
                        connection.close();
                    }
                    catch (QueueException ex)
                    {
                        throw new UIProcessException (ex, "ErrorRunningAction", "Failed to close queue connection.");
                    }    
                }
            }
            
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        else
        {
            throw new UIProcessException ("MissingData", "The Queue data is required as an input, variable name:'" 
                    + CoreUIDataTypes.QUEUE_DATA_DATA.getName() + "'");
        }
        
    }
        

}
