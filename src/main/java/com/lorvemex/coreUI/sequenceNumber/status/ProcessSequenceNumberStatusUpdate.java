/*
 * Applies a status update message to the stored sequence-number statuses within one transaction.
 * The message's updates are split by type into recipient statuses and plain statuses, and any
 * other type aborts the whole update. Each group is sorted into a fixed key order. Each entry is
 * then merged into the stored record, which is loaded under an update lock or created new, and
 * saved, with recipients handled first. A success flag lets the finally block choose between
 * commit and rollback. A lock returns the record-locked outcome, other failures are rethrown as
 * UIProcessException, and a missing message counts as nothing to do.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusUpdateMessage;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Inputs ( {
  @Input ( name = "lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", type = ISequenceNumberStatusUpdateMessage.class )
} )
@Outputs ( {} )
@Outcomes ( {
  "Success",
  "RecordLocked"
} )
/**
 * Updates the sequence number statuses from a status update message
 *
 */
public class ProcessSequenceNumberStatusUpdate
  implements
  IUIAction
{
  private static final long serialVersionUID = 1L;
  private static Logger logger = Logger.getLogger( ProcessSequenceNumberStatusUpdate.class.getName() );

  @Override
  public IApplicationProcessOutcome execute( final IApplicationProcessData inputData,
    final IApplicationProcessData outputData )
      throws ApplicationProcessException
  {
    // Read through the optional-data helper; a null result is handled just below.
    final ISequenceNumberStatusUpdateMessage message = (ISequenceNumberStatusUpdateMessage) UIActionFunctions.getOptionalDataItem( inputData,
      SequenceNumberStatusUpdateMessage.ENTITY_DATA_TYPE );

    if ( message == null )
    {
      // With no message there is nothing to update, so success is returned before any session or
      // transaction is opened.
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    IDataAccessSession session = null;
    IDataAccessTransaction transaction = null;
    // Set only after both loops finish; the finally block commits only when it is true, so every
    // exception path, including the record-locked return, rolls back.
    boolean success = false;

    try
    {
      session = DataAccessContext.getCurrentSession();
      transaction = session.beginTransaction();

      // separate updates into recipient and status updates
      final List<IRecipientSequenceNumberStatus> recipientStatusUpdates = new ArrayList<IRecipientSequenceNumberStatus>();
      final List<ISequenceNumberStatus> statusUpdates = new ArrayList<ISequenceNumberStatus>();

      for ( final ISequenceNumberIdentifier update : message.getUpdates() )
      {
        // Tested before the plain status type, so an update that implements both interfaces is
        // handled as a recipient status.
        if ( update instanceof IRecipientSequenceNumberStatus )
        {
          recipientStatusUpdates.add( (IRecipientSequenceNumberStatus) update );
        }
        else if ( update instanceof ISequenceNumberStatus )
        {
          statusUpdates.add( (ISequenceNumberStatus) update );
        }
        else
        {
          // Thrown before any save, and with success still false the transaction is rolled back.
          throw new ApplicationProcessException( "Invalid update type: " + update.getClass().getName() );
        }
      }

      // Process recipient updates first
      if ( !recipientStatusUpdates.isEmpty() )
      {
        // A fixed order of recipient, source, source application and topic means concurrent runs
        // request update locks on shared records in the same sequence.
        if ( recipientStatusUpdates.size() > 1 )
        {
          // Sort into a consistent key order
          Collections.sort( recipientStatusUpdates, RecipientComparator.INSTANCE );
        }

        final IRecipientSequenceNumberStatusServer recipientStatusServer = (IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer( RecipientSequenceNumberStatus.ENTITY_QNAME );

        // loop stores or updates recipient statuses
        for ( final IRecipientSequenceNumberStatus status : recipientStatusUpdates )
        {
          // save or update status: the stored one when there is one, else a new one
          final IRecipientSequenceNumberStatus currentStatus = recipientStatusServer.checkExists( status.getKey() )
            ? recipientStatusServer.load( status.getKey(), LockType.UPDATE_LOCK )
            : (IRecipientSequenceNumberStatus) EntityFactory.getInstance().getEntityByName( RecipientSequenceNumberStatus.ENTITY_QNAME );
          // Setting the key gives a newly created entity its identity; for a loaded record it
          // writes the same key back.
          currentStatus.setKeyProperties( status.getKey() );

          // Zero means the update carries no new received number, so the stored value is kept.
          if ( status.getLatestReceived() != 0 )
          {
            currentStatus.setLatestReceived( status.getLatestReceived() );
          }

          // An empty missing list leaves the stored one untouched, and a non-empty one replaces it
          // completely: stored [5, 7] with update [9] gives [9], not [5, 7, 9].
          if ( !status.getMissingList().isEmpty() )
          {
            currentStatus.getMissingList().clear();
            currentStatus.getMissingList().addAll( status.getMissingList() );
          }

          // Every recipient record receives the message's update time, even when no other field
          // changed.
          currentStatus.setLastCommunication( message.getUpdateDateTime() );
          // store or update record
          recipientStatusServer.save( (IKeyedEntity) currentStatus );
        }
      }

      // process status updates if there are any
      if ( !statusUpdates.isEmpty() )
      {
        // Same lock-ordering reason as the recipient sort, by source, source application and
        // topic.
        if ( statusUpdates.size() > 1 )
        {
          // Sort into a consistent key order
          Collections.sort( statusUpdates, StatusComparator.INSTANCE );
        }

        final ISequenceNumberStatusServer statusServer = (ISequenceNumberStatusServer) EntityServerProxy.getServer( SequenceNumberStatus.ENTITY_QNAME );

        // loop stores or updates sequence number statuses
        for ( final ISequenceNumberStatus status : statusUpdates )
        {
          // save or update status: the stored one when there is one, else a new one
          final ISequenceNumberStatus currentStatus = statusServer.checkExists( status.getKey() )
            ? statusServer.load( status.getKey(), LockType.UPDATE_LOCK )
            : (ISequenceNumberStatus) EntityFactory.getInstance().getEntityByName( SequenceNumberStatus.ENTITY_QNAME );
          // As with recipients, this gives a new entity its key and rewrites the same key on a
          // loaded one.
          currentStatus.setKeyProperties( status.getKey() );

          // Zero means no new value: a stored status of 41 with an update of 0 still holds 41
          // after the save.
          if ( status.getLatestIssued() != 0 )
          {
            currentStatus.setLatestIssued( status.getLatestIssued() );
          }

          // store or update status
          statusServer.save( (IKeyedEntity) currentStatus );
        }
      }
      // Reached only when every save completed, which lets the finally block commit.
      success = true;
    }
    catch ( final DatabaseLockException e )
    {
      // Logged at level 800; because success is still false, the finally block rolls back any
      // saves this run already made.
      logger.log( 800, "Failed to update sequence number statuses - record locked", e );
      return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
    }
    catch ( final DatabaseException e )
    {
      // The exception is not passed to the log call; it travels inside the wrapped
      // UIProcessException.
      logger.log( 1000, "Failed to update sequence number statuses" );
      throw new UIProcessException( e, "ErrorRunningAction",
        "Failed to update sequence number statuses" );
    }
    catch ( final Exception e )
    {
      // Catches the invalid-type ApplicationProcessException and runtime failures, which are
      // wrapped the same way as database errors.
      logger.log( 1000, "Failed to update sequence number statuses" );
      throw new UIProcessException( e, "ErrorRunningAction",
        "Failed to update sequence number statuses" );
    }
    finally
    {
      if ( success )
      {
        DatabaseUtils.safeCommit( transaction );
      }
      else
      {
        DatabaseUtils.safeRollback( transaction );
      }
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  // Compares strings while allowing null, which sorts before any non-null value, and two nulls are
  // equal: (null, "A") gives -1, ("B", null) gives 1, and otherwise natural String order applies.
  private static int safeCompare( final String a,
    final String b )
  {
    if ( a == null )
    {
      return ( b == null ? 0 : -1 );
    }
    else
    {
      return ( b == null ? 1 : a.compareTo( b ) );
    }
  }

  /**
   * Comparator for recipient statuses
   */
  private static class RecipientComparator
    implements
    Comparator<IRecipientSequenceNumberStatus>
  {
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    static RecipientComparator INSTANCE = new RecipientComparator();

    @Override
    public int compare( final IRecipientSequenceNumberStatus a,
      final IRecipientSequenceNumberStatus b )
    {
      // Recipient is the most significant field, followed by source, source application and topic;
      // the first non-zero comparison decides the result.
      int result = safeCompare( a.getRecipient(), b.getRecipient() );
      if ( result == 0 )
      {
        result = safeCompare( a.getSource(), b.getSource() );
      }

      if ( result == 0 )
      {
        result = safeCompare( a.getSourceApplication(), b.getSourceApplication() );
      }

      if ( result == 0 )
      {
        result = safeCompare( a.getTopic(), b.getTopic() );
      }

      return result;
    }
  }

  /**
   * Comparator for status updates
   */
  private static class StatusComparator
    implements
    Comparator<ISequenceNumberStatus>
  {
    /**
     * Holds no state, so one shared instance serves every sort.
     */
    static StatusComparator INSTANCE = new StatusComparator();

    @Override
    public int compare( final ISequenceNumberStatus a,
      final ISequenceNumberStatus b )
    {
      // Uses the same tie-breaking order as the recipient comparator, without the recipient field.
      int result = safeCompare( a.getSource(), b.getSource() );
      if ( result == 0 )
      {
        result = safeCompare( a.getSourceApplication(), b.getSourceApplication() );
      }

      if ( result == 0 )
      {
        result = safeCompare( a.getTopic(), b.getTopic() );
      }

      return result;
    }
  }
}
