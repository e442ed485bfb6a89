/*
 * Closes the queue connection supplied as input and then publishes that same, now closed, object
 * as output. Any exception raised while reading the input, logging or closing is wrapped in a
 * UIProcessException with the ErrorRunningAction code. When nothing throws, the outcome is always
 * Success.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.connection.IQueueConnection;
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

@Inputs( {
        @Input(name = "lorvemex.coreUI.QueueConnection", type = IQueueConnection.class) })
@Outputs( {
        @Output(name = "lorvemex.coreUI.QueueConnection", type = IQueueConnection.class) })
@Outcomes( { "Success" })
public class CloseQueueConnectionAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    // Shared by all instances of this action and used only for the message logged before the
    // close.
    private static Logger logger = Logger.getLogger(CloseQueueConnectionAction.class.getName());

    /* (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(
            IApplicationProcessData inputData,
            IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        // The catch takes every Exception, so a runtime failure such as a failed cast is reported
        // in the same way as a failing close.
        try {
            IQueueConnection conn = (IQueueConnection) inputData.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
            logger.log(400, "Closing connection on " + conn);
            conn.close();
            // pass the closed connection on as an output
            outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, conn);
        } catch (Exception e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to close JMS connection.");
        }

        // Reached only when the close succeeded, and this is the only outcome the action declares.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
