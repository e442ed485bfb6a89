/*
 * Writes each element of an Iterable or an array, given as queue data, to a queue writer that is
 * also supplied as input. The writer is required, and its absence throws MissingData. Missing
 * queue data, or data that is neither Iterable nor an array, writes nothing and still returns
 * Success. The first write that throws a QueueException is logged and ends the action with the
 * Fail outcome.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * This action can be used to write all instances of data from an iterable or array to a queue
 * writer. 
 */
@Inputs({
    @Input(name="lorvemex.coreUI.QueueData", type=Object.class),
    @Input(name="lorvemex.coreUI.QueueWriter", type=IQueueWriter.class)
})
@Outputs (value={})
@Outcomes (value={"Success", "Fail"})
public class WriteAllToQueueAction
    implements IUIAction
{

    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(WriteAllToQueueAction.class.getName());
    

    @SuppressWarnings("unchecked")
    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_WRITER_DATA))
        {
            IQueueWriter queueWriter = inputData.getData(CoreUIDataTypes.QUEUE_WRITER_DATA);
            
            if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_DATA_DATA))
            {
                Object data = inputData.getData(CoreUIDataTypes.QUEUE_DATA_DATA);
                
                if (data instanceof Iterable)
                {
                    // Elements are written in iteration order. On a failure the loop stops, and
                    // the earlier elements have already been passed to the writer.
                    Iterator iterator = ((Iterable)data).iterator();
                    
                    while (iterator.hasNext())
                    {
                        try
                        {
                            queueWriter.write(iterator.next());
                        }
                        catch (QueueException ex)
                        {
                            logger.log(1000, "Failed to write to queue.", ex);
                            return CoreUIOutcomes.FAIL_OUTCOME;
                        }
                    }
                }
                else if (data.getClass().isArray())
                {
                    // The length is read once, and an empty array writes nothing and falls through
                    // to Success.
                    int len = Array.getLength(data);
                    
                    for (int i=0; i<len; i++)
                    {
                        try
                        {
                            queueWriter.write(Array.get(data, i));
                        }
                        catch (QueueException ex)
                        {
                            logger.log(1000, "Failed to write to queue.", ex);
                            return CoreUIOutcomes.FAIL_OUTCOME;
                        }
                    }
                }

            }
            
            // Reached when every element was written, or when the data is empty, absent, or of a
            // type that is neither Iterable nor an array.
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        else
        {
            throw new UIProcessException ("MissingData", "The Queue Writer is required as an input, variable name:'" 
                    + CoreUIDataTypes.QUEUE_WRITER_DATA.getName() + "'");
        }
        
    }

    

}
