package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueSession;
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
 * Initialises a queue writer for an existing queue, making it available to actions further down the process.
 */
@Inputs({ @Input(name = "lorvemex.coreUI.QueueSession",
                 type = IQueueSession.class),
         @Input(name = "lorvemex.coreUI.QueueName",
                type = String.class) })
@Outputs({ @Output(name = "lorvemex.coreUI.QueueName",
                   type = String.class),
           @Output(name = "lorvemex.coreUI.QueueWriter",
                   type = IQueueWriter.class) })
@Outcomes({ "Success" })
public class InitialiseQueueWriterAction implements IUIAction {

    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static Logger     logger           = Logger.getLogger(InitialiseQueueWriterAction.class.getName());

    // //
    // //  Constructor
    // /

    /**
     * Constructs a new action
     */
    public InitialiseQueueWriterAction() {
    }

    // //
    // //  Public Methods
    // /

    /**
     * Creates a new queue writer for an existing queue. The where queue name is supplied via the action input data parameter
     * {@link CoreUIDataTypes#QUEUE_NAME_DATA}. The new queue writer is returned against the action output parameter.
     * 
     * @param inputData
     *            Input data containing a session in which the queue writer should be initialised
     * @param outputData
     *            Output data for the action, used to return the new queue writer
     * @return Action outcome
     * @throws UIProcessException
     * 
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // Neither input is checked; a missing session gives a NullPointerException rather than a
        // UIProcessException, while a missing name is passed to the session as null.
        IQueueSession session = (IQueueSession) inputData.getData(CoreUIDataTypes.QUEUE_SESSION_DATA);
        String queueName = (String) inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);

        try {
            // Only the writer is set here, although QueueName is also declared as an output of
            // this action.
            outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, session.getQueueWriter(queueName));
        } catch (QueueException qE) {
            throw new UIProcessException(qE,
                                         "ErrorRunningAction",
                                         "Error setting up Queue");
        }

        // The writer is expected to target a queue that already exists within the session; this
        // action does not create the queue.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
