/*
 * Looks up an existing queue by name in the QueueManager singleton and outputs a reader on it. An
 * optional inactivity timeout, given in seconds, is applied in milliseconds to readers that
 * support expiry. When testQueue reports the queue as absent, the action returns FAIL without
 * setting the reader output. Other errors are wrapped in a UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IExpiringQueueReader;
import com.lorvemex.core.queues.IQueueReader;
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
 * Retrieves a queue reader from the queue manager.
 * Fails if the queue does not exist.
 */
@Inputs(
{
    @Input(name = "lorvemex.coreUI.QueueName", type=String.class),
    @Input(name = "lorvemex.coreUI.InactivityTimeoutSecs", type=String.class)
})
@Outputs(
{
	@Output(name = "lorvemex.coreUI.QueueReader", type=IQueueReader.class)
})
@Outcomes(value =
{ "Success", "Fail" })
public class GetQueueReaderAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/** The default queue name. */
	public static final String DEFAULT_QUEUE_NAME = "lorvemex.coreUI.Queue";
	
	private static Logger logger = Logger.getLogger(GetQueueReaderAction.class.getName());
	
	/**
	 * Constructor.
	 */
	public GetQueueReaderAction()
	{
	}

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		// Falls back to DEFAULT_QUEUE_NAME when the name input is absent or null.
		String queueName = DEFAULT_QUEUE_NAME;
		
		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA))
			queueName = (String)inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
		
	    Long inactivityTimeout = null;
	    // Any non-null value is parsed from its toString, so both a Long 45 and a String "45" give
	    // 45. This runs outside the try block, so a NumberFormatException is not wrapped.
	    if (inputData.containsNotNullData(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS))
	        inactivityTimeout = Long.valueOf(inputData.getData(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS).toString());
		
		try
		{
		    IQueueManager queueManager = QueueManager.getInstance(false);
		    
		    if(!queueManager.testQueue(queueName))
		    {
		        // FAIL is returned before a reader is requested, so a missing queue leaves the
		        // reader output unset.
		        return CoreUIOutcomes.FAIL_OUTCOME;
		    }
		    
		    IQueueReader<?> queueReader = queueManager.getQueueReader(queueName);
		    
            // set the inactive time out on the reader if it supports expiry
            if (queueReader instanceof IExpiringQueueReader && inactivityTimeout != null)
            {
                IExpiringQueueReader expiringReader = (IExpiringQueueReader) queueReader;
                // Seconds to milliseconds, e.g. 45 becomes 45000; skipped when no timeout was
                // given or the reader does not implement IExpiringQueueReader.
                expiringReader.setInactivityTimeout( inactivityTimeout * 1000 );
            }
		        
	        // set queue reader
	        outputData.setData(CoreUIDataTypes.QUEUE_READER_DATA, queueReader);
		}
		catch(Exception e )
		{
		    // Any exception from the manager lookup, reader creation or timeout setting is
		    // wrapped, with the queue name in the message.
		    throw new UIProcessException(e, "ErrorRunningAction", "Eror setting up Queue: " + queueName);
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
