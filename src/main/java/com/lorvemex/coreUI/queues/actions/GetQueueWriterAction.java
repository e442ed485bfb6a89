package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.managers.IQueueManager;
import com.lorvemex.core.queues.managers.QueueManager;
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
 * IUIAction implementation that gets a queue by name and locates the ${@link IQueueWriter} for the queue. The action can be passed the name of the
 * queue via the {@link CoreUIDataTypes#QUEUE_NAME_DATA} input. When no queue name is specified the action will use the default queue. If the queue
 * manager does not hold the queue, the action will return the 'Fail' outcome. Otherwise the action will locate the queue writer and return it via
 * the output parameter specified via {@link CoreUIDataTypes#QUEUE_WRITER_DATA}. In the event of an error locating the queue and writer the action
 * will throw a ${@link UIProcessException} with a description of the error.
 * 
 */
@Inputs({ @Input(name = "lorvemex.coreUI.QueueName",
                 type = String.class) })
@Outputs({ @Output(name = "lorvemex.coreUI.QueueWriter",
                   type = IQueueWriter.class) })
@Outcomes({ "Success",
            "Fail" })
public class GetQueueWriterAction implements IUIAction {

    private static final long serialVersionUID = 1L;

    /** Logger */
    private static Logger     logger           = Logger.getLogger(GetQueueWriterAction.class.getName());

    /**
     * Default name of the queue to be used when no name is provided on input
     */
    public static final String DEFAULT_QUEUE_NAME = "lorvemex.coreUI.Queue";

    /**
     * Executes the framework action, retrieving the queue writer for the queue with the name supplied to the action on input data. If no queue
     * name is supplied the default queue name is used. If the queue manager's test of the queue returns true, the action simply returns a 'Fail' outcome.
     * 
     * @param inputData
     *            Input data for the action, used to specify the queue name to use
     * @param outputData
     *            Output data for the action, used to return the ${@link IQueueWriter}
     * @return Action outcome
     * @throws ApplicationProcessException
     * @throws UIProcessException
     *             Thrown if an exception is encountered locating the queue or queue writer
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // The default applies when the input is absent or null; an empty string is not treated as
        // absent and is passed through as the queue name.
        String queueName = DEFAULT_QUEUE_NAME;

        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA)) {
            queueName = (String) inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
        }

        try {
            // getInstance is called with false here, unlike InitialiseQueueAction which calls the
            // no-argument form; what the flag controls lives in QueueManager.
            IQueueManager queueManager = QueueManager.getInstance(false);
            // Fail here means the manager holds no such queue; no writer is looked up and the
            // output data is left untouched.
            if (!queueManager.testQueue(queueName)) {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }

            IQueueWriter queueWriter = queueManager.getQueueWriter(queueName);
            outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, queueWriter);

        } catch (Exception e) {
            // Any exception from the manager, including a failed cast of the queue name, is
            // wrapped so callers see a single UIProcessException carrying the queue name.
            throw new UIProcessException(e,
                                         "ErrorRunningAction",
                                         "Eror setting up Queue: " + queueName);
        }

        // Reached only when the writer was found and stored on the output data.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
