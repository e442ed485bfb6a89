/*
 * Looks up one stored process-data record and merges its saved process data into the output. The
 * record is found directly by its persisted data ID, or else as the first match for a process ID,
 * narrowed by user ID when one is given. All work runs inside a transaction on the current
 * data-access session; the finally block commits that transaction and closes the session on every
 * path. A deserialization class mismatch gives the Fail outcome. Any other exception, including
 * the missing-input one thrown here, leaves as a UIProcessException with code "DatabaseError".
 * When no record matches, the output is left unchanged and Success is returned.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.SerializationFunctions;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.persistence.IUIPersistentProcessData;
import com.lorvemex.coreUI.processes.persistence.IUIPersistentProcessDataKey;
import com.lorvemex.coreUI.processes.persistence.IUIPersistentProcessDataServer;
import com.lorvemex.coreUI.processes.persistence.UIPersistentProcessData;
import com.lorvemex.coreUI.processes.persistence.UIPersistentProcessDataKey;

import java.io.InvalidClassException;
import java.util.List;

/**
 * Recalls persisted process data, by persisted data ID or by process and user ID, into the output data.
 */
@Inputs(value = { 
    @Input(name = "lorvemex.coreUI.PersistedDataId", type = String.class),
    @Input(name = "lorvemex.coreUI.ProcessId", type = String.class),
    @Input(name = "lorvemex.coreUI.UserId", type = String.class)
    })
@Outputs(value = { 
    @Output(name = "lorvemex.coreUI.PersistedDataId", type = String.class)
    })
@Outcomes(value = { "Success", "Fail" })
public class UIRecallProcessStateAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    // Shared by all instances; used here only to record deserialization failures.
    private static Logger logger = Logger.getLogger(UIRecallProcessStateAction.class.getName());
    
    // The three inputs are all optional, with a fixed precedence: a persisted data ID wins, then a
    // process ID (with an optional user ID). Supplying neither is an error.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                              IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
        // Each input is read only when present and non-null. Absent ones stay null and are then
        // tested with StringUtils.isEmpty below.
        String persistentDataId = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.PersistedDataId"))
        {
            persistentDataId = (String)inputData.getData("lorvemex.coreUI.PersistedDataId");
        }
        String processId = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.PROCESS_ID_DATA))
        {
            processId = (String)inputData.getData(CoreUIDataTypes.PROCESS_ID_DATA);
        }
        String userId = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.USER_ID_DATA))
        {
            userId = (String)inputData.getData(CoreUIDataTypes.USER_ID_DATA);
        }
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;
        IUIPersistentProcessDataKey key = null;
        try
        {
            // The transaction begun here only reads. The finally block commits it whether or not
            // the recall succeeded.
            session = DataAccessContext.getCurrentSession();
            transaction = session.beginTransaction();
            // One entity server, looked up by the persistent data entity's qualified name, serves
            // both the list query and the load below.
            IUIPersistentProcessDataServer server = (IUIPersistentProcessDataServer) EntityServerProxy.getServer(
                UIPersistentProcessData.ENTITY_QNAME);
            // When a persisted data ID is given, processId and userId are ignored entirely.
            if (!StringUtils.isEmpty(persistentDataId))
            {
                key = new UIPersistentProcessDataKey(persistentDataId);
            }
            else if (!StringUtils.isEmpty(processId))
            {
                IListCriteria criteria = new ListCriteria();
                
                // The filters are added to the same criteria, so with both IDs a record must match
                // the process ID and the user ID.
                TextValueFilter processIdFilter = new TextValueFilter("ProcessId", processId);
                criteria.getFilters().add(processIdFilter);
                
                if (!StringUtils.isEmpty(userId))
                {
                    TextValueFilter userIdFilter = new TextValueFilter("UserId", userId);
                    criteria.getFilters().add(userIdFilter);
                }
                // Only the first returned element is used. If several records match, which one is
                // recalled depends on the order the server lists them.
                List<IKeyedListElement> list = server.listAll(criteria);
                // An empty result leaves key null, so nothing is loaded and the method still
                // returns Success.
                if (list.size() > 0)
                {
                    key = (IUIPersistentProcessDataKey)(list.get(0).getKey());
                }
                
            }
            else
            {
                // This is thrown inside the try, so the catch (Exception) below wraps it again as
                // a "DatabaseError" UIProcessException.
                throw new UIProcessException("MissingData", "The input 'lorvemex.coreUI.ProcessId' is required if the " +
                                                            "input 'lorvemex.coreUI.PersistedDataId' is not supplied");
            }

            if (key != null)
            {
                // Loaded under a read lock, since the record is only read, never changed.
                IUIPersistentProcessData persistentData = server.load(key, LockType.READ_LOCK);
                // Recall the process data
                IApplicationProcessData recalledData = (IApplicationProcessData)SerializationFunctions.deserializeObject(
                    persistentData.getProcessData());
                // The recalled entries are merged first. The record's own ID is then set, so the
                // output reports which record was recalled.
                outputData.addAll(recalledData);
                outputData.setData(CoreUIDataTypes.PERSISTED_DATA_ID_DATA, persistentData.getPersistentProcessDataId());                
            }
        }
        catch (InvalidClassException e)
        {
            // InvalidClassException comes from deserializing stored data whose class no longer
            // matches. It is logged at level 300 with the key and turned into the Fail outcome
            // instead of an exception.
            logger.log(300, "Serialization Failure with key: " + key, e);
            return CoreUIOutcomes.FAIL_OUTCOME;
        }
        catch ( Exception e )
        {
            // Every other failure, including the UIProcessException thrown above, is wrapped with
            // the code "DatabaseError".
            throw new UIProcessException(e, "DatabaseError", "Exception attempting to recall data" );
        }
        finally
        {
            try
            {
                // The transaction is null when getting the session or beginning the transaction
                // failed, so there is nothing to commit.
                if ( transaction != null )
                {
                    transaction.commit();
                }
            } catch ( Exception e ) {}
            // Errors from commit and close are discarded, so they cannot replace the outcome or
            // the exception produced by the try block.
            try
            {
                session.close();
            } catch ( Exception e ) {}
        }
        
        // Reached both after a successful recall and when no record matched.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}
