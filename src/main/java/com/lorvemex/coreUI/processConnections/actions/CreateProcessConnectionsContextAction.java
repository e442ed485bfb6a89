/*
 * Builds a process connections context from a connected process client id and host id and places
 * it on the output data. execute rejects a missing client or host id with a MissingData
 * UIProcessException, then fills the context's variables in two passes: first the entries of an
 * optional nested IApplicationProcessData input, then the action's whole input data. The only
 * outcome returned is Success.
 */
package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Both ids are required inputs; the nested process data is optional and only adds variables.
 */
@Inputs(
        {
                @Input(
                        name="lorvemex.coreUI.ConnectedProcessClientId",
                        type=String.class,
                        required = true),
                @Input( name="lorvemex.coreUI.ConnectedProcessHostId",
                        type=String.class,
                        required = true),
                @Input( name="lorvemex.coreUI.ApplicationProcessData",
                        type=IApplicationProcessData.class,
                        required = false)
        }
)
@Outputs(
        {
                @Output(
                name="lorvemex.coreUI.ProcessConnectionsContext",
                type=IProcessConnectionsContext.class)
        }
)
@Outcomes( { "Success" } )
/**
 * This action returns a Process Connections Context object.
 *
 */
public class CreateProcessConnectionsContextAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    public CreateProcessConnectionsContextAction()
    {

    }

    // The ids are validated first because the context constructor needs both; variables are merged
    // only after the context exists.
    @Override
    public IApplicationProcessOutcome execute( final IApplicationProcessData aInData, 
                                               final IApplicationProcessData aOutData ) 
        throws UIProcessException, ApplicationProcessException
    {
        String clientId = null;
        // The exception is thrown whenever containsNotNullData reports false for the key, with
        // error code MissingData.
        if( aInData.containsNotNullData( "lorvemex.coreUI.ConnectedProcessClientId" ))
        {
            // A value that is not a String fails this cast with ClassCastException rather than a
            // UIProcessException.
            clientId = (String)aInData.getData( "lorvemex.coreUI.ConnectedProcessClientId" );
        } else {
            throw new UIProcessException( "MissingData", "The variable 'lorvemex.coreUI.ConnectedProcessClientId' is required as an input"); 
        }
        
        String hostId = null;
        if( aInData.containsNotNullData( "lorvemex.coreUI.ConnectedProcessHostId" )) {
            hostId = (String)aInData.getData( "lorvemex.coreUI.ConnectedProcessHostId" );
        } else {
            throw new UIProcessException( "MissingData", "The variable 'lorvemex.coreUI.ConnectedProcessHostId' is required as an input");
        }
        
        // Created only after both ids are known, since the constructor takes them.
        IProcessConnectionsContext connectionsContext = new ProcessConnectionsContext(clientId, hostId);
        
        // add in any data from inputData PASSED TO US via the "ApplicationProcessData" IN property.  
        if( aInData.containsNotNullData( CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA))
        {
            // The nested data is merged first; the following addAll then passes the whole input
            // data, which still holds both ids and this nested entry itself.
            connectionsContext.getVariables().addAll( (IApplicationProcessData)aInData.getData( CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA ));
        }
        
        // add in anything that was passed in directly to the action
        connectionsContext.getVariables().addAll( aInData );
        
        // add our new context to the output data
        aOutData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA, connectionsContext);
        
        // Success is returned unconditionally; every failure above leaves by exception.
        return CoreUIOutcomes.SUCCESS_OUTCOME; // indicate success
    }
    
    
}
