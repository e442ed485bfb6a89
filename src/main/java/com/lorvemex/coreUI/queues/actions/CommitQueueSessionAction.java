/*
 * Reads a queue session from the input data and commits it when it is transactional. Any other
 * session passes through untouched and the action still reports Success; it sets no output data.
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
 * Commits a {@link IQueueSession} if it is transactional.
 */
@Inputs({
    @Input(name = "lorvemex.coreUI.QueueSession", type=IQueueSession.class),
    })
@Outputs({
    })
@Outcomes(value = {"Success"})
public class CommitQueueSessionAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CommitQueueSessionAction.class.getName());
    
	/**
	 * Constructor.
	 */
	public CommitQueueSessionAction()
	{
	}

	public IApplicationProcessOutcome execute(IApplicationProcessData input, IApplicationProcessData output) throws UIProcessException, ApplicationProcessException
	{
		IQueueSession session = (IQueueSession)input.getData(CoreUIDataTypes.QUEUE_SESSION_DATA);
		try
		{
		  // instanceof is false for null, so a missing session is skipped like a non-transactional
		  // one rather than causing an error.
		  if (session instanceof ITransactionalQueueSession) {
	            logger.log(400, "Committing queue session on " + session);
	            ITransactionalQueueSession transactionalSession = (ITransactionalQueueSession)session;
	            transactionalSession.commit();
		  }
		}
		catch (QueueException e)
		{
			// A failed commit is wrapped and thrown, so the action never reports Success after a
			// QueueException from commit.
			throw new UIProcessException(e, "ErrorRunningAction", "Error Committing Session.");
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
