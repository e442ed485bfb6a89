/*
 * Rolls back the queue session given as input when it is transactional, and otherwise does
 * nothing. In either case the process continues with the Success outcome unless the rollback
 * itself fails.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.queues.connection.ITransactionalQueueSession;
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
 * This action is used to rollback a session associated with a transactional queue.
 */
@Inputs({ @Input (name="lorvemex.coreUI.QueueSession", type=IQueueSession.class) })
@Outputs (value={})
@Outcomes (value={"Success"})
public class RollbackQueueSessionAction
    implements IUIAction
{

    private static final long serialVersionUID = 1L;
    
    
    private static Logger logger = Logger.getLogger(RollbackQueueSessionAction.class.getName());
    

    @Override
    public IApplicationProcessOutcome execute (IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        // A null session fails the instanceof test below, so no rollback is attempted and Success
        // is still returned.
        IQueueSession session = inputData.getData(CoreUIDataTypes.QUEUE_SESSION_DATA);
        
        try
        {
            // Only sessions of the transactional type are rolled back. Any other session is left
            // as it is, and the action still reports Success.
            if (session instanceof ITransactionalQueueSession)
            {
                logger.log(400, "Rolling back queue session on " + session);
                ((ITransactionalQueueSession)session).rollback();
            }
        }
        catch (QueueException ex)
        {
            // A failed rollback is wrapped as an ErrorRunningAction process error, so the process
            // sees a failure instead of the Success outcome.
            throw new UIProcessException (ex, "ErrorRunningAction", "Error Rolling back Session.");
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }


}
