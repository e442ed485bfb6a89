/*
 * Creates a socket queue receiver, starts it on the port given as input, and publishes it under
 * the receiver data entry defined by the constants here. The port entry name is borrowed from
 * InitialiseSocketServerAction, so this action and the socket server and writer actions all read
 * the same input. A port absent from the input, or a receiver that fails to configure or start,
 * ends the action with a UIProcessException. Otherwise the outcome is Success.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.tcp.ISocketQueueReceiver;
import com.lorvemex.core.queues.tcp.SocketQueueReceiver;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Initialises the SocketQueueReceiver so that it is listening for messages on a specified port.
 */
@Inputs({
    @Input(name = InitialiseSocketServerAction.PORT_DATA_NAME,
            type = Integer.class, required = true)})
@Outputs( {
    @Output(name = InitialiseSocketReceiverAction.SOCKET_QUEUE_RECEIVER_DATA_NAME, 
            type = ISocketQueueReceiver.class)})
@Outcomes({"Success" })
public class InitialiseSocketReceiverAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    // Passed unchanged to the receiver as its message read timeout. What this value means is
    // defined by SocketQueueReceiver.
    private static final int DEFAULT_SOCKET_READ_TIMEOUT_MS = -1;

    public static final String SOCKET_QUEUE_RECEIVER_DATA_NAME = "lorvemex.coreUI.SocketQueueReceiver";
    // Output descriptor that pairs the receiver data name with the ISocketQueueReceiver type name.
    // The execute method stores the started receiver under it.
    public static final IApplicationProcessDataType SOCKET_QUEUE_RECEIVER_DATA = 
        new ApplicationProcessDataType(SOCKET_QUEUE_RECEIVER_DATA_NAME, 
               ISocketQueueReceiver.class.getName());

    private static Logger logger = Logger.getLogger(InitialiseSocketReceiverAction.class.getName());

    public InitialiseSocketReceiverAction() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application .process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {
        Integer port = null;

        if (inputData.containsNotNullData(InitialiseSocketServerAction.PORT_DATA_NAME)) {
            port = (Integer) inputData.getData(InitialiseSocketServerAction.PORT_DATA_NAME);
            try {
                SocketQueueReceiver receiver = 
                     new SocketQueueReceiver();
                // The timeout is configured before start is called, so it is already in place when
                // start runs.
                receiver.setMessageReadTimeoutMs(DEFAULT_SOCKET_READ_TIMEOUT_MS);
                // Starts the receiver on the input port. A QueueException from here or from the
                // setter above is wrapped in a UIProcessException below.
                receiver.start(false, port);
                    
                // Published only after start returns normally, so later actions never receive a
                // receiver that failed to start.
                outputData.setData(SOCKET_QUEUE_RECEIVER_DATA, receiver);

            } catch (QueueException e) {
                throw new UIProcessException(e);
            } 
        } else {
            // The message quotes the literal value of PORT_DATA_NAME.
            throw new UIProcessException("MissingData", 
                    "The variable 'lorvemex.coreUI.Port' is required as an input");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
