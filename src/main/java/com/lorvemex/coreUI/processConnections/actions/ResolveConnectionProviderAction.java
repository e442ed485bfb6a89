/*
 * Looks up the connection provider definition for a connected process and connection point and
 * places it on the output data, leaving login and endpoint reference creation to later steps.
 * execute fills a missing client id, host id or definition id from PropertyRegistry, passes the
 * optional user id and PIN through unchanged, builds an EL evaluator from the current
 * UIProcessContext and calls ProcessConnectionResolver.resolveConnectionProvider. A QueueException
 * becomes Success when its error code is NoSuchConnectionPoint or NoSuchConnectionLink and the
 * matching ignore flag is set; any other QueueException is logged and gives Fail.
 */
package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * This is a copy of ResolveConnectedProcessEndpointReferenceAction, but it doesn't 'get login details'. 
 * It makes a provider that it returns to be used by some login subform:  That sub-form will perform the 
 * 'getLoginDetails' (which might not happen immediately) and only after this will call an action 
 * (such as login action) that will 'mint the endpoint reference'. 
 * 
 *
 */
@Inputs(
        {
            // The two Boolean flags at the end only change how a missing connection point or link
            // is reported.
            @Input( name="lorvemex.coreUI.ConnectedProcessClientId",
                            type=String.class,
                            required = true),
                @Input( name="lorvemex.coreUI.ConnectedProcessHostId",
                            type=String.class,
                            required = false),
                @Input( name="lorvemex.coreUI.ConnectedProcessId",
                        type=String.class,
                        required = true),
                @Input( name="lorvemex.coreUI.ConnectionPointId",
                        type=String.class,
                        required = true),
                @Input( name="lorvemex.coreUI.ProcessConnectionsDefinitionId",
                        type=String.class,
                        required = true),
                @Input( name="lorvemex.coreUI.ProcessConnectionsContext",
                        type=IProcessConnectionsContext.class,
                        required = false),
                @Input(
                        name=ResolveConnectionProviderAction.IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME,
                        type= Boolean.class,
                        required = false),
                        @Input(
                                name=ResolveConnectionProviderAction.IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME,
                                type= Boolean.class,
                                required = false)
        }
)
@Outputs(
        {
            @Output( name="lorvemex.coreUI.EndpointReference",
                     type=IEndpointReference.class)
        }
)

@Outcomes( { "Success", "Fail" } )
public class ResolveConnectionProviderAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    
    // Static logger used only when a QueueException is not ignored.
    private static Logger logger = Logger.getLogger( ResolveConnectionProviderAction.class.getName() );    
   
    // Each ignore flag has a name constant for the @Input annotations and a Boolean-typed data
    // type that execute uses to read it.
    public static final String IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionPoint"; 
    public static final IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_POINT_DATA = new ApplicationProcessDataType( 
        IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, Boolean.class.getName() ) ;
    
    public static final String IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionLink"; 
    public static final IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_LINK_DATA = new ApplicationProcessDataType( 
        IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME, Boolean.class.getName() ) ;
    
    
    /**
     * Constructor.
     */
    public ResolveConnectionProviderAction()
    {

    }
    
    /**
     *
     * Resolves the connection provider for the connected process and connection point and sets it
     * on the output data.
     *
     * @param aInData Data which is consumed by the action.
     * @param aOutData Data which has been output by the action.
     * @return Outcome of the process.
     * @throws ApplicationProcessException
     *          If the providers of {@link IApplicationProcessData} fail.
     * @throws UIProcessException
     *          If there is problem that occurred when processing the action yet it is appropriate to terminate this ui process.
     *
     */
    @Override
    public IApplicationProcessOutcome execute( final IApplicationProcessData aInData, 
                                               final IApplicationProcessData aOutData ) 
        throws UIProcessException, ApplicationProcessException
    {
     // Assume current context if not known
        String clientId = null;
        // Only a present, non-null value is read; otherwise clientId stays null and the isEmpty
        // check below replaces it.
        if( aInData.containsNotNullData( CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA))
            clientId = (String)aInData.getData( CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA );

        // An absent or empty client id falls back to the service device id.
        if( StringUtils.isEmpty( clientId ))
            clientId = PropertyRegistry.getServiceDeviceId();

        // Assume current context if not known
        String hostId = null;
        if( aInData.containsNotNullData( CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA))
            hostId = (String)aInData.getData( CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA );

        // An absent or empty host id falls back to the service device type, not a device id.
        if( StringUtils.isEmpty( hostId ))
            hostId = PropertyRegistry.getServiceDeviceType();

        // Allow client to provide username and password
        String userPin = null;
        // User id and PIN stay null when not supplied and reach the resolver as they are.
        if( aInData.containsNotNullData( CoreUIDataTypes.USER_PIN_DATA ))
            userPin = (String)aInData.getData( CoreUIDataTypes.USER_PIN_DATA );

        String userId = null;
        if( aInData.containsNotNullData( CoreUIDataTypes.USER_ID_DATA ))
            userId = (String)aInData.getData( CoreUIDataTypes.USER_ID_DATA );

        // Assume configured value if not known
        String processConnectionsDefId = null;
        if( aInData.containsNotNullData( CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA ))
            processConnectionsDefId = (String)aInData.getData( CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA );

        // An absent or empty definition id falls back to the configured process connections
        // definition id.
        if( StringUtils.isEmpty( processConnectionsDefId ))
            processConnectionsDefId = PropertyRegistry.getProcessConnectionsDefinitionId();

        // Mandatory Vars
        final  String connectedProcessId = (String)aInData.getData( CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
        // Neither mandatory id is checked here; a missing one reaches the resolver as null.
        final  String connectionPointId  = (String)aInData.getData( CoreUIDataTypes.CONNECTION_POINT_ID_DATA);

        // Get the supplied or a newly created ProcessConnectionsContext
        IProcessConnectionsContext context = null;
        // A supplied context is used as is; otherwise one is created from the clientId and hostId
        // resolved above, so the registry defaults apply to it too.
        if( aInData.containsNotNullData( CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA))
            context = ( IProcessConnectionsContext )aInData.getData( CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA );
        else
            context = new ProcessConnectionsContext( clientId, hostId );

        // Both flags default to false, so when neither is supplied every QueueException ends in
        // Fail.
        final Boolean ignoreUndefinedConnectionPoint =
                UIActionFunctions.getOptionalDataItem( aInData, IGNORE_UNDEFINED_CONNECTION_POINT_DATA, Boolean.valueOf(false));

        final Boolean ignoreUndefinedConnectionLink =
                UIActionFunctions.getOptionalDataItem( aInData, IGNORE_UNDEFINED_CONNECTION_LINK_DATA, Boolean.valueOf(false));
        // Only QueueException is caught; any other exception leaves execute.
        try
        {
            // Evaluator for EL expressions in the connection definitions.
            final IApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator(
                    UIProcessContext.getContext().getELExpressionFactory());

            // Access and resolve the Connection Provider.
            final IConnectionProviderDef connectionProvider = 
                ProcessConnectionResolver.resolveConnectionProvider(
                        processConnectionsDefId, 
                        connectedProcessId, 
                        connectionPointId, 
                        clientId, 
                        hostId, 
                        evaluator,
                        userId,
                        userPin);         
           
            // Set only when resolution succeeds; the ignored-error paths return Success without
            // setting this output.
            aOutData.setData( CoreUIDataTypes.CONNECTION_PROVIDER_DATA, connectionProvider );
        }
        catch( QueueException e ) 
        {
            // Each flag is checked only against its own error code; for example, a
            // NoSuchConnectionPoint error with only the link flag set fails this test, fails the
            // next on its code, and ends in Fail.
            if( e.getErrorCode().equals( "NoSuchConnectionPoint" ) && ignoreUndefinedConnectionPoint ) 
            {
                return CoreUIOutcomes.SUCCESS_OUTCOME; 
            }
            else if( e.getErrorCode().equals( "NoSuchConnectionLink" ) && ignoreUndefinedConnectionLink )
            {
                return CoreUIOutcomes.SUCCESS_OUTCOME; 
            }
            else 
            { 
                // The message names the definition, client, connected process and connection point
                // plus the exception message, and the exception is passed along for its stack
                // trace.
                logger.log( 1000, "Error reading Endpoint Reference for Definition: " + processConnectionsDefId 
                    + ", Client: " + clientId + ", Connected Process: " + connectedProcessId + ", Connection Point: " 
                    + connectionPointId + " - " + e.getMessage(), e );
                // Fail is returned rather than thrown, so the process flow decides how to
                // continue.
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
        }

        // Reached only after the provider was set on the output.
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    

}
