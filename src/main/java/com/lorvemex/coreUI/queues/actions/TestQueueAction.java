/*
 * Checks whether a named queue passes the queue manager's test and turns the boolean answer into
 * the True or False outcome. The queue name comes from the input when present and otherwise
 * defaults to DEFAULT_QUEUE_NAME. Any QueueException or ManagerException raised while getting the
 * manager or testing the queue is wrapped as an ErrorRunningAction process error.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.managers.IQueueManager;
import com.lorvemex.core.queues.managers.QueueManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This action tests the named queue with the queue manager and returns
 * True or False depending on the result.
 */
@Inputs(@Input(name="lorvemex.coreUI.QueueName", type=String.class))
@Outputs (value={})
@Outcomes (value={"True", "False"})
public class TestQueueAction
    implements IUIAction
{

    private static final long serialVersionUID = 1L;
    
    /** The default name to use for the Queue */
    public static final String DEFAULT_QUEUE_NAME     = "lorvemex.coreUI.Queue";
    /**
     * The variable name for a boolean value that states if the queue must be registered with the manager.
     */
    public static final String MUST_REGISTER_WITH_MANAGER_NAME = "lorvemex.coreUI.MustRegisterWithManager";
    
    private static Logger logger = Logger.getLogger(TestQueueAction.class.getName());

    
    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {   
        // This default is used when the queue name input is absent or null. For example, with no
        // input the manager tests the queue named lorvemex.coreUI.Queue.
        String queueName = DEFAULT_QUEUE_NAME;
               
        if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_NAME_DATA))
        {
            queueName = inputData.getData(CoreUIDataTypes.QUEUE_NAME_DATA);
        }
        
        
        logger.log(600, "Initialising queue:'" + queueName + "' ...");
        
        IQueueManager manager = null;
        
        try 
        {
            // The manager is obtained inside the try, so a failure to get it is reported the same
            // way as a failed test.
            manager = QueueManager.getInstance();

            // A false result is a normal outcome, not an error; only exceptions turn into
            // UIProcessException.
            if (manager.testQueue(queueName))
            {
                return CoreUIOutcomes.TRUE_OUTCOME;
            }
            else
            {
                return CoreUIOutcomes.FALSE_OUTCOME;
            }
        }
        catch (QueueException ex)
        {
            throw new UIProcessException (ex, "ErrorRunningAction", "Error testing Queue with the manager");
        }        
        catch (ManagerException ex)
        {
            throw new UIProcessException (ex, "ErrorRunningAction", "Error testing Queue with the manager");
        }        
       
    }

}
