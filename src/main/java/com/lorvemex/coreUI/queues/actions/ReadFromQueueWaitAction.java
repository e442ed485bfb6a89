/*
 * Reads from a polling queue reader, waiting up to a timeout, and maps the result to Success or
 * Timeout. The timeout and an ignore-interrupts flag are optional inputs that default to 1000 and
 * false. A null read and an ignored interrupt both end as Timeout. A queue error, or an interrupt
 * when interrupts are not ignored, becomes a UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Reads data from an IPollingQueueReader. Will put any data read into
 * CoreUIDataTypes.QUEUE_DATA. Issues the TIMEOUT_OUTCOME if the read times out.
 */
@Inputs( { 
    @Input(name = "lorvemex.coreUI.QueueReader", type = IPollingQueueReader.class, required = true),
    @Input(name = "lorvemex.coreUI.QueueReadTimeout", type = Integer.class),
    @Input(name = ReadFromQueueWaitAction.IGNORE_INTERRUPTS_DATA_NAME, type = Boolean.class)})
@Outputs( { @Output(name = "lorvemex.coreUI.QueueData", type = Object.class) })
@Outcomes( { "Success", "Timeout" })
public class ReadFromQueueWaitAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    // Used when no QueueReadTimeout input is given, and passed straight to readWait, so the reader
    // decides its units.
    public static final int DEFAULT_QUEUE_READ_TIMEOUT = 1000;
    public static final String IGNORE_INTERRUPTS_DATA_NAME
            = "lorvemex.coreUI.IgnoreInterrupts";

    
    public ReadFromQueueWaitAction() {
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

        // Runs the framework's required-input check for this action before the reader is fetched
        // and cast.
        UIActionFunctions.checkRequiredInputData(this, inputData);

        IPollingQueueReader queueReader = (IPollingQueueReader) inputData.getData(CoreUIDataTypes.QUEUE_READER_DATA);
        
        // For example, with no timeout input readWait is called with 1000, and with an input of
        // 250 it is called with 250.
        int queueReadTimeout = inputData.getIntegerData("lorvemex.coreUI.QueueReadTimeout", 
                DEFAULT_QUEUE_READ_TIMEOUT);

        boolean ignoreInterrupts = inputData.getBooleanData(
                IGNORE_INTERRUPTS_DATA_NAME, false);
        
        try {
            // A null return is not an error, because execution then falls through to the Timeout
            // outcome below.
            Object data = queueReader.readWait(queueReadTimeout);

            if (data != null) {
                outputData.setData(CoreUIDataTypes.QUEUE_DATA_DATA, data);
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            } 
        } catch (InterruptedException e) {
            // With ignoreInterrupts set to true, the interrupt is swallowed and the action reports
            // Timeout as if no data had arrived.
            if (!ignoreInterrupts) {
                throw new UIProcessException(e, "ErrorRunningAction", "Error reading queue.");
            }
        } catch (QueueException e) {
            throw new UIProcessException(e, "ErrorRunningAction", "Error reading queue.");
        }

        // Reached on a null read or an ignored interrupt.
        return CoreUIOutcomes.TIMEOUT_OUTCOME;
    }
}
