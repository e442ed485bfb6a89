/*
 * Builds a reader over a named queue through a new RemoteListeningQReaderManager and puts it in
 * the output as the queue reader. By default it uses the DEFAULT_QUEUE_NAME queue, sets no
 * inactivity timeout and returns a polling adapter; a true listening flag selects a listening
 * adapter instead. A timeout given in seconds is turned into milliseconds and applied only when
 * the reader supports expiry. Setup errors are wrapped in a UIProcessException; otherwise Success
 * is returned.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IExpiringQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.RemoteListeningQReaderManager;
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
 * Retrieves a queue reader on a managed queue.
 */
@Inputs({
    @Input(name = "lorvemex.coreUI.QueueName", type=String.class),
    @Input(name = "lorvemex.coreUI.InactivityTimeoutSecs", type=String.class),
    @Input(name = GetManagedQueueReaderAction.RETURN_LISTENING_READER_NAME, type=Boolean.class)
})
@Outputs({
	@Output(name = "lorvemex.coreUI.QueueReader", type=IQueueReader.class)
})
@Outcomes(value =
{ "Success", "Fail" })
public class GetManagedQueueReaderAction implements IUIAction {
	private static final long serialVersionUID = 1L;

	/** The default queue name. */
	public static final String DEFAULT_QUEUE_NAME = "lorvemex.coreUI.Queue";
	
	/** Input to control whether to return a listening queue reader.
	 * A polling queue reader is returned as default. */
    public static final String RETURN_LISTENING_READER_NAME = "lorvemex.coreUI.ReturnListeningQueue";

	private static Logger logger = Logger
			.getLogger(GetManagedQueueReaderAction.class.getName());

	/**
	 * Constructor.
	 */
	public GetManagedQueueReaderAction() {
	}

	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		// Used when the queue name input is absent or null.
		String queueName = DEFAULT_QUEUE_NAME;
		
		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA))
			queueName = (String) inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
		
	    Long inactivityTimeout = null;
	    if (inputData.containsNotNullData(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS))
	    {
	        Object timeoutData = inputData.getData(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS);
	        // A Long is taken as is; any other value is parsed from its toString, so "30" becomes
	        // 30. Parsing happens before the try block, so a NumberFormatException propagates
	        // unwrapped.
	        inactivityTimeout = (timeoutData instanceof Long) ? (Long) timeoutData : Long.valueOf(timeoutData.toString());
	    }

        boolean listeningQueue = false;
        if (inputData.containsNotNullData(GetManagedQueueReaderAction.RETURN_LISTENING_READER_NAME))
        {
            // Read only when present and not null; the cast value is unboxed into the primitive
            // flag.
            listeningQueue = (Boolean)inputData.getData(GetManagedQueueReaderAction.RETURN_LISTENING_READER_NAME);
        }
		
		try
		{
		    // A fresh manager is created on every execution, and the named queue is added to it
		    // before either adapter is made.
		    RemoteListeningQReaderManager mgr = new RemoteListeningQReaderManager();
		    
		    mgr.addQueueIgnoreError(queueName);
		    
		    Object reader = null;
		    // True gives a listening adapter; false, the default, gives a polling adapter.
		    if (listeningQueue)
		        reader = mgr.makeListeningQueueAdapter();
		    else
		        reader = mgr.makePollingQueueAdapter();
		    
		    // set the inactive time out on the reader if it supports expiry
		    if (reader instanceof IExpiringQueueReader && inactivityTimeout != null)
		    {
		        IExpiringQueueReader expiringReader = (IExpiringQueueReader) reader;
		        // Seconds to milliseconds, e.g. 30 becomes 30000; skipped when no timeout was
		        // given or the reader lacks expiry support.
		        expiringReader.setInactivityTimeout( inactivityTimeout * 1000 );
		    }
	        	        
	        // set queue reader
	        outputData.setData(CoreUIDataTypes.QUEUE_READER_DATA, reader);
		}
		catch(Exception e )
		{
		    // Any exception from manager setup, adapter creation or timeout setting is wrapped,
		    // with the queue name in the message.
		    throw new UIProcessException(e, "ErrorRunningAction", "Eror setting up Queue: " + queueName);
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
