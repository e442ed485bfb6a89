/*
 * Stops the listening socket server that InitialiseSocketServerAction published, looked up under
 * that action's data entry. A server absent from the input is an error. A failure while stopping
 * is only logged, so once the server is found the outcome is Success regardless.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.tcp.ListeningSocketServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Closes a {@link ListeningSocketServer}.
 */
@Inputs({
    @Input(name = InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME, type = ListeningSocketServer.class)})
@Outputs( {})
@Outcomes({"Success" })
public class CloseSocketServerAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CloseSocketServerAction.class.getName());

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application .process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        ListeningSocketServer socketServer = null;  
        // Without a non-null server under this entry, the action fails with MissingData and stops
        // nothing.
        if (inputData.containsNotNullData(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA)) {
            socketServer = (ListeningSocketServer) inputData.getData(
                    InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME);
            try {
                // A QueueException here is swallowed after logging, so a server that fails to stop
                // still yields Success.
                socketServer.stop();
            } catch (QueueException e) {
                logger.log(1000, "Unable to close the socket server", e);
            }
        
        } else {
            // The message repeats the literal value of LISTENING_SOCKET_SERVER_DATA_NAME, so keep
            // the two in step if the name changes.
            throw new UIProcessException("MissingData", 
                    "The variable 'lorvemex.coreUI.ListeningSocketServer' is required as an input");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
