package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.SerializationFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.persistence.IUIPersistentProcessData;
import com.lorvemex.coreUI.processes.persistence.IUIPersistentProcessDataServer;
import com.lorvemex.coreUI.processes.persistence.UIPersistentProcessData;

import java.io.IOException;

/**
 * The action store all the application process data required as the current state of the application.
 * 
 */
@Inputs(
{
    @Input(
        name = "lorvemex.coreUI.PersistedDataId",
        type = String.class
    ),
    @Input(
        name = "lorvemex.coreUI.ProcessId",
        type = String.class,
        required = true
    ),
    @Input(
        name = "lorvemex.coreUI.UserId",
        type = String.class
    )
}
)
@Outputs(
    @Output(
        name = "lorvemex.coreUI.PersistedDataId",
        type = String.class
    )
)
@Outcomes(
{
    "Success"
}
)
public class UIStoreProcessStateAction
implements IUIAction
{
    /** Automatically generated serialVersionUID. */
    private static final long serialVersionUID = 1L;

    public UIStoreProcessStateAction()
    {
    }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException, ApplicationProcessException
    {
        String persistentProcessDataId = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.PERSISTED_DATA_ID_DATA)){
            persistentProcessDataId = (String)inputData.getData(CoreUIDataTypes.PERSISTED_DATA_ID_DATA);
        }

        // The process Id is required
        String processId = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.PROCESS_ID_DATA)){
            processId = (String)inputData.getData(CoreUIDataTypes.PROCESS_ID_DATA);
        }
        else{
            throw new UIProcessException("MissingData", "lorvemex.coreUI.ProcessId is required");
        }

        // The user Id is optional
        String userId = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.USER_ID_DATA)){
            userId = (String)inputData.getData(CoreUIDataTypes.USER_ID_DATA);
        }

        // Extract the application process data
        IApplicationProcessData persistedData = new ApplicationProcessData();
        // Every input item except the process and user ids is copied, including the persisted data
        // id, so the stored blob holds all process data passed to this action.
        for(IApplicationProcessDataType type : inputData){
            // Exclude the UI utility data
            if(type.equals(CoreUIDataTypes.PROCESS_ID_DATA) || type.equals(CoreUIDataTypes.USER_ID_DATA)){
                continue;
            }
            persistedData.setData(type, inputData.getData(type));
        }

        // Persist the data
        IUIPersistentProcessData persistentData = new UIPersistentProcessData();
        IUIPersistentProcessDataServer server;
        IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;
        try {
            // A null id is passed through when no persisted data id was supplied; the id read back
            // after saving is returned as the output.
            persistentData.setPersistentProcessDataId(persistentProcessDataId);
            persistentData.setProcessId(processId);
            persistentData.setUserId(userId);
            // Serialization fails with an IOException if any copied value cannot be serialized;
            // that is reported as NotSerializable before any database work starts.
            persistentData.setProcessData(SerializationFunctions.serializeObject(persistedData));
            session = null;
            transaction = null;
        }
        catch(PropertyValidationException pve){
            throw new UIProcessException((Throwable)pve, "InvalidData", "Exception attempting to set properties on persistent data");
        }
        catch(IOException ioe){
            throw new UIProcessException(ioe, "NotSerializable", "Exception attempting to serialize input data");
        }
        try {
            // Start a transaction
            session = DataAccessContext.getCurrentSession();
            transaction = session.beginTransaction();
            server = (IUIPersistentProcessDataServer)EntityServerProxy.getServer(UIPersistentProcessData.ENTITY_QNAME);
            // Any failure here, including failing to obtain the server or to commit, is wrapped as
            // DatabaseError.
            server.save((IKeyedEntity)persistentData);
            transaction.commit();
            transaction = null;
        }
        catch (Exception e){
            throw new UIProcessException(e, "DatabaseError", "Exception attempting to persist data");
        }
        // Ensure the transaction is committed
        finally {
            // A transaction left uncommitted by a failed save or commit is committed here; errors
            // from this commit are swallowed, as the original failure is already being reported.
            try {
                if (transaction != null){
                    transaction.commit();
                }
            }
            catch (Exception ex){
                // Ignore any exception; this just ensures the transaction is committed.
            }
            try {
                // If getting the current session itself threw, session is still null here and the
                // resulting exception is swallowed by this catch.
                session.close();
            }
            catch (Exception ex){
                // Ignore any exception; this just ensures the session is closed.
            }
        }
        // Return the newly generated persistentProcessDataId
        persistentProcessDataId = persistentData.getPersistentProcessDataId();
        // The id is read back from the entity after saving, so it reflects any id generated by the
        // save.
        outputData.setData(CoreUIDataTypes.PERSISTED_DATA_ID_DATA, persistentProcessDataId);
        // Return the success outcome
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
