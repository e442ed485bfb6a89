package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.LockedByUserException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main purpose of this class is to simplify the implementation of many 
 * of the common operations required in an action implementation.
 * 
 * <p>This has 'Get' variants for 'Required' and 'Optional' data items.</p>
 * 
 * <p>If the item is for a 'Required' operation and not present, then a
 * UIProcessException is thrown.</p>
 * 
 * <p>If the data is optional, then it can be defaulted to the specified default
 * value.</p>
 *
 */
public class UIActionFunctions {
	/**
	 * Do not allow construction of a UIActionFunctions instance.
	 */
	private UIActionFunctions() {
		// Do Nothing
	}
	
	/**
	 * Returns strongly-typed data.
	 * 
	 * <p>Strongly typed data should be used wherever possible to avoid the casting
	 * required when using generic data items.</p>
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param dataType The app process data type that whose data is to be returned.
	 *
	 * @return T The data item corresponding to the given data type.
	 * @throws UIProcessException if no data item of the given type is
	 * present in the given inputData.
	 */
	@SuppressWarnings("unchecked")
    public static <T> T getRequiredDataItem(IApplicationProcessData inputData, IApplicationProcessDataType dataType) throws ApplicationProcessException, UIProcessException {
        T data = null;
        // A null inputData, a missing item and an item whose value is null are all treated the
        // same way and raise "MissingData".
        if(inputData != null && inputData.containsNotNullData(dataType)) {
            // The cast is unchecked, so a wrong T only fails later, where the caller uses the
            // result as T.
            data = (T) inputData.getData(dataType);
        } else {
            throw new UIProcessException("MissingData", "The required data was not found as an input, variable name: '" + dataType + "'");
        }
        return data;
	}

	/**
     * Returns the named data item as the expected type.
     * 
	 * <p>As an example, named data item 'firstLegStart' exists in the given 
	 * inputData, as a TimestampRange:</p>
	 * <pre>
	 * TimestampRange tsr = getRequiredDataItem(inputData, "firstLegStart");
	 * </pre>
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param typeName The name of the data item to return.
	 *
	 * @return T The data item corresponding to the given typeName.
	 * @throws UIProcessException if no data item of the given type is
	 * present in the given inputData.
	 */
	@SuppressWarnings("unchecked")
    public static <T> T getRequiredDataItem(IApplicationProcessData inputData, String typeName) throws ApplicationProcessException, UIProcessException {
		T data = null;
		// Same rule as the data type variant, but the item is looked up by name.
		if(inputData != null && inputData.containsNotNullData(typeName)) {
		    data = (T) inputData.getData(typeName);
		} else {
		    throw new UIProcessException("MissingData", "The required data was not found as an input, variable name: '" + typeName + "'");
		}
		return data;
	}

	/**
	 * As getRequiredDataItem, but returns null if the item is not present.
	 * 
	 * @see UIActionFunctions#getRequiredDataItem(IApplicationProcessData, IApplicationProcessDataType)
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param dataType The app process data type that whose data is to be returned.
	 * @return T The data item corresponding to the given data type.
	 */
	public static <T> T getOptionalDataItem(IApplicationProcessData inputData, IApplicationProcessDataType dataType) {
		return getOptionalDataItem(inputData, dataType, null);
	}

	/**
	 * As getRequiredDataItem, but with default value to be used if the item
	 * is not present.
	 * 
	 * @see UIActionFunctions#getRequiredDataItem(IApplicationProcessData, IApplicationProcessDataType)
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param dataType The app process data type whose data is to be returned.
	 * @param defaultValue The value to return if the data item 
	 * isn't present in the given inputData.
	 * @return T The data item corresponding to the given data type if present, otherwise 
	 * the given defaultValue.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getOptionalDataItem(IApplicationProcessData inputData, IApplicationProcessDataType dataType, T defaultValue) {
		// The default value is returned for a null inputData, a missing item and a null value
		// alike, so an explicit null never overrides the default.
		T data = defaultValue;
		if(inputData != null && inputData.containsNotNullData(dataType)) {
			try {
				data = (T) inputData.getData(dataType);
			} catch (NoApplicationDataElementException e) {
				// This won't happen as we have checked that it does exist
			}
		}
		return data;
	}

	/**
	 * As getRequiredDataItem, but returns null if the item is not present.
	 * 
	 * @see UIActionFunctions#getRequiredDataItem(IApplicationProcessData, String)
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param typeName The name of the data item to return.
	 * @return T The data item corresponding to the given typeName.
	 */
	public static <T> T getOptionalDataItem(IApplicationProcessData inputData, String typeName) {
		return getOptionalDataItem(inputData, typeName, null);
	}

	/**
	 * As getRequiredDataItem, but with default value to be used if the item
	 * is not present.
	 * 
	 * @see UIActionFunctions#getRequiredDataItem(IApplicationProcessData, String)
	 * 
	 * @param <T> Expected type of the data item to return.
	 * @param inputData The input data.
	 * @param typeName The name of the data item to return.
	 * @param defaultValue The value to return if the named data item is not present in the given inputData.
	 * @return T The data item corresponding to the given typeName if present, otherwise the given defaultValue.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getOptionalDataItem(IApplicationProcessData inputData, String typeName, T defaultValue) {
		T data = defaultValue;
		// Same rule as the data type variant, looked up by name; no exception is raised for a
		// missing item.
		if(inputData != null && inputData.containsNotNullData(typeName)) {
			try {
				data = (T) inputData.getData(typeName);
			} catch (NoApplicationDataElementException e) {
				// This won't happen as we have checked that it does exist
			}
		}
		return data;
	}
	
	/**
	 * This loads the entity directly from the entity server, giving a fresh copy
	 * even when the entity has already been loaded.
	 * 
	 * <p>
	 * If no session is open, a session is opened for the load and closed afterwards.
	 * 
	 * @param entityKey
	 *            The key to load the entity for.
	 * @return IEntity The loaded entity.
	 * @throws DatabaseException
	 * @throws NoSuchRecordException
	 * @throws LockedByUserException
	 * @throws UnknownEntityException
	 * @throws UnknownServerException
	 */
	public static IEntity loadEntity(IEntityKey entityKey) throws DatabaseException, NoSuchRecordException, LockedByUserException, UnknownEntityException, UnknownServerException{
	    boolean newSession = false;
	    IDataAccessSession session = null;
	    try {
    	    // An already open session is reused and left open; only a session opened here is
    	    // closed in the finally block.
    	    if (DataAccessContext.isSessionOpen()) {
    	        // Get the session to load the entity
    	        session = DataAccessContext.getCurrentSession();
    	    }else {
    	        session = DataAccessContext.openSession();
    	        newSession = true;
    	    }
    	    IServer<IEntityKey, ?> server = EntityServerProxy.getServer(entityKey.getKeyedEntityQName());
    		// The load uses a read lock and goes straight to the entity server for the key's
    		// entity type.
    		return server.load(entityKey, LockType.READ_LOCK);
	    } finally {
	        // The flag stays false if openSession throws, so nothing is closed when no session was
	        // opened here.
	        if(newSession) {
	            DatabaseUtils.safeClose(session);
	        }
	    }
	}

    /**
     * Checks the action for any {@link Input}s marked as {@link Input#required()} and ensures they are
     * present in the given application process data.
     * 
     * @param action The action whose inputs should be check.
     * @param data The data to be checked for the provided inputs.
     * 
     * @throws UIProcessException If is there is one or more missing inputs.
     */
    public static void checkRequiredInputData(IUIAction action, IApplicationProcessData data) throws UIProcessException {
        // Only the Inputs annotation on the action's own runtime class is read; an action without
        // one has nothing checked.
        Inputs in = action.getClass().getAnnotation(Inputs.class);
        if((in != null) && (in.value() != null)) {
            // An immutable empty list stands in until the first missing input, so no list is
            // allocated when all required inputs are present.
            List<String> l = Collections.emptyList();
            for(Input i : in.value()) {
                // A required input that is present but null counts as missing.
                if(i.required() && !data.containsNotNullData(i.name())) {
                    // Required but not present
                    if(l.isEmpty()) {
                        l = new ArrayList<String>(in.value().length);
                    }
                    l.add(i.name());
                }
            }
            // One missing input gives a singular message; several are joined, for example "a, b"
            // gives "The variables 'a, b' are required as inputs".
            if(l.size() == 1) {
                throw new UIProcessException("MissingData", "The variable '" + l.get(0) +
                        "' is required as an input");
            } else if(l.size() > 1) {
                StringBuilder sb = new StringBuilder();
                for(String s : l) {
                    if(sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(s);
                }
                throw new UIProcessException("MissingData", "The variables '" + sb +
                        "' are required as inputs");
            }
        }
    }

}
