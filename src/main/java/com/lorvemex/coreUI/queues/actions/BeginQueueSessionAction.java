package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IExclusiveQueueSessionSupport;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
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
 * An action that will begin a session on a {@link IQueueConnection}. If the open reader or open writer flags are set,
 * a queue reader and/or writer is opened on the session for the named queue, which must then be supplied. 
 * Returns the {@link IQueueSession}.
 */
@Inputs({
    @Input(name = "lorvemex.coreUI.QueueConnection", type=IQueueConnection.class),
    @Input(name = "lorvemex.coreUI.QueueName", type=String.class, required=false),
    @Input(name = BeginQueueSessionAction.OPEN_QUEUE_READER_DATA_NAME, type=Boolean.class, required=false),
    @Input(name = BeginQueueSessionAction.OPEN_QUEUE_WRITER_DATA_NAME, type=Boolean.class, required=false),
    @Input(name = BeginQueueSessionAction.EXCLUSIVE_MODE_DATA_NAME, type=Boolean.class, required=false)
    })
@Outputs({
    @Output(name = "lorvemex.coreUI.QueueSession", type=IQueueSession.class),
    @Output(name = "lorvemex.coreUI.QueueReader", type=IQueueReader.class),
    @Output(name = "lorvemex.coreUI.QueueWriter", type=IQueueWriter.class)
    })
@Outcomes(value = {"Success", BeginQueueSessionAction.FAILED_TO_OPEN_QUEUE_SESSION_NAME})
public class BeginQueueSessionAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	/** The name of the 'failed to open queue session' outcome name. */
	public static final String FAILED_TO_OPEN_QUEUE_SESSION_NAME = "FailedToOpenQueueSession";
	/** The 'failed to open queue session' outcome of this action, which is returned when the action fails to open a queue session. */
    public static final IApplicationProcessOutcome FAILED_TO_OPEN_QUEUE_SESSION = new ApplicationProcessOutcome(FAILED_TO_OPEN_QUEUE_SESSION_NAME);

    /** The name of queue reader indicator data. */
    public static final String OPEN_QUEUE_READER_DATA_NAME = "lorvemex.messageService.OpenQueueReader";
    /** Flag that is read as an input to indicate whether to open a queue reader on the established session. */
    public static final IApplicationProcessDataType OPEN_QUEUE_READER_DATA = new ApplicationProcessDataType( OPEN_QUEUE_READER_DATA_NAME , Boolean.class.getName() );
    /** The name of queue writer indicator data. */
    public static final String OPEN_QUEUE_WRITER_DATA_NAME = "lorvemex.messageService.OpenQueueWriter";
    /** Flag that is read as an input to indicate whether to open a queue writer on the established session. */
    public static final IApplicationProcessDataType OPEN_QUEUE_WRITER_DATA = new ApplicationProcessDataType( OPEN_QUEUE_WRITER_DATA_NAME , Boolean.class.getName() );
    /** The name of exclusive mode data. */
    public static final String EXCLUSIVE_MODE_DATA_NAME = "lorvemex.messageService.ExclusiveMode";
    /** Flag that is read as an input to indicate whether to set the exclusive mode on the established session. */
    public static final IApplicationProcessDataType EXCLUSIVE_MODE_DATA = new ApplicationProcessDataType( EXCLUSIVE_MODE_DATA_NAME , Boolean.class.getName() );

    private static Logger logger = Logger.getLogger(BeginQueueSessionAction.class.getName());
    
	/**
	 * Constructor.
	 */
	public BeginQueueSessionAction()
	{
	}

	// Reader and writer flags and exclusive mode default to false when absent. The queue name is
	// only checked when a reader or writer is asked for, so a session alone can be opened without
	// one.
	public IApplicationProcessOutcome execute(IApplicationProcessData input, IApplicationProcessData output) throws UIProcessException, ApplicationProcessException
	{
	    // get the queue connection out of the input data
	    IQueueConnection connection = (IQueueConnection)input.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
		String queueName = (String)UIActionFunctions.getOptionalDataItem(input, CoreUIDataTypes.QUEUE_NAME_DATA);
		boolean openReader = UIActionFunctions.getOptionalDataItem(input, OPEN_QUEUE_READER_DATA, Boolean.FALSE);
        boolean openWriter = UIActionFunctions.getOptionalDataItem(input, OPEN_QUEUE_WRITER_DATA, Boolean.FALSE);
        boolean exclusiveMode = UIActionFunctions.getOptionalDataItem(input, EXCLUSIVE_MODE_DATA, Boolean.FALSE);
	    
		try
		{
		    logger.log(400, "Opening queue session on " + connection);
		    	    
		    IQueueSession session = connection.getSession();
		    
		    // Set session to exclusive mode if this feature is supported.
		    if (session instanceof IExclusiveQueueSessionSupport) {
		        IExclusiveQueueSessionSupport exclusiveSession = (IExclusiveQueueSessionSupport)session;
		        // This is set before any reader or writer is opened, so they are created under the
		        // requested mode.
		        exclusiveSession.setExclusive(exclusiveMode);
		    }
		    
	        // Create the queue reader and writer if indicated.
		    IQueueReader<?> queueReader = null;
		    IQueueWriter<?> queueWriter = null;
		    
		    if (openReader || openWriter) {
		        // The session has already been obtained at this point, but it is not output. Null
		        // values are written to all three outputs so that no stale values from an earlier
		        // run remain.
		        if (StringUtils.isEmpty(queueName)) {
		            logger.log(1000, "Was asked to open reader or writer but queue name was not supplied");
                    output.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, null);
		            output.setData(CoreUIDataTypes.QUEUE_READER_DATA, null);
                    output.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, null);
		            return FAILED_TO_OPEN_QUEUE_SESSION;
		        }
    		    
	    		// A reader and a writer on the same queue name may both be opened in one call.
	    		if (openReader) {
	    		    queueReader = session.getQueueReader(queueName);
	    		}
    		    
	    		if (openWriter) {
	    		    queueWriter = session.getQueueWriter(queueName);
	    		}
		    }
		    
	        // Output session and readers and writers if opened.
            output.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, session);
		    // A reader or writer that was not requested is output as null, which clears any
		    // earlier value.
		    output.setData(CoreUIDataTypes.QUEUE_READER_DATA, queueReader);
		    output.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, queueWriter);
		}
		catch (QueueException e)
		{
			logger.log(1000, "Failed to open queue session", e);
			// Unlike the missing-name path, only the session output is cleared here, so reader and
			// writer outputs from a previous run may still be present.
			output.setData(CoreUIDataTypes.QUEUE_SESSION_DATA, null);
			return FAILED_TO_OPEN_QUEUE_SESSION;
		}
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
