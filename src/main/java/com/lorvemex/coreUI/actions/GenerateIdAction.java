/*
 * Produces the next value of a named id sequence inside a database transaction and returns it as
 * the action's output. The id name is required. An endpoint reference and a next reset date are
 * optional and are forwarded to the generated-id server. The method joins the session already open
 * in DataAccessContext or opens its own, begins a transaction and asks the server for the next id.
 * It then commits on success or rolls back otherwise, and closes the session only if it opened it.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.generatedId.GeneratedId;
import com.lorvemex.core.generatedId.GeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedId;
import com.lorvemex.core.generatedId.IGeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedIdServer;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;

@Inputs(
	{
		@Input(name="lorvemex.coreUI.GeneratedIdName", type=String.class, required=true),
		@Input(name="lorvemex.coreUI.EndpointReference", type=IEndpointReference.class),
		@Input(name=GenerateIdAction.GENERATED_ID_NEXT_RESET_DATE_DATA_NAME, type=Date.class)
	}
)
@Outputs({@Output(name="lorvemex.coreUI.GeneratedIdValue", type=Long.class)})
@Outcomes({"Success", "RecordLocked"})
public class GenerateIdAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	
	public static final String GENERATED_ID_NEXT_RESET_DATE_DATA_NAME = "lorvemex.coreUI.generatedId.NextResetDate";
	
	// Data type used to read the optional reset date; its name is the same constant as the third
	// declared input, so the annotation and the lookup stay in step.
	public static final IApplicationProcessDataType GENERATED_ID_NEXT_RESET_DATE_DATA = new ApplicationProcessDataType(
			GENERATED_ID_NEXT_RESET_DATE_DATA_NAME, Date.class.getName());
	
	public GenerateIdAction(){ super();}
	
	
	/**
	 * Generates a new id value
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		if(inputData.containsNotNullData(CoreUIDataTypes.GENERATED_ID_NAME_DATA)){
			String idName = (String)inputData.getData(CoreUIDataTypes.GENERATED_ID_NAME_DATA);
			// Null when not supplied, and passed unchanged to the server lookup below.
			IServiceEndpointReference endpointRef = (IServiceEndpointReference)UIActionFunctions
									.getOptionalDataItem(inputData, CoreUIDataTypes.ENDPOINT_REFERENCE_DATA, null);
			Date nextResetDate = (Date)UIActionFunctions
					.getOptionalDataItem(inputData, GENERATED_ID_NEXT_RESET_DATE_DATA);
			
			IDataAccessSession session = null;
			IDataAccessTransaction transaction = null;
			// Records whether this call owns the session, so the finally block closes only a
			// session it opened and leaves a caller's session open.
			boolean newSession = false;
			// Set only after the output is written, so any exception before that point leads to a
			// rollback in the finally block.
			boolean success = false;
			
			try {
				if (DataAccessContext.isSessionOpen()) {
					session = DataAccessContext.getCurrentSession();
				} else {
					session = DataAccessContext.openSession();
					newSession = true;
				}

				transaction = session.beginTransaction();
				IGeneratedIdServer idServer = (IGeneratedIdServer)EntityServerProxy
						.getServer(GeneratedId.ENTITY_QNAME, endpointRef);
				IGeneratedIdKey idKey = new GeneratedIdKey(idName);
				// The reset date is null when not supplied; the last generated id of the returned
				// record is the value handed out.
				IGeneratedId id = idServer.getNextGeneratedId(idKey, nextResetDate);
				
				outputData.setData(CoreUIDataTypes.GENERATED_ID_VALUE_DATA, 
						new Long(id.getLastGeneratedId()));
				
				success = true;
				return CoreUIOutcomes.SUCCESS_OUTCOME;
			} catch (DatabaseLockException dle) {
				// Placed ahead of the DatabaseException handler so that a lock conflict returns an
				// outcome the process can branch on; success stays false, so the transaction is
				// rolled back.
				return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
			} catch (DatabaseException de) {
				throw new UIProcessException(de, de.getErrorCode(), 
						"Failed to generate next id for '"+idName+"'");
			} catch (UnknownServerException use) {
				throw new UIProcessException(use,"GeneralError", "Failed to generate next id for '"+idName+"'" );
			} finally {
				// An exception thrown here from commit, rollback or close replaces whatever the
				// try block returned or threw.
				try {
					if (transaction != null) {
						if (success) {
							transaction.commit();
						} else {
							transaction.rollback();
						}
					}
					if (newSession) {
						session.close();
					}
				} catch (DatabaseException de) {
					throw new UIProcessException(de, de.getErrorCode(), 
							"Error generating next id for '"+idName+"'");
				}
				
			}
			
		}else{
			// Reached when the id name is absent or null, before any session or transaction has
			// been touched.
			throw new UIProcessException("MissingData", "The Id Name is required as an input '"+CoreUIDataTypes.GENERATED_ID_NAME_DATA+"'");
		}
	}

}
