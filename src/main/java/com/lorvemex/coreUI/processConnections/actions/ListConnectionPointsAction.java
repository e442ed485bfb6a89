/*
 * Lists the connection point ids offered by a connected process on a given host under a process
 * connections definition, optionally keeping only ids named in a comma separated input. execute
 * reads the inputs, asks ProcessConnectionResolver for connection definitions with a Visitor that
 * matches connections from that process and host into a queue, and collects each returned
 * connection's from-output id into a list set as the ConnectionPoints output. Any exception during
 * the lookup or while setting the output is logged and rethrown as a UIProcessException.
 */
package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.processConnections.IProcessConnectionDef;
import com.lorvemex.core.queues.connection.IProcessConnectionResolverVisitor;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.Logger;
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
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.List;

@Inputs(
        {  @Input(
                name= "lorvemex.coreUI.ProcessConnectionsDefinitionId",
                type= String.class,
                required = true),
            @Input(
                name="lorvemex.coreUI.ConnectedProcessId",
                type=String.class,
                required = true),
            @Input(
                name="lorvemex.coreUI.ConnectedProcessHostId",
                type=String.class,
                required = true),
            @Input( name=ListConnectionPointsAction.CONNECTION_POINTS_SUPPORTED_NAME,
            type=String.class,
            required = false)
        }
)
@Outputs(
        {
                // The output list holds String ids; it may be empty but is set on every successful
                // run.
                @Output(
                name="lorvemex.coreUI.ConnectionPoints",
                type=List.class)
                // the list will contain Strings
        }
)
@Outcomes( { "Success" } )
/**
 * Based on what processConnectionsDefinitionId (@1) is in use, list the connection point ids for 
 * the connected process id (@2) on the hostId (@3). If any connection points are supported (@4) this
 * list will be filtered to just these connection points.
 *
 */
public class ListConnectionPointsAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    // Name of the optional filter input; CONNECTION_POINTS_SUPPORTED wraps it as a String-typed
    // data type so getOptionalDataItem can read it.
    public final static String CONNECTION_POINTS_SUPPORTED_NAME = "lorvemex.coreUI.ConnectionPointsSupported";
    
    // comma separated list of the connection point ids to keep
    public final static IApplicationProcessDataType CONNECTION_POINTS_SUPPORTED = new ApplicationProcessDataType( 
        CONNECTION_POINTS_SUPPORTED_NAME, String.class.getName() ) ;
    
    // Static logger used only for the failure message in execute.
    private static Logger logger = Logger.getLogger( ListConnectionPointsAction.class.getName() );

    
    public ListConnectionPointsAction()
    {

    }

    @Override
    public IApplicationProcessOutcome execute( final IApplicationProcessData aInData, 
            final IApplicationProcessData aOutData ) 
        throws UIProcessException, ApplicationProcessException
    {
        // The three ids go through getRequiredDataItem; only the filter uses getOptionalDataItem
        // and may come back null.
        final String processConnectionsId = (String)UIActionFunctions.getRequiredDataItem( aInData, CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
        final String connectedProcessId = (String)UIActionFunctions.getRequiredDataItem( aInData, CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA);
        final String connectedHostId = (String)UIActionFunctions.getRequiredDataItem( aInData, CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);
        final String connectionPointsSupported = (String)UIActionFunctions.getOptionalDataItem( aInData, CONNECTION_POINTS_SUPPORTED);

        // Stays null when the filter is null or empty, which the loop below treats as keep
        // everything; a value such as "A,B" is split at ',' into the ids to keep.
        List<String> connectionPointsSupportedList = null;
        if( StringUtils.notEmpty( connectionPointsSupported))
        {
            connectionPointsSupportedList = 
                StringUtils.convertToList( StringUtils.splitString( connectionPointsSupported, ',' ));
        }
        
        // Created before the try so an empty list can still be returned.
        List<String> connectionPoints = new ArrayList<String>(); 
        
        try {
            // With an empty definition id the resolver is never called, and the empty list is set
            // as output with a Success outcome.
            if( StringUtils.notEmpty( processConnectionsId ))
            {
                IProcessConnectionResolverVisitor visitor = new Visitor( connectedProcessId, connectedHostId );
                List<IProcessConnectionDef> connections = ProcessConnectionResolver.listProcessConnections( 
                    processConnectionsId, visitor );
                for( IProcessConnectionDef connection: connections )
                {
                    // Exact, case-sensitive match through List.contains; if two returned
                    // connections share a from-output id, that id is added twice.
                    if( ( connectionPointsSupportedList == null ) || connectionPointsSupportedList.contains( connection.getFromOutputId())) 
                    {
                        connectionPoints.add( connection.getFromOutputId());
                    }
                }
            }
            
            // add the connection points to the output data
            aOutData.setData(CoreUIDataTypes.CONNECTION_POINTS_DATA, connectionPoints);
            
        } catch ( Exception e )
        {
            // Logs at level 1000 with the process and definition ids, then wraps the caught
            // exception as the cause under error code ErrorRunningAction.
            logger.log( 1000, "Failed to list connection points for " + connectedProcessId + " from process connections id " + processConnectionsId);
            throw new UIProcessException( e, "ErrorRunningAction", "Failed to list connection points." ); 
        }
    
        // Reached only when the try block completed without an exception.
        return CoreUIOutcomes.SUCCESS_OUTCOME; // indicate success
    }

    
    // resolver visitor
    class Visitor implements IProcessConnectionResolverVisitor 
    {
        /**
         * Ids to match against, set by the constructor; the empty-string defaults are always
         * replaced.
         */
        String connectedProcessId = "";
        String connectedHostId = "";
        
        public Visitor( final String aConnectedProcessId, final String aConnectedHostId )
        {
            connectedProcessId = aConnectedProcessId;
            connectedHostId = aConnectedHostId;
        }
        
        /**
         * Returns true only for a connection definition that starts at a PROCESS whose id equals
         * connectedProcessId, whose from-host is null or equals connectedHostId, and that ends at
         * a QUEUE.
         */
        @Override
        public boolean visit( final Object aOject )
        {
        
            IProcessConnectionDef connection = null;
            // Objects that are not IProcessConnectionDef, null included, skip the test and give
            // false.
            if( aOject instanceof IProcessConnectionDef)
            {
                // A null from-host id matches any host, so a connection defined without a host
                // applies to every host.
                connection = (IProcessConnectionDef)aOject;
    
                // if a match for a queue connection at this point, return
                if(( connection.getFromType() == IProcessConnectionDef.IdType.PROCESS ) &&
                      ( connection.getFromId().equals(connectedProcessId)) &&
                      ( ( connection.getFromHostId() == null ) || ( connection.getFromHostId().equals(connectedHostId)))&&
                      ( connection.getToType() == IProcessConnectionDef.IdType.QUEUE ))
                {
                    return true;
                }
            }
            return false;
        }
    }
}
