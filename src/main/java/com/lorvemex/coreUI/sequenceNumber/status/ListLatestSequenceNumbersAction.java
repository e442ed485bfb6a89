/*
 * Builds a list showing the latest sequence number issued for every source, source application and
 * topic. Inside a transaction on the current session, it lists all issued sequence-number records
 * and turns each one into a new status entity that carries the record's three identifying fields.
 * Each entity's latest-issued value is set to one less than the record's next number, and the
 * finished list is placed in the output data. Any failure rolls the transaction back and is
 * rethrown as a UIProcessException, so success is the only outcome returned.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberServer;
import com.lorvemex.core.sequenceNumber.SequenceNumber;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusKey;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.List;

@Inputs ( {} )
@Outputs ( {
  // The caller reads the built list under this output name.
  @Output ( name = "lorvemex.coreUI.List", type = List.class )
} )
@Outcomes ( {
  "Success"
} )
/**
 * Lists the status of the latest sequence number issued for each source, source application and topic
 *
 */
// Ignore the unchecked cast warnings as they cannot be resolved safely
@SuppressWarnings ( "unchecked" )
@SessionManagement ( DataSessionManagementType.NEEDS_CURRENT_SESSION )
public class ListLatestSequenceNumbersAction
  implements
  IUIAction
{
  private static final long serialVersionUID = 1L;
  private static Logger logger = Logger.getLogger( ListLatestSequenceNumbersAction.class.getName() );

  @Override
  public IApplicationProcessOutcome execute( final IApplicationProcessData inputData,
    final IApplicationProcessData outputData )
      throws UIProcessException,
      ApplicationProcessException
  {
    // Declared outside the try so the catch block can roll back a transaction that was opened.
    IDataAccessSession session = null;
    IDataAccessTransaction transaction = null;
    final List<ISequenceNumberStatus> list = new ArrayList<ISequenceNumberStatus>();

    try
    {
      // Uses the session the session-management annotation asks for; this action opens only a
      // transaction on it, not the session.
      session = DataAccessContext.getCurrentSession();
      transaction = session.beginTransaction();

      // Query issued sequence numbers
      final ISequenceNumberServer sequenceNumberServer = (ISequenceNumberServer) EntityServerProxy.getServer( SequenceNumber.ENTITY_QNAME );
      // A default criteria object; the loop then treats each listed element as one source, source
      // application and topic.
      final IListCriteria criteria = new ListCriteria();
      // Get latest sequence numbers for all sources, source applications and topics
      final List<IKeyedListElement> issuedSources = sequenceNumberServer.listAll( criteria );

      for ( final IKeyedListElement sourceElem : issuedSources )
      {
        // The status key keeps the three identifying fields of the issued record's key and drops
        // the sequence number.
        final SequenceNumberStatusKey key = new SequenceNumberStatusKey(
          ( (ISequenceNumberKey) sourceElem.getKey() ).getSource(),
          ( (ISequenceNumberKey) sourceElem.getKey() ).getSourceApplication(),
          ( (ISequenceNumberKey) sourceElem.getKey() ).getTopic() );
        // A fresh entity comes from the factory on each pass, so list entries never share a status
        // object.
        final ISequenceNumberStatus status = (ISequenceNumberStatus) EntityFactory.getInstance().getEntityByName(
          SequenceNumberStatus.ENTITY_QNAME );
        status.setKeyProperties( key );
        // The record holds the next number to issue, so the latest issued number is one less: a
        // next number of 42 gives 41, and 1 gives 0. A missing or non-Long value throws here and
        // lands in the rollback path.
        status.setLatestIssued( ( (Long) sourceElem.getData().get( "nextSequenceNumber" ) - 1 ) );
        list.add( status );
      }

      outputData.setData( CoreUIDataTypes.LIST_DATA, list );
      // Commit follows the output assignment; a commit failure still reaches the catch and is
      // rethrown.
      transaction.commit();
    }
    catch ( final Exception e )
    {
      if ( transaction != null )
      {
        try
        {
          // Rollback errors are swallowed so that the original exception is the one rethrown.
          transaction.rollback();
        }
        catch ( final DatabaseException e1 )
        {
          // Do nothing
        }
      }
      throw new UIProcessException( e, "ErrorRunningAction",
        "Failed to update sequence number statuses." );
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }
}
