/*
 * Takes one read from a polling queue reader supplied as input and reports the result as one of
 * three outcomes. Data that is read is stored as queue data with Success, a null read gives
 * NoData, and a busy queue gives Busy and passes on its wait time. Any other queue error ends the
 * action with a UIProcessException. The same happens when the reader is absent, or present but not
 * a polling reader.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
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
 * Reads data from an IQueueReader. Will put any data read into
 * CoreUIDataTypes.QUEUE_DATA. Issues the BUSY_OUTCOME if the queue is busy.
 */
@Inputs( { @Input(name = "lorvemex.coreUI.QueueReader", type = IQueueReader.class) })
@Outputs( { @Output(name = "lorvemex.coreUI.QueueData", type = Object.class) })
@Outcomes( { "Success", "NoData", "Busy" })
public class ReadFromQueueAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(ReadFromQueueAction.class.getName());

    public ReadFromQueueAction() {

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

        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_READER_DATA)) {
            IQueueReader queueReader = (IQueueReader) inputData.getData(CoreUIDataTypes.QUEUE_READER_DATA);
            // Only polling readers can be read here, and any other IQueueReader is rejected with
            // InvalidData.
            if (queueReader instanceof IPollingQueueReader) {
                try {

                    // A null result is treated as nothing available and becomes the NoData outcome
                    // below.
                    Object data = ((IPollingQueueReader) queueReader).read();

                    if (data != null) {

                        outputData.setData(CoreUIDataTypes.QUEUE_DATA_DATA, data);

                        // Logged only for non-null reads, and only after the data has been stored.
                        logger
                                .log(400, "Read data: " + data
                                        + " from queue name " + queueReader.getQueueName());

                        return CoreUIOutcomes.SUCCESS_OUTCOME;
                    } else {
                        return CoreUIOutcomes.NO_DATA_OUTCOME;
                    }

                } catch (QueueBusyException e) {
                    // A QueueBusyException is handled before the general QueueException handler,
                    // so a busy queue is never reported as an error. Its wait time is copied to
                    // the output so that later steps can see how long the queue asked to wait.
                    outputData.setData(CoreUIDataTypes.WAIT_TIME_MS, e.getWaitTimeMillis());
                    return CoreUIOutcomes.BUSY_OUTCOME;
                } catch (QueueException e) {
                    throw new UIProcessException(e, "ErrorRunningAction", "Error reading queue.");
                }
            } else {
                throw new UIProcessException("InvalidData",
                        "The queue reader is not an IPollingQueueReader.");
            }
        } else {
            // The message takes the entry name from the data type, so it stays correct if that
            // name changes.
            throw new UIProcessException("MissingData",
                    "The Queue Reader is required as an input, variable name:'"
                            + CoreUIDataTypes.QUEUE_READER_DATA.getName()
                            + "'");
        }

    }
}
