/*
 * Builds and saves a snapshot of sequence-number statuses for one recipient, all inside one
 * transaction on the caller's current data session. First it reads the last received number for
 * each stream (source, application, topic), skips streams filtered out by the optional include and
 * exclude lists, and saves a recipient status holding that number and the missing ranges found
 * since a cut-off date. Then it saves, for every stream that issues numbers, a status holding the
 * last issued number. Every saved status is added to one update message that is put in the output.
 * The transaction commits only if both phases finish, and a lock failure yields the RecordLocked
 * outcome.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.ISequenceNumberServer;
import com.lorvemex.core.sequenceNumber.SequenceNumber;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusUpdateMessage;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.List;

/**
 * Only the recipient is required; missing days and the four filter lists may be absent, and the
 * code treats an absent list as no filter.
 */
@Inputs({@Input(name = "lorvemex.coreUI.SequenceNumberRecipient", type = String.class, required = true),
		 @Input(name = "lorvemex.coreUI.SequenceNumberMissingDays", type = Integer.class),
		 @Input(name = "lorvemex.coreUI.IncludedSourceApplicationsList", type = List.class),
		 @Input(name = "lorvemex.coreUI.ExcludedSourceApplicationsList", type = List.class),
		 @Input(name = "lorvemex.coreUI.IncludedTopicsList", type = List.class),
		 @Input(name = "lorvemex.coreUI.ExcludedTopicsList", type = List.class)})
@Outputs({@Output(name = "lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", type=ISequenceNumberStatusUpdateMessage.class)})
@Outcomes({"Success", "RecordLocked"})
@SessionManagement(DataSessionManagementType.NEEDS_CURRENT_SESSION)
public class UpdateSequenceNumberStatusesAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	// Used when no missing-days input is given, so by default missing ranges are looked up from
	// seven days before now.
	private static final int DEFAULT_MISSING_DAYS = 7;

	// Public data types let callers supply the filter lists under the same names the @Input
	// annotations declare.
	public static final String INCLUDED_SOURCE_APPLICATIONS_LIST_NAME = "lorvemex.coreUI.IncludedSourceApplicationsList";
	public static final IApplicationProcessDataType INCLUDED_SOURCE_APPLICATIONS_LIST = new ApplicationProcessDataType(INCLUDED_SOURCE_APPLICATIONS_LIST_NAME, List.class.getName());
	
	public static final String EXCLUDED_SOURCE_APPLICATIONS_LIST_NAME = "lorvemex.coreUI.ExcludedSourceApplicationsList";
	public static final IApplicationProcessDataType EXCLUDED_SOURCE_APPLICATIONS_LIST = new ApplicationProcessDataType(EXCLUDED_SOURCE_APPLICATIONS_LIST_NAME, List.class.getName());
	
	public static final String INCLUDED_TOPICS_LIST_NAME = "lorvemex.coreUI.IncludedTopicsList";
	public static final IApplicationProcessDataType INCLUDED_TOPICS_LIST = new ApplicationProcessDataType(INCLUDED_TOPICS_LIST_NAME, List.class.getName());
	
	public static final String EXCLUDED_TOPICS_LIST_NAME = "lorvemex.coreUI.ExcludedTopicsList";
	public static final IApplicationProcessDataType EXCLUDED_TOPICS_LIST = new ApplicationProcessDataType(EXCLUDED_TOPICS_LIST_NAME, List.class.getName());
	
	private static Logger logger = Logger.getLogger(UpdateSequenceNumberStatusesAction.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		
		// The recipient goes into every recipient status key built below, so each run only writes
		// statuses for this one recipient.
		String recipient = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.SEQUENCE_NUMBER_RECIPIENT_DATA);
		// The value becomes a negative day offset from now, so 7 means a window starting seven
		// days ago and 0 means a window starting at now.
		int missingDays = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.SEQUENCE_NUMBER_MISSING_DAYS_DATA, DEFAULT_MISSING_DAYS).intValue();
		// Each list is null when not supplied; the casts are unchecked, so the lists are assumed
		// to hold strings.
		List<String> includedSourceApplicationsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, INCLUDED_SOURCE_APPLICATIONS_LIST);
		List<String> excludedSourceApplicationsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, EXCLUDED_SOURCE_APPLICATIONS_LIST);
		List<String> includedTopicsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, INCLUDED_TOPICS_LIST);
		List<String> excludedTopicsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, EXCLUDED_TOPICS_LIST);
		
		// Declared outside the try so the finally block can reach the transaction, and the success
		// flag chooses between commit and rollback there.
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		boolean success = false;
		
		try {
			// Reuses the session the caller already holds, as the NEEDS_CURRENT_SESSION annotation
			// requires; this method opens only a transaction on it.
			session = DataAccessContext.getCurrentSession();
			transaction = session.beginTransaction();

			// A single message gathers the statuses from both phases, stamped with the time of
			// this run.
			ISequenceNumberStatusUpdateMessage message = (ISequenceNumberStatusUpdateMessage)EntityFactory.getInstance().getEntityByName(SequenceNumberStatusUpdateMessage.ENTITY_QNAME);
			message.setUpdateDateTime(DateUtils.getNow());
			
			//First we process the RecipientSequenceNumberStatuses
			IRecipientSequenceNumberStatusServer recipientStatusServer = (IRecipientSequenceNumberStatusServer)EntityServerProxy.getServer(RecipientSequenceNumberStatus.ENTITY_QNAME);
			IReceivedSequenceNumberServer receivedServer = (IReceivedSequenceNumberServer)EntityServerProxy.getServer(ReceivedSequenceNumber.ENTITY_QNAME);
			IMissingSequenceNumberRangeServer missingServer = (IMissingSequenceNumberRangeServer)EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME);
			IListCriteria receivedCriteria = new ListCriteria();
			// Each element's key is read as an ISequenceNumberKey, and its data map is expected to
			// hold a Long under "lastReceived".
			List<IKeyedListElement> receivedSources = receivedServer.listLastReceivedFromSource(receivedCriteria);
			// Worked out once before the loop, so every stream uses the same cut-off; with
			// missingDays 7 it is now minus seven days.
			Date startDateForMissing = DateUtils.addDays(DateUtils.getNow(), -missingDays);
			for (IKeyedListElement sourceElem : receivedSources) {
				// Include lists filter only when they are non-empty, while exclude lists apply
				// whenever they are non-null. For example, with included applications [A] and
				// excluded topics [T], a stream from A on topic T is skipped, and any stream from
				// application B is skipped as well.
				if ((includedSourceApplicationsList != null && includedSourceApplicationsList.size() > 0 && !includedSourceApplicationsList.contains(((ISequenceNumberKey)sourceElem.getKey()).getSourceApplication())) ||
					(excludedSourceApplicationsList != null && excludedSourceApplicationsList.contains(((ISequenceNumberKey)sourceElem.getKey()).getSourceApplication())) ||
					(includedTopicsList != null && includedTopicsList.size() > 0 && !includedTopicsList.contains(((ISequenceNumberKey)sourceElem.getKey()).getTopic())) ||
					(excludedTopicsList != null && excludedTopicsList.contains(((ISequenceNumberKey)sourceElem.getKey()).getTopic()))) {
					continue;
				}
				
				// The key joins the recipient to the stream's source, application and topic, so
				// each recipient has its own status per stream.
				RecipientSequenceNumberStatusKey key = new RecipientSequenceNumberStatusKey(recipient, ((ISequenceNumberKey)sourceElem.getKey()).getSource(), 
						((ISequenceNumberKey)sourceElem.getKey()).getSourceApplication(), ((ISequenceNumberKey)sourceElem.getKey()).getTopic());  

				// The entity is created fresh rather than read from the server, and only its key,
				// latest received number and missing list are set here.
				IRecipientSequenceNumberStatus status = (IRecipientSequenceNumberStatus)EntityFactory.getInstance().getEntityByName(RecipientSequenceNumberStatus.ENTITY_QNAME);
				status.setKeyProperties(key);
				
				status.setLatestReceived((Long)sourceElem.getData().get("lastReceived"));
				// Missing ranges are looked up for the same stream, limited by the cut-off date
				// computed above.
				List<ISequenceNumberRange> missings = missingServer.listMissingSequenceNumberRanges(((ISequenceNumberKey)sourceElem.getKey()).getSource(),
																					((ISequenceNumberKey)sourceElem.getKey()).getSourceApplication(), 
																					((ISequenceNumberKey)sourceElem.getKey()).getTopic(), startDateForMissing);
				status.setMissingList(missings);
				
				// Save comes before adding to the message, so a failing save exits to the catch
				// blocks and the partly built message is never output.
				recipientStatusServer.save((IKeyedEntity)status);
				message.getUpdates().add(status);
				
				//brief pause between status updates
				Thread.sleep(10);
			}
			
			//then we process SequenceNumberStatuses
			ISequenceNumberStatusServer statusServer = (ISequenceNumberStatusServer)EntityServerProxy.getServer(SequenceNumberStatus.ENTITY_QNAME);
			ISequenceNumberServer sequenceNumberServer = (ISequenceNumberServer)EntityServerProxy.getServer(SequenceNumber.ENTITY_QNAME);
			IListCriteria criteria = new ListCriteria();
			// Unlike the first phase, this list is not filtered by the include or exclude lists
			// and does not depend on the recipient.
			List<IKeyedListElement> issuedSources = sequenceNumberServer.listAll(criteria);
			for (IKeyedListElement sourceElem : issuedSources) {
				SequenceNumberStatusKey key = new SequenceNumberStatusKey(((ISequenceNumberKey)sourceElem.getKey()).getSource(),
																			((ISequenceNumberKey)sourceElem.getKey()).getSourceApplication(), 
																			((ISequenceNumberKey)sourceElem.getKey()).getTopic());  
				ISequenceNumberStatus status = (ISequenceNumberStatus)EntityFactory.getInstance().getEntityByName(SequenceNumberStatus.ENTITY_QNAME);
				status.setKeyProperties(key);
				// The stored value is the next number to issue, so subtracting one gives the last
				// issued: a next value of 101 records 100, and 1 records 0. A missing value fails
				// when unboxed and ends in the general catch.
				status.setLatestIssued(((Long)sourceElem.getData().get("nextSequenceNumber")) - 1);
				statusServer.save((IKeyedEntity)status);
				message.getUpdates().add(status);
			}
			// The message is published only after both phases have saved every status.
			outputData.setData(SequenceNumberStatusUpdateMessage.ENTITY_DATA_TYPE, message);
			// Set as the last step of the try, so any exception above leaves it false and the
			// finally block rolls back.
			success = true;
		}
		catch (DatabaseLockException ex) {
			// Returning here still runs the finally block, which rolls back because success is
			// still false.
			logger.log(800, "Failed to update sequence number statuses - record locked", ex);
			return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
		}
		catch (Exception ex) {
			// Every other failure is logged and wrapped, including an interrupted sleep in the
			// first loop and a failed cast or unboxing.
			logger.log(1000, "Failed to update sequence number statuses", ex);
			throw new UIProcessException(ex, "ErrorRunningAction", "Failed to update sequence number statuses.");
		}
		finally {
			// Runs on the normal path and on both catch paths, so the transaction is always ended
			// one way or the other.
			if (success) DatabaseUtils.safeCommit(transaction);
			else DatabaseUtils.safeRollback(transaction);
		}

		// Reached only when the try finished without an exception, that is after the commit above.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}
