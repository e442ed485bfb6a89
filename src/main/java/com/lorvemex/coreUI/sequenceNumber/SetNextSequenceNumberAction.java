package com.lorvemex.coreUI.sequenceNumber;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.message.ISequencedMessage;
import com.lorvemex.core.sequenceNumber.ISequenceNumber;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberServer;
import com.lorvemex.core.sequenceNumber.SequenceNumber;
import com.lorvemex.core.sequenceNumber.SequenceNumberKey;
import com.lorvemex.core.servers.EntityServerProxy;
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
 * Process action to set the next sequence number on a sequenced message. 
 */
@Inputs
({
    // All three override inputs are optional. Any that are absent or null leave the value already
    // on the message in place, and that value then feeds the sequence number key.
    @Input(name = "lorvemex.coreUI.SequenceNumberSource",               type = String.class), 
    @Input(name = "lorvemex.coreUI.SequenceNumberSourceApplication",    type = String.class),
    @Input(name = "lorvemex.coreUI.SequenceNumberTopic",                type = String.class),
    @Input(name = "lorvemex.coreUI.SequencedMessage",                   required = true, type = ISequencedMessage.class),
})
@Outputs({})
@Outcomes("Success")
public class SetNextSequenceNumberAction implements IUIAction
{
    // Declared for IUIAction, which appears to be serializable. The logger is static, so it is not
    // serialized with the action.
    private static final long serialVersionUID = 1L;
    private static Logger log =
        Logger.getLogger(SetNextSequenceNumberAction.class);

    /**
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
        // A required input, so it is cast without a null check. A missing message would fail with
        // a NullPointerException on the first setter or getter below.
        ISequencedMessage message = (ISequencedMessage) inputData.getData(CoreUIDataTypes.SEQUENCED_MESSAGE_DATA);
        
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;
        ISequenceNumber number = null;
        // Records whether this action opened the session, so that finally closes only its own
        // session and leaves any caller's session open.
        boolean newSession = false;
        boolean committed = false;
        
        try
        {
            // Only override the source, source application and topic of the message when the respective UI
            // variables are present, so they can be set as part of the message.
            if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_DATA))
            {    
                message.setSource((String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_DATA));
            }
            if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA))
            {
                message.setSourceApplication((String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA));
            }
            if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_TOPIC_DATA))
            {
                message.setTopic((String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_TOPIC_DATA));
            }
            
            // Create the compound key.
            ISequenceNumberKey key = new SequenceNumberKey(message.getSource(), message.getSourceApplication(), message.getTopic());
            
            // Get the sequence number server.
            ISequenceNumberServer server = (ISequenceNumberServer) EntityServerProxy.getServer(SequenceNumber.ENTITY_QNAME);
            
            // Reuses an already open session so the sequence number work can join the caller's
            // context. Otherwise it opens a private session that must be closed afterwards.
            if (DataAccessContext.isSessionOpen())
            {
                session = DataAccessContext.getCurrentSession();
            }
            else
            {
                session = DataAccessContext.openSession();
                newSession = true;
            }
            // Starts a transaction around getNext, so that the incremented counter is stored when
            // it is committed below.
            transaction = session.beginTransaction();
            
            // Get the next sequence number to use.
            number = server.getNext(key);
            
            // Update the message object with the new sequence number.
            message.setSequenceNumber(number.getNextSequenceNumber());
            
            // Commit directly rather than through the DataAccessContext.
            transaction.commit();
            committed = true;
        }
        catch (PropertyValidationException e)
        {
            // Validation, database and server lookup failures are wrapped so callers see only
            // UIProcessException. The finally block still runs first.
            throw new UIProcessException(e);
        }
        catch (DatabaseException e)
        {
            throw new UIProcessException(e);
        }
        catch (UnknownServerException e)
        {
            throw new UIProcessException(e);
        }
        finally
        {
            // The transaction is rolled back when an exception was thrown after it began, such
            // as a failed getNext or a failed commit.
            if (transaction != null && !committed)
            {
                try
                {
                    transaction.rollback();
                }
                catch (Exception e)
                {
                    // Rollback failures are only logged, so they never hide the original exception.
                    log.log(1000, "Failed to roll back sequence number transaction.");
                }
            }
            // Closes the session only if this action opened it. A shared session is left for its
            // owner to close.
            if (session != null && newSession)
            {
                try
                {
                    session.close();
                }
                catch (DatabaseException e)
                {
                    // Close failures are also only logged, so they never hide an exception from
                    // the try block.
                    log.log(1000, "Failed to close sequence number session.");
                }
            }
        }
        // Success is the only outcome. Every failure leaves this method as an exception instead.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
