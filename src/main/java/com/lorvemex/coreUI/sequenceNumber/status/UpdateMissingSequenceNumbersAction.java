/*
 * Scans received sequence-number records in ID order, batch by batch, and keeps stored ranges of
 * missing numbers up to date for each source, source application and topic. execute resumes from
 * the last processed ID, which comes from input or from a stored generated-ID record. It filters
 * and pages the records, re-sorts each page by that triple and by sequence number, and compares
 * each number with the highest number known for its triple. That highest number lives in a static
 * map that outlives a single run, and lookupLatestSequenceNumbers seeds it at most once per run.
 * Gaps and late arrivals go to processMissing, which creates, shrinks, splits or deletes ranges,
 * and after the loop the highest ID seen is saved and returned as output.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.generatedId.GeneratedId;
import com.lorvemex.core.generatedId.GeneratedIdDBServer;
import com.lorvemex.core.generatedId.GeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedId;
import com.lorvemex.core.generatedId.IGeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedIdServer;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.LongValueFilter;
import com.lorvemex.core.listFilters.StartDateTimeValueFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.SequenceNumberKey;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberKey;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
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

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared inputs are an optional last-processed ID and four optional string lists; each list
 * becomes a filter on SourceApplication or Topic, and an absent or empty list adds no filter.
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.LastProcessed", type = Long.class),
	@Input(name = UpdateMissingSequenceNumbersAction.INCLUDED_SOURCE_APPLICATIONS_LIST_NAME, type=List.class),
	@Input(name = UpdateMissingSequenceNumbersAction.EXCLUDED_SOURCE_APPLICATIONS_LIST_NAME, type=List.class),
	@Input(name = UpdateMissingSequenceNumbersAction.INCLUDED_TOPICS_LIST_NAME, type=List.class),
	@Input(name = UpdateMissingSequenceNumbersAction.EXCLUDED_TOPICS_LIST_NAME, type=List.class)
})
@Outputs(
		@Output(name = "lorvemex.coreUI.LastProcessed", type = Long.class)
)
@Outcomes({
	"Success"
})
@SessionManagement(DataSessionManagementType.MANAGE_OWN_SESSION)
public class UpdateMissingSequenceNumbersAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	// These names and data types are how callers pass the four filter lists; the name constants
	// are also used in the @Inputs annotation, so both stay in step automatically.
	public static final String INCLUDED_SOURCE_APPLICATIONS_LIST_NAME = "lorvemex.coreUI.IncludedSourceApplicationsList";
	public static final IApplicationProcessDataType INCLUDED_SOURCE_APPLICATIONS_LIST = new ApplicationProcessDataType(INCLUDED_SOURCE_APPLICATIONS_LIST_NAME, List.class.getName());

	public static final String EXCLUDED_SOURCE_APPLICATIONS_LIST_NAME = "lorvemex.coreUI.ExcludedSourceApplicationsList";
	public static final IApplicationProcessDataType EXCLUDED_SOURCE_APPLICATIONS_LIST = new ApplicationProcessDataType(EXCLUDED_SOURCE_APPLICATIONS_LIST_NAME, List.class.getName());

	public static final String INCLUDED_TOPICS_LIST_NAME = "lorvemex.coreUI.IncludedTopicsList";
	public static final IApplicationProcessDataType INCLUDED_TOPICS_LIST = new ApplicationProcessDataType(INCLUDED_TOPICS_LIST_NAME, List.class.getName());

	public static final String EXCLUDED_TOPICS_LIST_NAME = "lorvemex.coreUI.ExcludedTopicsList";
	public static final IApplicationProcessDataType EXCLUDED_TOPICS_LIST = new ApplicationProcessDataType(EXCLUDED_TOPICS_LIST_NAME, List.class.getName());

	
	// Core config property holding a whole number of days; when set, each query also gets a
	// DateReceived filter built from now minus that many days.
	private static final String CONFIG_RECEIVED_IGNORED_OLDER_THAN_DAYS = "Service.ReceivedSequenceNumber.IgnoreOlderThanNDays";
	
	private static Logger logger = Logger.getLogger(UpdateMissingSequenceNumbersAction.class.getName());

	// Name of the generated-ID record whose last generated ID holds the highest received-record ID
	// already scanned; lookupLastProcessed reads it and updateLastProcessed overwrites it.
	private static final String RECEIVED_SEQUENCE_NUMBER_LAST_PROCESSED = "MissingSequenceNumberCheck";

	// Maximum number of rows fetched by each query page.
	private static final int BATCH_SIZE = 1000;

	// Highest sequence number seen per source triple. Being static, it is shared by every instance
	// and kept between execute calls; entries are only added or raised, never removed or lowered.
	private static Map<ISequenceNumberKey, Long> lastSequenceNumbers = new HashMap<ISequenceNumberKey, Long>();
	
	// Runs the whole scan in one call, possibly over several paged queries, and saves the new
	// last-processed ID only after all of them succeed. Any exception, including a non-numeric
	// config value or record ID, is wrapped in a UIProcessException, so nothing is saved and the
	// next run restarts from the old ID, while the static cache keeps what it learned.
	@Override
	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		try {
			Long lastProcessed = null;
			// An input value takes precedence; the stored value is read only when the input is
			// absent or null, and it is 0 when no record exists yet.
			if (inputData.containsNotNullData(CoreUIDataTypes.LAST_PROCESSED_DATA)) {
				lastProcessed = (Long)inputData.getData(CoreUIDataTypes.LAST_PROCESSED_DATA);
			}

			if (lastProcessed == null) {
				lastProcessed = lookupLastProcessed();
			}
			
			// The cast is unchecked; a list holding non-strings fails at toArray with an
			// ArrayStoreException.
			List<String> includedSourceApplicationsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, INCLUDED_SOURCE_APPLICATIONS_LIST);
			IListFilter includedSourceApplicationsFilter = null;
			// Each filter is built once here, and the same instance is added to every batch's
			// criteria.
			if (includedSourceApplicationsList != null && includedSourceApplicationsList.size()>0) {
				includedSourceApplicationsFilter = new TextValueFilter("SourceApplication", includedSourceApplicationsList.toArray(new String[0]));
			}
			
			
			List<String> excludedSourceApplicationsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, EXCLUDED_SOURCE_APPLICATIONS_LIST);
			IListFilter excludedSourceApplicationsFilter = null;
			if (excludedSourceApplicationsList != null && excludedSourceApplicationsList.size()>0) {
				// Exclusion reuses the text filter with NOT_EQUALS.
				excludedSourceApplicationsFilter = new TextValueFilter("SourceApplication", excludedSourceApplicationsList.toArray(new String[0]));
				excludedSourceApplicationsFilter.setComparisonOperator(ComparisonOperators.NOT_EQUALS);

			}
			
			List<String> includedTopicsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, INCLUDED_TOPICS_LIST);
			IListFilter includedTopicsFilter = null;
			if (includedTopicsList != null && includedTopicsList.size()>0) {
				includedTopicsFilter = new TextValueFilter("Topic", includedTopicsList.toArray(new String[0]));
			}
			
			List<String> excludedTopicsList = (List<String>)UIActionFunctions.getOptionalDataItem(inputData, EXCLUDED_TOPICS_LIST);
			IListFilter excludedTopicsFilter = null;
			if (excludedTopicsList != null && excludedTopicsList.size()>0) {
				excludedTopicsFilter = new TextValueFilter("Topic", excludedTopicsList.toArray(new String[0]));
				excludedTopicsFilter.setComparisonOperator(ComparisonOperators.NOT_EQUALS);

			}
			
			Calendar ignoreOlderThanDateTime = null;
			String ignoreOlderThan = PropertyRegistry.getCoreConfigs().getProperty(CONFIG_RECEIVED_IGNORED_OLDER_THAN_DAYS);
			// Example: a setting of 30 moves the cut-off to 30 days before now, keeping the
			// current time of day.
			if (ignoreOlderThan != null) {
				ignoreOlderThanDateTime = Calendar.getInstance();
				ignoreOlderThanDateTime.add(Calendar.DATE, -Integer.parseInt(ignoreOlderThan));
			}
			
			// One server is obtained per run and used for every batch and for seeding the cache.
			IReceivedSequenceNumberServer receivedServer = (IReceivedSequenceNumberServer)EntityServerProxy.getServer(ReceivedSequenceNumber.ENTITY_QNAME);
			
			boolean moreToDo = true;
			boolean lookedUpLatest = false;
			while(moreToDo) {
				IListCriteria criteria = new ListCriteria();
				// Captured before lastProcessed advances within this batch, so seeding reads only
				// records at or below the ID where the batch began, none of which this run has
				// handled.
				Long batchStart = lastProcessed;
				
				// Only IDs above everything already handled are read, so each query picks up where
				// the last one ended.
				IListFilter start = new LongValueFilter("ID", lastProcessed);
				start.setComparisonOperator(ComparisonOperators.GREATER_THAN);
				criteria.getFilters().add(start);
				
				if (ignoreOlderThanDateTime != null) 
					criteria.getFilters().add(new StartDateTimeValueFilter("DateReceived", ignoreOlderThanDateTime.getTime()));
				
				if (includedSourceApplicationsFilter != null) criteria.getFilters().add(includedSourceApplicationsFilter);
				if (excludedSourceApplicationsFilter != null) criteria.getFilters().add(excludedSourceApplicationsFilter);
				if (includedTopicsFilter != null) criteria.getFilters().add(includedTopicsFilter);
				if (excludedTopicsFilter != null) criteria.getFilters().add(excludedTopicsFilter);

		    	// Always page 0 of up to BATCH_SIZE rows in ascending id order; the ID filter
		    	// above moves the window, not the page number.
		    	PageInfo pageInfo = new PageInfo(0, BATCH_SIZE);
		    	pageInfo.setSkipCount(true);
		    	criteria.setPageInfo(pageInfo);
		    	criteria.addOrderByProperty(new OrderByProperty("id", SortDirection.ASCENDING));
				
				List<IKeyedListElement> list = receivedServer.listAll(criteria);
				
				// The page arrives in ID order, and re-sorting groups each triple with its numbers
				// ascending so that gaps appear as jumps between neighbours. Collections.sort is
				// stable, so elements that compare equal keep their ID order.
				Collections.sort(list, new SequenceNumberSourceComparator());
				
				// Now we have a list sorted by source, sourceapplication and then topic, and within those in sequence number order
				String currentSource = null;
				String currentSourceApplication = null;
				String currentTopic  = null;
				Long currentSequenceNumber = null;
				for (IKeyedListElement elem : list) {
					IReceivedSequenceNumberKey key = (IReceivedSequenceNumberKey) elem.getKey();
					
					// The first element, or a change in any of the three parts, starts a new group
					// and reloads that group's highest known number.
					if (currentSource == null   || !currentSource.equals(key.getSource()) 
											|| currentSourceApplication == null   
											
						                    || !currentSourceApplication.equals(key.getSourceApplication())             
											    || currentTopic == null   
											    
											    
											    || !currentTopic.equals(key.getTopic()) ) {
						
						//First time through the loop for each source combination
						currentSequenceNumber = lastSequenceNumbers.get(new SequenceNumberKey(key.getSource(), key.getSourceApplication(), key.getTopic()));
						// The server is consulted at most once per run. The lookup loads the
						// latest number for every key seen up to the start of this batch.
						if (currentSequenceNumber == null) {
							if (!lookedUpLatest) {
								lookupLatestSequenceNumbers(receivedServer, batchStart);
								lookedUpLatest = true;
							}
							currentSequenceNumber = lastSequenceNumbers.get(new SequenceNumberKey(key.getSource(), key.getSourceApplication(), key.getTopic()));
							
							if (currentSequenceNumber == null){
								currentSequenceNumber = new Long(0); // Start from the beginning of the sequence
							}
						}
						
						currentSource = key.getSource();
						currentSourceApplication = key.getSourceApplication();
						currentTopic = key.getTopic();
					}
					
					// A number equal to the current highest, or one above it, is in order;
					// anything else is a gap or a late arrival. Example: current 4 and received 8
					// make processMissing insert range 5 to 7. The current value is passed as both
					// first and latest number.
					if (currentSequenceNumber != key.getSequenceNumber()
							&&  currentSequenceNumber != key.getSequenceNumber() -1) {
						processMissing(key.getSource(), key.getSourceApplication(), key.getTopic(),
								currentSequenceNumber, currentSequenceNumber, key.getSequenceNumber());						
					}
					
					// Only a higher number moves the cache and the group's current value, so a
					// late arrival never lowers it.
					if (key.getSequenceNumber() > currentSequenceNumber) {
						lastSequenceNumbers.put(new SequenceNumberKey(key.getSource(), key.getSourceApplication(), key.getTopic()), new Long(key.getSequenceNumber()));
						currentSequenceNumber = key.getSequenceNumber();						
					}
					
					
					// Record IDs are strings that must parse as longs; lastProcessed only grows,
					// so the next query starts past the highest ID seen in any group.
					long currentId = Long.parseLong(key.getId());
					if (currentId > lastProcessed) lastProcessed = currentId;
				}
				
				// The loop stops once a query returns fewer than 100 rows, and an empty result
				// always ends it.
				if (list.size() < 100) moreToDo = false; 	
			}
			
			// This saved value is what lookupLastProcessed returns on the next run that gets no
			// input value.
			updateLastProcessed(lastProcessed);
			
			outputData.setData(CoreUIDataTypes.LAST_PROCESSED_DATA, lastProcessed);

			
		} catch (Exception e) {
			throw new UIProcessException(e, "ErrorRunningAction","Failed to update missing sequence numbers.");
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	// Seeds the cache from the server's last-received list, limited to record IDs up to
	// lastProcessed, and reads each number from the element's lastReceived data entry. Nothing
	// happens when lastProcessed is null. Keys already cached keep their value, because it can be
	// newer than what this bounded query returns.
	private void lookupLatestSequenceNumbers(IReceivedSequenceNumberServer receivedServer,
			Long lastProcessed) throws DatabaseException {

		IListCriteria criteria = new ListCriteria();
		
    	if (lastProcessed != null) {
    		IListFilter idFilter = new LongValueFilter("ID",lastProcessed);
    		idFilter.setComparisonOperator(ComparisonOperators.LESS_THAN_OR_EQUALS);
    		criteria.getFilters().add(idFilter);
		
			List<IKeyedListElement> list = receivedServer.listLastReceivedFromSource(criteria);
			
			for (IKeyedListElement elem : list) {
				ISequenceNumberKey key = (ISequenceNumberKey) elem.getKey();
				Long lastReceived = (Long)elem.getData().get("lastReceived");
				
				SequenceNumberKey cacheKey = new SequenceNumberKey(key.getSource(), key.getSourceApplication(), key.getTopic());
				if (!lastSequenceNumbers.containsKey(cacheKey))
					lastSequenceNumbers.put(cacheKey, lastReceived);
				
			}
    	}
		
	}

	// Saves a new generated-ID entity under the fixed name, carrying the given ID, through a new
	// DB server created on each call.
	private void updateLastProcessed(Long lastProcessed) throws DatabaseException, PropertyValidationException {
		IGeneratedIdServer server = new GeneratedIdDBServer();
		IGeneratedId generatedId = new GeneratedId();
		generatedId.setName(RECEIVED_SEQUENCE_NUMBER_LAST_PROCESSED);		
		generatedId.setLastGeneratedId(lastProcessed);
		server.save((IKeyedEntity) generatedId);
	}	

	// Loads the stored record under a read lock and returns its last generated ID; when no record
	// exists it returns 0, so the first query takes every ID above 0.
	private Long lookupLastProcessed() throws DatabaseException, PropertyValidationException {
		IGeneratedIdServer server = new GeneratedIdDBServer();
		IGeneratedIdKey generatedIdKey = new GeneratedIdKey(RECEIVED_SEQUENCE_NUMBER_LAST_PROCESSED);
		try {
			IGeneratedId generatedId = server.load((IEntityKey) generatedIdKey, LockType.READ_LOCK);
			return generatedId.getLastGeneratedId();
		} catch (NoSuchRecordException nsre) {
			// Its our first ever go !
			return new Long(0);
		}
	}


	// Updates the stored ranges for one triple after an out-of-order number. If a stored range is
	// found for the number, the number is removed from that range; otherwise a new range is opened
	// between latestSequenceNumber and the number. firstSequenceNumber appears only in a log
	// message. Insert failures are logged at level 1000 and swallowed, so one bad range does not
	// stop the scan.
	protected void processMissing(String source, String sourceApplication,
			String topic, long firstSequenceNumber, long latestSequenceNumber, long sequenceNumber)
			throws DatabaseException, PropertyValidationException,
			UnknownServerException, UnknownEntityException {

		if (logger.isDebugEnabled()) {
			logger.log(300, "Processing missing ["+source+","+sourceApplication+","+topic+"] latestSequenceNumber "+ latestSequenceNumber + " currentSequenceNumber " + sequenceNumber);
		}
		
		IMissingSequenceNumberRangeServer missingServer = (IMissingSequenceNumberRangeServer)EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME);

		SequenceNumberKey sequenceNumberKey = new SequenceNumberKey(
				source, sourceApplication, topic);
		// The range returned here is the one the number is taken out of; the branches below handle
		// the number at its start, at its end, or elsewhere in it.
		IMissingSequenceNumberRange range = missingServer.checkRangeExists(sequenceNumberKey , sequenceNumber);
		if (range != null) {
			if (logger.isDebugEnabled())
				logger.log(300, "Found existing range for  ["+ source + ","
						+ sourceApplication + "," + topic + "] start " + range.getStart()
						+ " end " + range.getEnd());
			
			// Example: range 5 to 9 and number 5 is deleted and re-inserted as 6 to 9, while range
			// 5 to 5 is only deleted. The delete is not undone if the later insert throws.
			if (range.getStart() == sequenceNumber) {
				if (logger.isDebugEnabled())
					logger.log(300, "Deleting existing range  ["+ source + ","
						+ sourceApplication + "," + topic + "] start " + range.getStart()
						+ " end " + range.getEnd());
				missingServer.delete(range.getKey());
												
				if (range.getEnd() != sequenceNumber) {
					range.setStart(sequenceNumber+1);
					try {
						if (logger.isDebugEnabled())
							logger.log(300, "Inserting new range  ["+ source + ","
							+ sourceApplication + "," + topic + "] start " + range.getStart()
							+ " end " + range.getEnd());
						if (range.getStart() > range.getEnd())
							logger.log(1000, "Range start should not be greater than range end  ["+ source + ","
							+ sourceApplication + "," + topic + "] start " + range.getStart()
							+ " end " + range.getEnd());
						missingServer.insert((IKeyedEntity) range);
					} catch (Exception e) {
						//We may have incorrectly calculated the last written Sequence Number -- its either little more work or UI work
						logger.log(1000, "Incorrectly calculated missing range ["+ source + ","
								+ sourceApplication + "," + topic + "] start " + range.getStart()
								+ " end " + range.getEnd());
					}
				}
			} else if ( range.getEnd() == sequenceNumber) {
				// Example: range 5 to 9 and number 9 becomes 5 to 8, updated in place.
				range.setEnd(sequenceNumber-1);
				if (logger.isDebugEnabled())
					logger.log(300, "Updating existing range  ["+ source + ","
						+ sourceApplication + "," + topic + "] start " + range.getStart()
						+ " end " + range.getEnd());
				missingServer.updateRange(range);				
			} else {
				// Number in the middle: range 5 to 9 and number 7 is cut to 5 to 6, and a new
				// range 8 to 9 is inserted. The original end is kept here before setEnd overwrites
				// it.
				long end = range.getEnd();
				range.setEnd(sequenceNumber-1);
				if (logger.isDebugEnabled())
					logger.log(300, "Updating existing range  ["+ source + ","
							+ sourceApplication + "," + topic + "] start " + range.getStart()
							+ " end " + range.getEnd());
				missingServer.updateRange(range);
				
				IMissingSequenceNumberRange newMissing = (IMissingSequenceNumberRange) EntityFactory.getInstance().getEntityByName(MissingSequenceNumberRange.ENTITY_QNAME);
				newMissing.setSource(source);
				newMissing.setSourceApplication(sourceApplication);
				newMissing.setTopic(topic);
				newMissing.setStart(sequenceNumber + 1);
				newMissing.setEnd(end);
				
				try {
					if (logger.isDebugEnabled())
						logger.log(300, "Inserting new range  ["+ source + "," + sourceApplication + "," + topic + "] start " + newMissing.getStart() + " end " + newMissing.getEnd());
					if (newMissing.getStart() > newMissing.getEnd()) {
						logger.log(1000, "Range start should not be greater than range end  ["+ source + "," + sourceApplication + "," + topic + "] start " + newMissing.getStart() + " end " + newMissing.getEnd());
					}
					missingServer.insert((IKeyedEntity) newMissing);
				} catch (Exception e) {
					//We may have incorrectly calculated the last written Sequence Number -- its either little more work or UI work
					logger.log(1000, "Incorrectly calculated missing range ["+ source + ","
							+ sourceApplication + "," + topic + "] start " + newMissing.getStart()
							+ " end " + newMissing.getEnd());
				}				
			}
		} else {
			// No stored range: nothing is done when the number equals latest or sits one below it.
			// Example: latest 4 and number 8 give range 5 to 7, while latest 10 and number 7 are
			// logged at level 800 and dropped.
			if (latestSequenceNumber != sequenceNumber+1 && latestSequenceNumber != sequenceNumber ) {
				IMissingSequenceNumberRange newMissing = (IMissingSequenceNumberRange) EntityFactory.getInstance().getEntityByName(MissingSequenceNumberRange.ENTITY_QNAME);
				
				newMissing.setSource(source);
				newMissing.setSourceApplication(sourceApplication);
				newMissing.setTopic(topic);
				
				if (latestSequenceNumber < sequenceNumber) {
					newMissing.setStart(latestSequenceNumber + 1);
					newMissing.setEnd(sequenceNumber - 1);
				}  else if (latestSequenceNumber > sequenceNumber) {
					logger.log(800, "Received Sequence Number not in a range and greater than current latest Sequence Number. source="+source + " sourceApplication="+sourceApplication + " topic="+topic + " firstSequenceNumber="+firstSequenceNumber 
							+ " latestSequenceNumber="+latestSequenceNumber + " Received sequenceNumber="+ sequenceNumber);
					return; // Give Up             
				}
				
				try {
					// An empty range arises only when latest is exactly one below the number; for
					// example, latest 7 and number 8 give start 8 and end 7, which is logged and
					// skipped. execute never passes that pair.
					if (newMissing.getStart() <= newMissing.getEnd()) {
						if (logger.isDebugEnabled())
							logger.log(300, "Inserting new range  ["+ source + "," + sourceApplication + "," + topic + "] start " + newMissing.getStart() + " end " + newMissing.getEnd());
						missingServer.insert((IKeyedEntity) newMissing);
					} else {
						logger.log(1000, "Refusing to insert invalidate range! - Range start should not be greater than range end  ["+ source + "," + sourceApplication + "," + topic + "] start " + newMissing.getStart() + " end " + newMissing.getEnd());
						return;
					}
				} catch (Exception e) {
					//We may have incorrectly calculated the last written Sequence Number -- its either little more work or UI work
					logger.log(1000, "Incorrectly calculated missing range ["+ source + ","
							+ sourceApplication + "," + topic + "] start " + (latestSequenceNumber + 1)
							+ " end " + (sequenceNumber-1));
				}
			}
		}

	}

	
	// Orders received records by source, then source application, then topic, each with
	// String.compareTo, and finally by sequence number ascending; a null in any of the three
	// strings makes compareTo throw.
	public static class SequenceNumberSourceComparator implements Comparator<IKeyedListElement> {

	    @Override
	    public int compare(IKeyedListElement elem1, IKeyedListElement elem2) {
	    	int result;
	    	IReceivedSequenceNumberKey key1 = (IReceivedSequenceNumberKey)elem1.getKey();
	    	IReceivedSequenceNumberKey key2 = (IReceivedSequenceNumberKey)elem2.getKey();
	    	
	    	
	    	result = key1.getSource().compareTo(key2.getSource());
	    	if (result != 0) return result;

	    	result = key1.getSourceApplication().compareTo(key2.getSourceApplication());
	    	if (result != 0) return result;
	    	
	    	result = key1.getTopic().compareTo(key2.getTopic());
	    	if (result != 0) return result;
	    	
	    	// Comparing with < and > rather than subtracting keeps very large sequence numbers
	    	// from overflowing the result.
	    	if (key1.getSequenceNumber() < key2.getSequenceNumber()) return -1;
	    	if (key1.getSequenceNumber() > key2.getSequenceNumber()) return 1;

	    	return 0;
	    }		
	}
}
