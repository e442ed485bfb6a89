package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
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
 * Initialises a queue and associated queue reader and writer, making them available to actions further down the process.
 */
@Inputs({ @Input(name = "lorvemex.coreUI.QueueName",
                 type = String.class),
         @Input(name     = "lorvemex.coreUI.QueueClassname",
                type     = String.class
                ),
         @Input(name     = "lorvemex.coreUI.MustRegisterWithManager",
                type     = Boolean.class
                /*
                 * If true then the queue must be registered
                 * with the QueueManager
                 */
                ),
         @Input(name     = "lorvemex.coreUI.LocalQueueOnly",
                type     = Boolean.class
                /*
                 * If true then we will return a queue that is local to
                 * this process ONLY and hence the queue is not registered
                 * with the QueueManager
                 */
                ),
         @Input(name     = "lorvemex.coreUI.MakeQueueReader",
                type     = Boolean.class
                /*
                 * If true then a reader is attached to the queue, false 
                 * then no reader is created.
                 */
                ),
         @Input(name     = "lorvemex.coreUI.MakeQueueWriter",
                type     = Boolean.class
                /*
                 * If true then a writer is attached to the queue, false 
                 * then no writer is created.
                 */
                )
})
@Outputs({ @Output(name = "lorvemex.coreUI.Queue",
                   type = IQueue.class),
           @Output(name = "lorvemex.coreUI.QueueWriter",
                   type = IQueueWriter.class),
           @Output(name = "lorvemex.coreUI.QueueReader",
                   type = IQueueReader.class)

})
@Outcomes({ "Success" })
public class InitialiseQueueAction implements IUIAction {

    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default queue name, used when no name is explicitly provided
     */
    public static final String     DEFAULT_QUEUE_NAME = "lorvemex.coreUI.Queue";

    /** 
       * The classname of the Queue to be used by this action
       */
    public static final String     QUEUE_CLASS_NAME                = "lorvemex.coreUI.QueueClassname";

    /** 
       * If true then the queue is local to this process only and
       * is not registered with the QueueManager.
       */
    public static final String     LOCAL_QUEUE_ONLY_NAME           = "lorvemex.coreUI.LocalQueueOnly";


    /** 
       * If true then the queue must be registered with the
       * QueueManager.
       */
    public static final String     MUST_REGISTER_WITH_MANAGER_NAME = "lorvemex.coreUI.MustRegisterWithManager";

    /** 
       * If true then a reader is attached to the queue, false 
       * then no reader is created.
       */
    public static final String     MAKE_READER_NAME                = "lorvemex.coreUI.MakeQueueReader";

    /** 
       * If true then a writer is attached to the queue, false 
       * then no writer is created.
       */
    public static final String     MAKE_WRITER_NAME                = "lorvemex.coreUI.MakeQueueWriter";

    /** Logger */
    private static Logger          logger                          = Logger.getLogger(InitialiseQueueAction.class.getName());

    // //
    // //  Constructor
    // /

    /**
     * Constructs a new action
     */
    public InitialiseQueueAction() {
    }

    // //
    // //  Public Methods
    // /

    /**
     * Creates a new queue with the name from the input data. The new queue and associated queue reader and writer are returned against the action
     * output parameter.
     * 
     * @param inputData
     *            Input data containing the queue name and whether or not we want to register the queue with the QueueManager. If the
     *            registration is false then it means a queue that is local only is to be created ie. is not to be registered with the
     *            QueueManager
     * @param outputData
     *            Output data for the action, returns the new queue, queue reader and queue writer
     * @return Action outcome
     * @throws UIProcessException
     * 
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        String queueName = DEFAULT_QUEUE_NAME;
        boolean localQueueOnly = false;
        boolean mustRegisterWithManager = false;
        boolean makeReader = false;
        // Unlike the reader, a writer is made by default; callers must pass false explicitly to
        // suppress it.
        boolean makeWriter = true;

        IQueueManager queueManager = null;

        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA)) {
            queueName = (String) inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
        }

        // These inputs are cast straight to Boolean, so a non-Boolean value under any of these
        // names raises ClassCastException rather than a UIProcessException.
        if (inputData.containsNotNullData(LOCAL_QUEUE_ONLY_NAME)) {
            localQueueOnly = (Boolean)inputData.getData(LOCAL_QUEUE_ONLY_NAME);
        }

        if (inputData.containsNotNullData(MUST_REGISTER_WITH_MANAGER_NAME)) {
            mustRegisterWithManager = (Boolean)inputData.getData(MUST_REGISTER_WITH_MANAGER_NAME);
        }

        if (inputData.containsNotNullData(MAKE_READER_NAME)) {
            makeReader = (Boolean)inputData.getData(MAKE_READER_NAME);
        }

        if (inputData.containsNotNullData(MAKE_WRITER_NAME)) {
            makeWriter = (Boolean)inputData.getData(MAKE_WRITER_NAME);
        }

        /*
         * Now we can get the Classname for the Queue we are to create.
         * null means we will use a default one.  
         */
        String queueClassname = null;
        // The classname is read but the base makeQueue ignores it; only subclasses that override
        // makeQueue give it meaning.
        if (inputData.containsNotNullData(QUEUE_CLASS_NAME)) {
            queueClassname = (String)inputData.getData(QUEUE_CLASS_NAME);
        }


        // A local-only queue skips the manager entirely, so queueManager stays null and later
        // registration is skipped, which fails if MustRegisterWithManager is also true.
        if (localQueueOnly == false) {
            /*
             * If the manager reports the queue, it
             * already exists and hence an error.
             */
            try {
                queueManager = QueueManager.getInstance();

                // A queue already registered under this name is always an error, whatever
                // mustRegisterWithManager says, so two processes cannot both create the same
                // registered queue.
                if (queueManager.testQueue(queueName)) {
                    logger.log(1000,
                               "Queue:" + queueName + " already exists.");
                    throw new UIProcessException("ErrorRunningAction","Queue already exists");
                } else {
                    /*
                     * Its OK to create the Queue because the one
                     * we think it is doesn't exist
                     */
                }
            }
            catch (QueueException qE) {
                // When registration is optional, a manager failure is swallowed and the queue is
                // still created locally; queueManager may then still be null and registration is
                // skipped.
                if (mustRegisterWithManager) {
                    throw new UIProcessException(qE,
                            "ErrorRunningAction","Error testing Queue with the manager");
                }
            }
            catch (ManagerException qE) {
                // Same rule as for QueueException: the error only matters when registration is
                // mandatory.
                if (mustRegisterWithManager) {
                    throw new UIProcessException(qE,
                            "ErrorRunningAction","Error testing Queue with the manager");
                }
            }
        }

        IQueue<?> newQueue = null;
        IQueueReader queueReader = null;
        IQueueWriter queueWriter = null;

        try {
            // The queue is placed on the output data before the reader and writer are made, so it
            // is set even if getWriter or getReader later throws.
            newQueue = makeQueue(queueClassname, queueName);
            outputData.setData(CoreUIDataTypes.QUEUE_DATA, newQueue);
            if (makeWriter) {
                queueWriter = newQueue.getWriter();
                outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, queueWriter);

            }
            if (makeReader) {
                queueReader = newQueue.getReader();
                outputData.setData(CoreUIDataTypes.QUEUE_READER_DATA, queueReader);
            }
        } catch (QueueException qE) {
            throw new UIProcessException(qE,
                                         "ErrorRunningAction",
                                         "Eror setting up Queue");
        }

        /*
         * OK all we need to do here is add the Queue to the manager, since anything
         * can get access to the Queue by going through the manager
         */
        if (queueManager != null) {
            try {
                // Registration happens after the reader and writer are created; if it fails while
                // registration is optional, the unregistered queue is still returned with Success.
                queueManager.addQueue(newQueue);
            }
            catch (QueueException qE) {
                if (mustRegisterWithManager) {
                    throw new UIProcessException(qE,
                            "ErrorRunningAction", "Error adding Queue to the manager");
                }
            }
            catch (ManagerException qE) {
                if (mustRegisterWithManager) {
                    throw new UIProcessException(qE,
                            "ErrorRunningAction", "Error adding Queue to the manager");
                }
            }
        }
        else {
            // Reached when the action is local-only or the manager could not be obtained; with
            // mandatory registration this fails after the queue and its reader or writer have
            // already been set on the output data.
            if (mustRegisterWithManager) {
                throw new UIProcessException(
                        "ErrorRunningAction", "Error adding Queue to the manager");
            }
        }


        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }


    /*
     * ================================
     * ===== Protected Methods
     * ================================
     */

    /**
     * Method to create a Queue, create this queue is delegated to a seperate method so that
     * subclasses can decide on what type of Queue they need to create. This implementation
     * ignores the classname and creates an in-memory multi reader polling queue.
     */
    protected IQueue<?> makeQueue(String queueClassname, String queueName) throws UIProcessException {
        // The queue name is passed to the queue itself, which is the name the manager later tests
        // against.
        return new InMemoryMultiReaderPollingQueue(queueName);
     }
    
}
