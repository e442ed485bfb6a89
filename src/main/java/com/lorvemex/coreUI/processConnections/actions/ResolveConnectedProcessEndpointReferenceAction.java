/*
 * Resolves the endpoint reference for one connection point of a connected process and writes it to
 * the output data. execute fills in missing ids from the device id, the device type and the
 * configured definition id. In training mode it first tries the connection point id with a suffix,
 * then falls back to the standard id through ProcessConnectionResolver. It then adds SOAP
 * operation transforms or REST transforms and properties to the endpoint and looks up user
 * principals for its account credentials. It re-resolves the endpoint through an EL evaluator when
 * the endpoint is dynamic, when parameters are supplied or when it has query params. The signed-on
 * user id and PIN come from the process view data, and a QueueException becomes Fail unless the
 * inputs ask to ignore an undefined point or link.
 */
package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.processConnections.IConnectionMessageTransformsDef;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.processConnections.IRestConnectionProviderDef;
import com.lorvemex.core.processConnections.IWebServiceConnectionDef;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.IUserPrincipal;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.WebServicesUtil;
import com.lorvemex.core.webService.GetUserPrincipalRequest;
import com.lorvemex.core.webService.epr.IBaseServiceEndpointReference;
import com.lorvemex.core.webService.epr.IHttpServiceEndpointReference;
import com.lorvemex.core.webService.epr.IRestEndpoint;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.ISoapHttpEndpoint;
import com.lorvemex.core.webService.rest.IRestAuthenticationHandler;
import com.lorvemex.core.webService.rest.IRestInvocationHandlerFactory;
import com.lorvemex.core.webService.rest.RestInvocationHandlerFactory;
import com.lorvemex.core.webService.rest.RestServiceInvocationException;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Map;

/**
 * The implementation for the Application Process Action: "Resolve Connected Process Endpoint Reference"
 */
@Inputs(
    {@Input(name = "lorvemex.coreUI.ConnectedProcessClientId", type = String.class, required = true),
     @Input(name = "lorvemex.coreUI.ConnectedProcessHostId", type = String.class),     
     @Input(name = "lorvemex.coreUI.ConnectedProcessId", type = String.class, required = true),
     @Input(name = "lorvemex.coreUI.ConnectionPointId", type = String.class, required = true),
     @Input(name = "lorvemex.coreUI.ProcessConnectionsDefinitionId", type = String.class, required = true),
     @Input(name = "lorvemex.coreUI.ProcessConnectionsContext", type = IProcessConnectionsContext.class),
     @Input(name = "lorvemex.coreUI.OperationName", type = String.class),
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, type = Boolean.class),
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME, type = Boolean.class),
     @Input(name = "lorvemex.coreUI.TrainingMode", type = Boolean.class),
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.WARN_MISSING_TRAINING_MODE_CONNECTION_POINT_NAME, type = Boolean.class),
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.WARN_MISSING_TRAINING_MODE_CONNECTION_LINK_NAME, type = Boolean.class),  
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.PARAMETERS_DATA_NAME, type = Map.class),   
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.ACCOUNT_CREDENTIALS_NAME, type = String.class),
     @Input(name = ResolveConnectedProcessEndpointReferenceAction.RESOLVE_AUTHENTICATION_NAME, type = Boolean.class)})
@Outputs(@Output(name = "lorvemex.coreUI.EndpointReference", type = IEndpointReference.class))
@Outcomes({ "Success", 
            "Fail" })

public class ResolveConnectedProcessEndpointReferenceAction extends UIBuiltInAction {

	private static final long serialVersionUID = 1L;

	// Shared by every instance of the action; records resolution failures and the resolved service
	// name and URL.
	private static Logger logger = Logger.getLogger(ResolveConnectedProcessEndpointReferenceAction.class.getName()) ;
	
	// Several of these names are also used in the @Inputs annotation above, so renaming a constant
	// changes the input name that callers must supply.
	public static final String IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionPoint";
	// When true, a NoSuchConnectionPoint error from resolution returns Success and writes no
	// endpoint reference to the output.
	public static final IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_POINT_DATA = new ApplicationProcessDataType(IGNORE_UNDEFINED_CONNECTION_POINT_DATA_NAME, Boolean.class); 
	
	public static final String IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME = "lorvemex.coreUI.IgnoreUndefinedConnectionLink";
	// When true, a NoSuchConnectionLink error from resolution returns Success and writes no
	// endpoint reference to the output.
	public static final IApplicationProcessDataType IGNORE_UNDEFINED_CONNECTION_LINK_DATA = new ApplicationProcessDataType(IGNORE_UNDEFINED_CONNECTION_LINK_DATA_NAME, Boolean.class); 
	
	public static final String WARN_MISSING_TRAINING_MODE_CONNECTION_POINT_NAME = "lorvemex.coreUI.WarnMissingTrainingModeConnectionPoint";
	// When true, a missing training-mode connection point is logged; the fallback to the standard
	// point happens whether or not this is set.
	public static final IApplicationProcessDataType WARN_MISSING_TRAINING_MODE_CONNECTION_POINT_DATA = new ApplicationProcessDataType(WARN_MISSING_TRAINING_MODE_CONNECTION_POINT_NAME, Boolean.class); 
	
	public static final String WARN_MISSING_TRAINING_MODE_CONNECTION_LINK_NAME = "lorvemex.coreUI.WarnMissingTrainingModeConnectionLink";
	// When true, a missing link for the training-mode connection point is logged; the fallback to
	// the standard point happens whether or not this is set.
	public static final IApplicationProcessDataType WARN_MISSING_TRAINING_MODE_CONNECTION_LINK_DATA = new ApplicationProcessDataType(WARN_MISSING_TRAINING_MODE_CONNECTION_LINK_NAME, Boolean.class); 

	public static final String ACCOUNT_CREDENTIALS_NAME = "lorvemex.coreUI.AccountCredentials";
	public static final IApplicationProcessDataType ACCOUNT_CREDENTIALS_DATA = new ApplicationProcessDataType(ACCOUNT_CREDENTIALS_NAME, String.class); 

	public static final String DATA_PIN_NAME = "lorvemex.signOn.PIN";
	// Read from the process view data rather than from the input, and passed as the password to
	// connection resolution and to both user principal lookups.
	public static final IApplicationProcessDataType DATA_PIN = new ApplicationProcessDataType(DATA_PIN_NAME, String.class.getName()); 

	// Appended to the connection point id to form the training-mode id, e.g. "Checkout" becomes
	// "CheckoutTrainingMode".
	public static final String CONNECTION_POINT_ID_TRAINING_MODE_SUFFIX = "TrainingMode";
	
	public static final String PARAMETERS_DATA_NAME = "lorvemex.service.Parameters";
	// Optional map of string values; a non-empty map forces the endpoint to be re-resolved, and
	// the map is passed to buildUrl for HTTP endpoints.
	public static final IApplicationProcessDataType PARAMETERS_DATA = new ApplicationProcessDataType(PARAMETERS_DATA_NAME, Map.class.getName());
	
	public static final String LOCATION_ID_DATA_NAME = "lorvemex.commonUI.LocationId";
	// Fallback source for the location id, read from the process state data only when the view
	// data yields none.
	public static final IApplicationProcessDataType LOCATION_ID_DATA = new ApplicationProcessDataType(LOCATION_ID_DATA_NAME, String.class);
	
	public static final String RESOLVE_AUTHENTICATION_NAME = "lorvemex.commonUI.ResolveAuthentication";
	// When true and the final endpoint is REST, the factory's authentication handler resolves the
	// endpoint's authentication after all other setup.
	public static final IApplicationProcessDataType RESOLVE_AUTHENTICATION_DATA = new ApplicationProcessDataType(RESOLVE_AUTHENTICATION_NAME, Boolean.class);

    // Returns Success with the endpoint in outputData, or Success with no output when an ignored
    // undefined point or link error occurs, or Fail for any other QueueException. An
    // ApplicationProcessException from the REST required-parameter check, and any runtime
    // exception, leave the method instead of turning into Fail, because only QueueException is
    // caught.
    @SuppressWarnings("unchecked")
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException 
	{
		IEndpointReference endpointReference = null; 

		// A missing or empty client id falls back to the device id; the host id below falls back
		// to the device type the same way.
		String clientId = null; 
		if(inputData.containsNotNullData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA)) {
			clientId = (String)inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA); 
		}
		if (StringUtils.isEmpty(clientId)) {
			// set the default client id to be the device id
			clientId = PropertyRegistry.getServiceDeviceId();
		}
		
		String hostId = null;
		if(inputData.containsNotNullData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA)) {
			hostId = (String)inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_HOST_ID_DATA);	
		}
		if (StringUtils.isEmpty(hostId)) {
			// default the host id to the device type
			hostId = PropertyRegistry.getServiceDeviceType();
		}
		
		// A missing or empty definition id falls back to the id configured in the property
		// registry.
		String processConnectionsDefinitionId = null;
		if(inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA)){
			processConnectionsDefinitionId = (String)inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA);
		}  
		if (StringUtils.isEmpty(processConnectionsDefinitionId)) {
			// set the default process connections definition id to be the configured id
			processConnectionsDefinitionId = PropertyRegistry.getProcessConnectionsDefinitionId();
		}
		
		// Read with getData and no presence check; in training mode a null connection point id
		// still produces the id "TrainingMode".
		String connectedProcessId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA); 
		String connectionPointId = (String) inputData.getData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA); 

		// A supplied context takes priority, so the clientId and hostId defaults are only used to
		// build a new context here and in the failure log message.
		IProcessConnectionsContext context = null; 
		if(inputData.containsNotNullData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA)) {
			context = (IProcessConnectionsContext) inputData.getData(CoreUIDataTypes.PROCESS_CONNECTIONS_CONTEXT_DATA); 
		}
		else {
			context = new ProcessConnectionsContext(clientId, hostId);
		}

		// These flags default to false when absent and are read before the try so the catch block
		// can use them.
		Boolean ignoreUndefinedConnectionPoint = UIActionFunctions.getOptionalDataItem(inputData, IGNORE_UNDEFINED_CONNECTION_POINT_DATA, false);
		Boolean ignoreUndefinedConnectionLink = UIActionFunctions.getOptionalDataItem(inputData, IGNORE_UNDEFINED_CONNECTION_LINK_DATA, false);
		// Null when not supplied; the unchecked cast assumes the map holds string keys and values.
		Map<String, String> parametersMap = (Map<String, String>)UIActionFunctions.getOptionalDataItem(inputData, PARAMETERS_DATA);
		boolean resolveAuthentication = UIActionFunctions.getOptionalDataItem(inputData, RESOLVE_AUTHENTICATION_DATA, false);

		try {
			// Used for connection resolution and for REST transform parameter expressions; a
			// separate evaluator is built later for re-resolving the endpoint.
			IApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
			// Returns null when training mode is off or the training-mode point or link is
			// missing, which sends control to the standard resolution below.
			IConnectionProviderDef provider = resolveTrainingModeConnectionProvider(inputData, processConnectionsDefinitionId, connectedProcessId, connectionPointId, context, eval);
			
			// Either may be null when the view holds no signed-on user or PIN; both are passed on
			// as they are to the resolver and to the principal requests.
			String password = getUserPinFromView();
			String userId = getUserIdFromView();
			
			if(provider==null)
			{
				provider = ProcessConnectionResolver.resolveConnectionProvider( processConnectionsDefinitionId, connectedProcessId, connectionPointId, context, eval, userId, password);
			}
			endpointReference = provider.getEndpointReference();
			// Three checks can set forceResolve, each skipped once it is already true: a dynamic
			// endpoint, a non-empty parameters map, then an HTTP endpoint with query params. For
			// example, a static HTTP endpoint, an empty map and one query param give true through
			// the third check.
			boolean forceResolve = false;
			
			if (endpointReference != null  && endpointReference.getIsDynamicEndpoint() )
			{
				forceResolve=true;
			}
			if (!forceResolve && parametersMap != null && !parametersMap.isEmpty())
			{
				forceResolve=true;
			}
			// An HTTP service endpoint reference with query params must be resolved to construct the url.
			if (!forceResolve && endpointReference instanceof IHttpServiceEndpointReference) 
			{
				IHttpServiceEndpointReference httpReference = (IHttpServiceEndpointReference)endpointReference;
				if (!httpReference.getQueryParams().isEmpty())
				{
					forceResolve=true;
				}
			}
			
			// Stays null unless the provider is a web service with operation transforms; the value
			// is also passed to both principal requests below.
			String operationName = null;
			
			if(provider instanceof IWebServiceConnectionDef)
			{
				IWebServiceConnectionDef webServiceProvider = (IWebServiceConnectionDef) provider; 
				if( webServiceProvider.getOperationTransforms()!=null && !webServiceProvider.getOperationTransforms().isEmpty() )
				{
					operationName = null;
					// The operation name input takes priority; without it the connection point id
					// is used as the key into the operation transforms.
					if(inputData.containsNotNullData(CoreUIDataTypes.OPERATION_NAME_DATA)) {
						operationName = (String) inputData.getData(CoreUIDataTypes.OPERATION_NAME_DATA);
					}
					else {
						operationName = connectionPointId;
					}
					if (operationName != null) {			
						// The cast requires a web-service provider's endpoint to be an
						// ISoapHttpEndpoint; any other type throws ClassCastException.
						setupTransforms( (ISoapHttpEndpoint)endpointReference, webServiceProvider, operationName);
					}
				}
			}
			else if(provider instanceof IRestConnectionProviderDef)
			{
				IRestConnectionProviderDef restProvider = (IRestConnectionProviderDef) provider; 
				// The cast requires a REST provider's endpoint to be an IRestEndpoint.
				IRestEndpoint restEndpoint = (IRestEndpoint)endpointReference;
				if (restProvider.getParameters() != null && restProvider.getParameters().getParameters() != null)
				{
					// A required parameter with an empty value throws here, before
					// configureRestEndpoint runs; because it is not a QueueException, it leaves
					// execute rather than producing Fail.
					for(IParameterDef parameter : restProvider.getParameters().getParameters())
					{
						if (parameter.isRequired() && StringUtils.isEmpty(parameter.getValue()))
						{
							throw new ApplicationProcessException("MissingData", 
									restProvider.getConnectionProviderId() + " property " + parameter.getName() + " is missing.");
						}
					}
				}
				// configureRestEndpoint repeats the required-parameter check but logs instead of
				// throwing; it is only reached once the loop above has passed.
				configureRestEndpoint(restProvider, restEndpoint,  eval);
			}

		
			// Both stay null for endpoints that are not IBaseServiceEndpointReference; a null
			// userPrincipal makes createEvaluator add no credential properties.
			IUserPrincipal userPrincipal = null;
			IUserPrincipal userAuthPrincipal = null;

			// endpoint reference contains the details to execute the service
			if( endpointReference instanceof IBaseServiceEndpointReference )
			{
				IBaseServiceEndpointReference baseServiceEndpointReference = (IBaseServiceEndpointReference)endpointReference; 
				// The location id comes from the view data first, then from the process state data
				// when it is empty there.
				String locationId = WebServicesUtil.getLocationId(getProcessViewData());
				String deviceId = WebServicesUtil.getDeviceId(inputData, getProcessViewData()); 
				if (StringUtils.isEmpty(locationId) && StringUtils.notEmpty( getProcess()) && this.getProcess().getProcessStateData().containsNotNullData(LOCATION_ID_DATA)) 
				{
					locationId = (String)this.getProcess().getProcessStateData().getData(LOCATION_ID_DATA);
				}
				
				// Combines the endpoint, operation, location, user, PIN, account credentials id
				// and device id; a null result leaves the endpoint's user principal unchanged.
				GetUserPrincipalRequest getUserPrincipalRequest = new GetUserPrincipalRequest();	
				getUserPrincipalRequest.setBaseServiceEndpointReference( baseServiceEndpointReference );
				getUserPrincipalRequest.setOperationName( operationName );
				getUserPrincipalRequest.setLocationId( locationId );
				getUserPrincipalRequest.setUserId( userId );
				getUserPrincipalRequest.setPassword( password );
				// get the account credentials for the endpoint reference
				getUserPrincipalRequest.setAccountCredentialsId( baseServiceEndpointReference.getAccountCredentialsId() );
				getUserPrincipalRequest.setDeviceId(deviceId); 
				userPrincipal = WebServicesUtil.getUserPrincipalForEPR( getUserPrincipalRequest );
				if (null != userPrincipal) {
					baseServiceEndpointReference.setUserPrincipal( userPrincipal );
				}
				
				// if authentication is required, then also resolve the authentication user principal
				String authAccountCredentialsId = baseServiceEndpointReference.getAuthAccountCredentialsId();
				if (StringUtils.notEmpty( authAccountCredentialsId )) {
									
					GetUserPrincipalRequest authGetUserPrincipalRequest = new GetUserPrincipalRequest();	
					authGetUserPrincipalRequest.setBaseServiceEndpointReference( baseServiceEndpointReference );
					authGetUserPrincipalRequest.setOperationName( operationName );
					authGetUserPrincipalRequest.setLocationId( locationId );
					authGetUserPrincipalRequest.setUserId( userId );
					authGetUserPrincipalRequest.setPassword( password );
					// get the account credentials for the endpoint reference
					authGetUserPrincipalRequest.setAccountCredentialsId( baseServiceEndpointReference.getAuthAccountCredentialsId() );
					authGetUserPrincipalRequest.setDeviceId(deviceId); 
					userAuthPrincipal = WebServicesUtil.getUserPrincipalForEPR( authGetUserPrincipalRequest );
					if (null != userAuthPrincipal) {
						baseServiceEndpointReference.setAuthUserPrincipal( userAuthPrincipal );
					}
				}				
			}
			
			
			// Copies the credentials into the endpoint before any re-resolution, so resolve below
			// works on the updated reference.
			if (endpointReference instanceof IBaseServiceEndpointReference
				&& userPrincipal != null) {
				// populate the endpoint reference with the user credentials
				WebServicesUtil.updateEPRFromCredentials( endpointReference, userPrincipal );

			}

		
			// resolve returns a new reference that replaces endpointReference; the authentication,
			// logging and output steps below all use the resolved object.
			if (forceResolve && endpointReference != null)
			{
				// The evaluator holds the credential properties, context variables and input data,
				// and the "view" key gives expressions access to the view's process data.
				IApplicationProcessELEvaluator resolverEvaluator = createEvaluator(context, inputData, userPrincipal);
					   
				   resolverEvaluator.addInputData("view", this.getView().getProcessData());
					   
				   endpointReference = endpointReference.resolve( resolverEvaluator );

					   
					   // The URL is rebuilt from the resolved reference together with the
					   // parameters map, which may be null when no parameters were supplied.
					   if (endpointReference instanceof IHttpServiceEndpointReference)
					   {
						   IHttpServiceEndpointReference httpReference = (IHttpServiceEndpointReference)endpointReference;
						   String builtUrl = httpReference.buildUrl(parametersMap);
						   httpReference.setUrl(builtUrl);
					   }
			}
			
			// Resolve the authentication details using the relevant auth handler
			if (resolveAuthentication && (endpointReference instanceof IRestEndpoint))
		    {
			   IRestEndpoint ref = (IRestEndpoint)endpointReference;
						   
			   IRestAuthenticationHandler handler = null;
							
			   IRestInvocationHandlerFactory factory = RestInvocationHandlerFactory.getInstance();
			   handler = factory.getRestAuthenticationHandler(ref);
			
					   
			   if (handler != null)
			   {
				   try
				   {
					   handler.resolveEndpointAuthentication(ref);
				   }
				   catch(RestServiceInvocationException e)
				   {
					   logger.log(1000, "Failed to resolve endpoint authentication for the endpoint.", e );
				   }
			   }
			   else
			   {
				   logger.log(1000, "Failed to find the rest authentication handler for endpoint " + provider.getKey() );
		       }
			}
			
			if (endpointReference instanceof IServiceEndpointReference) {
			    logger.log( 300, "Service Name: " + ((IServiceEndpointReference)endpointReference).getServiceName() );
			}
			if (endpointReference instanceof ISoapHttpEndpoint) {
			    logger.log( 300, "URL: " + ((ISoapHttpEndpoint)endpointReference).getUrl() );
			}

			// Only reached on the success path; the ignored-error returns in the catch leave the
			// output unset.
			outputData.setData(CoreUIDataTypes.ENDPOINT_REFERENCE_DATA, endpointReference); 
		} catch (QueueException e) {
			// Each ignore flag applies only to its own error code; for example,
			// NoSuchConnectionPoint with only the link flag set is logged and returns Fail.
			if(e.getErrorCode().equals("NoSuchConnectionPoint") && ignoreUndefinedConnectionPoint){
				return CoreUIOutcomes.SUCCESS_OUTCOME; 
			}  
			else if(e.getErrorCode().equals("NoSuchConnectionLink") && ignoreUndefinedConnectionLink){
				return CoreUIOutcomes.SUCCESS_OUTCOME; 
			}  
			logger.log(1000, "Error reading Endpoint Reference for Definition: " + processConnectionsDefinitionId +
						", Client: " + clientId + ", Connected Process: " + connectedProcessId + 
						", Connection Point: " + connectionPointId + 
						" - " +  e.getMessage());				
			return CoreUIOutcomes.FAIL_OUTCOME; 
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME; 

	}

	// Builds a fresh evaluator, adding the credential properties first, then the context
	// variables, then the input data when it is present.
	private IApplicationProcessELEvaluator createEvaluator(IProcessConnectionsContext context, IApplicationProcessData inputData, IUserPrincipal userPrincipal) {
		IApplicationProcessELEvaluator resolverEvaluator = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());

		// user principal holds the credential properties for the endpoint reference
		if (userPrincipal != null && userPrincipal.getCredentialProperties() != null ) {
			for(Map.Entry<String,String> entry : userPrincipal.getCredentialProperties().entrySet())
			{
				resolverEvaluator.addInputData(entry.getKey(), entry.getValue());
			}
		}
					   
		// additional properties from the UI* process are available to the eval as well
		resolverEvaluator.addInputData(context.getVariables());
		if (inputData != null) {
			resolverEvaluator.addInputData(inputData);
		}
		return resolverEvaluator;
	}

	
	// Returns null when training mode is off, or when the suffixed point or its link is missing
	// (optionally logged), so the caller falls back to the standard point. Any other
	// QueueException is rethrown for execute to turn into Fail. The user id and PIN are read from
	// the view again for this call.
	private IConnectionProviderDef resolveTrainingModeConnectionProvider(
			IApplicationProcessData inputData, String processConnectionsDefinitionId,
			String connectedProcessId, String connectionPointId,
			IProcessConnectionsContext context,
			IApplicationProcessELEvaluator eval) throws QueueException {

		// All three flags default to false when absent.
		Boolean trainingModeEnabled = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.TRAINING_MODE_DATA, false);
		Boolean warnMissingTrainingModeConnectionPoint = UIActionFunctions.getOptionalDataItem(inputData, WARN_MISSING_TRAINING_MODE_CONNECTION_POINT_DATA, false);
		Boolean warnMissingTrainingModeConnectionLink = UIActionFunctions.getOptionalDataItem(inputData, WARN_MISSING_TRAINING_MODE_CONNECTION_LINK_DATA, false);
		
		if (!trainingModeEnabled) {
			return null;
		}
		
		// first try to resolve a connection for the trainingMode version of the connection point (e.g. xxxxTrainingMode)
		//    If this doesn't exist then fallback to using the standard connection point
		StringBuilder trainingModeConnectionPointId = new StringBuilder();
		// A null connection point id leaves only the suffix, and the resolver is asked for that
		// id.
		if (connectionPointId != null) {
			trainingModeConnectionPointId.append(connectionPointId);
		}
		trainingModeConnectionPointId.append(CONNECTION_POINT_ID_TRAINING_MODE_SUFFIX);
		
		try {
			return ProcessConnectionResolver.resolveConnectionProvider( processConnectionsDefinitionId, connectedProcessId, String.valueOf(trainingModeConnectionPointId), context, eval, getUserIdFromView(), getUserPinFromView());
		} catch (QueueException e) {
			// Only these two error codes trigger the fallback; every other code is rethrown in the
			// else branch.
			if(e.getErrorCode().equals("NoSuchConnectionPoint")){
				if(warnMissingTrainingModeConnectionPoint) {
					// log the missing trainingMode variant and that we have defaulted back to the standard connection point id
					logger.log(800, 
						String.format("The connection point id for training mode '%s' could not be found. Defaulting to connection point id '%s'", 
							             trainingModeConnectionPointId, connectionPointId));
				}
			}  
			else if(e.getErrorCode().equals("NoSuchConnectionLink")){
				if(warnMissingTrainingModeConnectionLink) {
					// log the missing trainingMode variant and that we have defaulted back to the standard connection point id because of the missing link
					logger.log(800, 
						String.format("The connection link from the connection id for training mode '%s' could not be found. Defaulting to connection point id '%s'", 
							             trainingModeConnectionPointId, connectionPointId));
				}
			} else {
				throw e;
			}			
		}
		
		// Reached only after a handled missing point or link, and signals the caller to resolve
		// the standard connection point.
		return null;
	}

	/**
	 * populate the rest endpoint with the correct transforms and other connection provider data
	 * @param restProvider
	 * @param restEndpoint
	 * @param evaluator
	 */
	private void configureRestEndpoint(IRestConnectionProviderDef restProvider, IRestEndpoint restEndpoint, IApplicationProcessELEvaluator evaluator) {
		
		// Any exception, including a missing required parameter or a failed EL evaluation, is
		// logged and swallowed, leaving the endpoint with whatever was set before the failure.
		try
		{
			if (restProvider.getTransforms() != null)
			{
				// The outbound transform configures the request and the inbound transform
				// configures the response; parameter values that are EL expressions are evaluated
				// to strings, and other values are copied as they are.
				restEndpoint.setRequestTransformer(restProvider.getTransforms().getOutboundTransform());
				for(Map.Entry<String,String> entry : restProvider.getTransforms().getOutboundTransformParameters().entrySet())
				{
					String value = entry.getValue();
					if (ELUtils.isExpression(value))
					{
						value = (String)evaluator.evaluate(value, String.class.getName());
					}
					restEndpoint.getRequestTransformerParams().put(entry.getKey(), value);
				}
				
				restEndpoint.setResponseTransformer(restProvider.getTransforms().getInboundTransform());
				for(Map.Entry<String,String> entry : restProvider.getTransforms().getInboundTransformParameters().entrySet())
				{
					String value = entry.getValue();
					if (ELUtils.isExpression(value))
					{
						value = (String)evaluator.evaluate(value, String.class.getName());
					}
					restEndpoint.getResponseTransformerParams().put(entry.getKey(), value);
				}
			}
			
			// Populate any additional rest properties associated to the endpoint.
			if (restProvider.getParameters() != null && restProvider.getParameters().getParameters() != null)
			{
				// Each parameter becomes an endpoint property under its own name, with expression
				// values evaluated first.
				for(IParameterDef parameter : restProvider.getParameters().getParameters())
				{
					if (parameter.isRequired() && StringUtils.isEmpty(parameter.getValue()))
					{
						throw new ApplicationProcessException("MissingData", 
								restProvider.getConnectionProviderId() + " property " + parameter.getName() + " is missing.");
					}
					
					String value = parameter.getValue();
					if (ELUtils.isExpression(value))				
					{
						value = (String)evaluator.evaluate(value, String.class.getName());						
					}	
						
					restEndpoint.setProperty(parameter.getName(), value);										
				}
			}
		}
		catch(Exception ex)
		{
			logger.log(1000, "Exception populating rest endpoint", ex);
		}
	}
	
	/**
	 * On the soap http endpoint, set up the transforms for the given operation.
	 * 
	 * @param endpointReference
	 * @param provider
	 * @param operationName
	 */
	private void setupTransforms(ISoapHttpEndpoint endpointReference, IWebServiceConnectionDef provider, String operationName)
	{
		// Transforms are keyed by operation name; when no entry exists the endpoint is left
		// unchanged, and when one exists its parameters are merged into the endpoint's existing
		// parameter maps.
		IConnectionMessageTransformsDef transform = provider.getOperationTransforms().get(operationName);
		if (transform != null)
		{
			endpointReference.setRequestTransformer( transform.getInboundTransform() );
			endpointReference.getRequestTransformerParams().putAll( transform.getInboundTransformParameters() );
			endpointReference.setResponseTransformer( transform.getOutboundTransform() );
			endpointReference.getResponseTransformerParams().putAll( transform.getOutboundTransformParameters() );
			endpointReference.setFaultTransformer( transform.getFaultTransform() );
			endpointReference.getFaultTransformerParams().putAll( transform.getFaultTransformParameters() );
		}
	}
	
	// Returns the user id only when the view's user data is an ISignedOnUser, and null otherwise.
	private String getUserIdFromView()
	{
		String userId = null;
		if( getProcessViewData() != null && getProcessViewData().containsNotNullData(CoreUIDataTypes.USER_DATA) ) {
			Object obj = getProcessViewData().get(CoreUIDataTypes.USER_DATA); 
			if( obj instanceof ISignedOnUser ) {
				ISignedOnUser signedOnUser = (ISignedOnUser) getProcessViewData().get(CoreUIDataTypes.USER_DATA); 
				if( signedOnUser != null ) {
					userId = signedOnUser.getUserId();
				}
			}
		}
		return userId;
	}

	// Returns the PIN only when the view holds it as a String, and null otherwise.
	private String getUserPinFromView()
	{
		String password = null;
		if( getProcessViewData() != null && getProcessViewData().containsNotNullData(DATA_PIN) ) {
			Object obj = getProcessViewData().get(DATA_PIN); 
			if( obj instanceof String ) {
				password = (String) obj; 
			}
		}
		return password;
	}

}
