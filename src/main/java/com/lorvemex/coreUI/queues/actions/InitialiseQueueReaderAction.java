package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueReader;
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
 * Initialises a queue reader for an existing queue, making it available to actions further down the process.
 */
@Inputs({ @Input(name = "lorvemex.coreUI.QueueSession",
                 type = IQueueSession.class),
         @Input(name = "lorvemex.coreUI.QueueName",
                type = String.class) })
@Outputs({ @Output(name = "lorvemex.coreUI.QueueReader",
                   type = IQueueReader.class) })
@Outcomes({ "Success" })
public class InitialiseQueueReaderAction implements IUIAction {

    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static Logger     logger           = Logger.getLogger(InitialiseQueueReaderAction.class.getName());

    // //
    // //  Constructor
    // /

    /**
     * Constructs a new action
     */
    public InitialiseQueueReaderAction() {
    }

    // //
    // //  Public Methods
    // /

    /**
     * Creates a new queue reader for an existing queue. The where queue name is supplied via the action input data parameter
     * {@link CoreUIDataTypes#QUEUE_NAME_DATA}. The new queue reader is returned against the action output parameter.
     * 
     * @param inputData
     *            Input data containing a session in which the queue reader should be initialised
     * @param outputData
     *            Output data for the action, used to return the new queue reader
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
            // Only QueueException is wrapped; any other failure from the session propagates
            // unchanged.
            outputData.setData(CoreUIDataTypes.QUEUE_READER_DATA, session.getQueueReader(queueName));
        } catch (QueueException qE) {
            throw new UIProcessException(qE,
                                         "ErrorRunningAction",
                                         "Error setting up Queue");
        }

        // The reader is expected to attach to a queue that already exists within the session; this
        // action does not create the queue.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
