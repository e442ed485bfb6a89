/*
 * Decides whether an incoming sequenced message repeats one already seen, and writes nothing. It
 * builds a received-sequence-number key from the message's source, source application, topic and
 * sequence number. It then asks the received-sequence-number entity server whether that key exists
 * and maps the answer to a declared outcome: duplicate when the key is found or the database
 * reports AlreadyExists, record-locked on a database lock, and success otherwise. Other database
 * failures and server-lookup failures are rethrown wrapped in a UIProcessException.
 */
package com.lorvemex.coreUI.sequenceNumber.received;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.message.ISequencedMessage;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumberKey;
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

@Inputs ( {
  @Input ( name = "lorvemex.coreUI.SequencedMessage", type = ISequencedMessage.class )
} )
@Outputs ( {} )
@Outcomes ( {
  // Refers to the public constant, so the declared outcome name and the outcome returned for a
  // repeat are the same string.
  CheckSequenceNumberAction.DUPLICATE_SEQUENCE_NUMBER_NAME,
  "Success",
  "RecordLocked"
} )
/**
 * Checks if a sequence number for a sequenced message has already been processed
 *
 */
public class CheckSequenceNumberAction
  implements
  IUIAction
{
  private static final long serialVersionUID = 1L;

  public static final String DUPLICATE_SEQUENCE_NUMBER_NAME = "DuplicateSequenceNumber";

  // One shared outcome object, built once because it carries only the name.
  private static final IApplicationProcessOutcome DUPLICATE_SEQUENCE_NUMBER = new ApplicationProcessOutcome(
    CheckSequenceNumberAction.DUPLICATE_SEQUENCE_NUMBER_NAME );

  private static Logger logger = Logger.getLogger( CheckSequenceNumberAction.class.getName() );

  @Override
  public IApplicationProcessOutcome execute( final IApplicationProcessData inputData,
    final IApplicationProcessData outputData )
      throws UIProcessException,
      ApplicationProcessException
  {
    // The cast assumes the process stored an ISequencedMessage under this data type; this line is
    // outside the try, so a wrong type surfaces as an uncaught ClassCastException.
    final ISequencedMessage message = (ISequencedMessage) inputData.getData( CoreUIDataTypes.SEQUENCED_MESSAGE_DATA );
    // All four message fields form the key, so the same number under a different topic or source
    // is a different key and does not count as a duplicate.
    final ReceivedSequenceNumberKey key = new ReceivedSequenceNumberKey( message.getSource(),
      message.getSourceApplication(), message.getTopic(), message.getSequenceNumber() );

    try
    {
      final IReceivedSequenceNumberServer server = (IReceivedSequenceNumberServer) EntityServerProxy.getServer( ReceivedSequenceNumber.ENTITY_QNAME );
      // A stored record means this number was already recorded, so the message is reported as a
      // duplicate.
      if ( server.checkExists( key ) )
      {
        return DUPLICATE_SEQUENCE_NUMBER;
      }
    }
    catch ( final DatabaseLockException e )
    {
      // A lock is logged at level 1000 and returned as the record-locked outcome instead of being
      // thrown.
      logger.log( 1000, "Database locked", e );
      return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
    }
    catch ( final DatabaseException e )
    {
      // An AlreadyExists error code is handled the same way as a found record.
      if ( e.getErrorCode().equals( "AlreadyExists" ) )
      {
        // record is already in database - duplicate sequence number
        return DUPLICATE_SEQUENCE_NUMBER;
      }
      throw new UIProcessException( e );
    }
    catch ( final UnknownServerException e )
    {
      throw new UIProcessException( e );
    }

    // Reached only when the key was not found and no exception occurred.
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
