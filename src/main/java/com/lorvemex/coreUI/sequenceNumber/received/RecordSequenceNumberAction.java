/*
 * Marks a sequenced message's number as processed by inserting a received-sequence-number entity.
 * The entity is keyed by source, source application, topic and sequence number and stamped with
 * the current time. The insert itself acts as the duplicate guard: an AlreadyExists database error
 * becomes the duplicate outcome, a lock becomes the record-locked outcome, and any other failure
 * is wrapped in a UIProcessException. The check action reads the same four-field key without
 * writing.
 */
package com.lorvemex.coreUI.sequenceNumber.received;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.message.ISequencedMessage;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs ( {
  @Input ( name = "lorvemex.coreUI.SequencedMessage", type = ISequencedMessage.class )
} )
@Outputs ( {} )
@Outcomes ( {
  "DuplicateSequenceNumber",
  "Success",
  "RecordLocked"
} )
/**
 * Writes a record in the database indicating that a sequence number has been processed
 *
 */
public class RecordSequenceNumberAction
  implements
  IUIAction
{
  private static final long serialVersionUID = 1L;

  // A private copy of the outcome name that must match the string listed in the outcomes
  // annotation above.
  private static final String DUPLICATE_SEQUENCE_NUMBER_NAME = "DuplicateSequenceNumber";

  private static final IApplicationProcessOutcome DUPLICATE_SEQUENCE_NUMBER = new ApplicationProcessOutcome(
    RecordSequenceNumberAction.DUPLICATE_SEQUENCE_NUMBER_NAME );

  private static Logger logger = Logger.getLogger( RecordSequenceNumberAction.class.getName() );

  @Override
  public IApplicationProcessOutcome execute( final IApplicationProcessData inputData,
    final IApplicationProcessData outputData )
      throws UIProcessException,
      ApplicationProcessException
  {
    final ISequencedMessage message = (ISequencedMessage) inputData.getData( CoreUIDataTypes.SEQUENCED_MESSAGE_DATA );
    // The timestamp is taken when the entity is built, before the server lookup and the insert.
    final ReceivedSequenceNumber number = new ReceivedSequenceNumber( message.getSource(),
      message.getSourceApplication(), message.getTopic(), message.getSequenceNumber(), DateUtils.getNow() );

    try
    {
      final IReceivedSequenceNumberServer server = (IReceivedSequenceNumberServer) EntityServerProxy.getServer( ReceivedSequenceNumber.ENTITY_QNAME );
      // Insert, not save, so a key that is already stored raises a database error instead of
      // overwriting the earlier record.
      server.insert( (IKeyedEntity) number );
    }
    catch ( final DatabaseLockException e )
    {
      logger.log( 1000, "Database locked", e );
      return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
    }
    catch ( final DatabaseException e )
    {
      // An AlreadyExists error code means another run already recorded this number.
      if ( e.getErrorCode().equals( "AlreadyExists" ) )
      {
        // record is already in database - duplicate sequence number
        return RecordSequenceNumberAction.DUPLICATE_SEQUENCE_NUMBER;
      }
      throw new UIProcessException( e );
    }
    catch ( final Exception e )
    {
      // Catches everything else, including a failed server lookup, so the only exception that
      // escapes the try is a UIProcessException.
      throw new UIProcessException( e );
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
