/*
 * Closes an optional queue reader and an optional queue writer taken from the input data, with the
 * reader closed first. Each close is attempted on its own, so a failure in one does not stop the
 * other. A failure is kept and rethrown as a UIProcessException only after both attempts have run.
 * Inputs that are absent or null are skipped, so with neither present the action simply returns
 * Success.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Closes the Reader and Writer, specified as inputs for this action.
 */
@Inputs( {
    @Input(name = "lorvemex.coreUI.QueueWriter", type = IQueueWriter.class),
    @Input(name = "lorvemex.coreUI.QueueReader", type = IQueueReader.class)})
@Outputs( {})
@Outcomes( { "Success" })
public class CloseQueueReaderWriterAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    /* (non-Javadoc)
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        // Stays null when the input is absent or null, which turns the matching close below into a
        // no-op.
        IQueueWriter queueWriter = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_WRITER_DATA)) {
            queueWriter = (IQueueWriter) inputData.getData(CoreUIDataTypes.QUEUE_WRITER_DATA);
        }
        IQueueReader queueReader = null;        
        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_READER_DATA)) {
            queueReader = (IQueueReader) inputData.getData(CoreUIDataTypes.QUEUE_READER_DATA);
        }
        
        // Holds the latest close failure. If both closes fail, the writer's exception overwrites
        // the reader's, and only the writer's is reported.
        QueueException exception = null;
        try {
            if (queueReader != null) {
                queueReader.close();
            }
        } catch (QueueException qe) {
            exception = qe;
        }
        // Runs even when the reader's close threw, so the writer is still closed.
        try {
            if (queueWriter != null) {
                queueWriter.close();
            }
        } catch (QueueException qe) {
            exception = qe;
        }
        // The rethrow waits until both closes have been attempted.
        if (exception != null) {
            throw new UIProcessException(exception);
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
