package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.webService.epr.IResolveEndpointReferenceRequest;
import com.lorvemex.core.webService.epr.ResolveEndpointReferenceRequest;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * You cannot call this action directly as an action, since it will not be loaded into a queue for which 
 * connection you need.  That information only exists in the request that comes in from the queue, which we unpack
 * in our overridden execute method here, putting the data on the action's input data and then calling the super 
 * method.
 * 
 *
 */
@Inputs( @Input(
        name="resolveEndpointReferenceRequest",
        type=ResolveEndpointReferenceRequest.class, 
        required = true ))
@Outputs( @Output(
        name="lorvemex.coreUI.EndpointReference",
        type=IEndpointReference.class))
        @Outcomes( { "Success", "Fail" } )
public class ResolveConnectedProcessEndpointReferenceByRequestAction extends ResolveConnectedProcessEndpointReferenceAction
{
    private static final long serialVersionUID = 1L;

    public ResolveConnectedProcessEndpointReferenceByRequestAction()
    {

    }

    @Override
    public IApplicationProcessOutcome execute( final IApplicationProcessData aInData, 
            final IApplicationProcessData aOutData ) 
        throws UIProcessException, ApplicationProcessException
    {
        final IResolveEndpointReferenceRequest request = (IResolveEndpointReferenceRequest)
          UIActionFunctions.getRequiredDataItem( aInData, ResolveEndpointReferenceRequest.ENTITY_DATA_TYPE);

        // grab relevant data from the request and set it into the appPData so it will get loaded into the execution context
        aInData.setData( CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA, request.getConnectedProcessClientId());
        // These values are written into the caller's own input data object, replacing any existing
        // values before the superclass reads them.
        aInData.setData( CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA,   request.getConnectedProcessHostId());
        aInData.setData( CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA,        request.getConnectedProcessId());
        aInData.setData( CoreUIDataTypes.CONNECTION_POINT_ID_DATA, request.getConnectionPointId());
        // Request data is merged after the fixed fields, so a request entry with the same key as
        // one of them can replace it, if addAll overwrites.
        aInData.setData( CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, request.getProcessConnectionsDefinitionId());
        // Boolean.valueOf stores the flag as a boxed Boolean, the type RESOLVE_AUTHENTICATION_DATA
        // declares.
        aInData.setData( RESOLVE_AUTHENTICATION_DATA, Boolean.valueOf( request.getResolveAuthentication()));

        // add in any data that is in the request too.
        aInData.addAll( request.getData());

        // call our super method with the new in datas
        return super.execute( aInData, aOutData );
    }
}
