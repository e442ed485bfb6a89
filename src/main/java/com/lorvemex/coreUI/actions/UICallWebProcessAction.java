/*
 * Runs a process on a remote server and hands its results back to the calling UI process. execute
 * picks the process id and an endpoint from the input data, or else from the
 * IUICallWebProcessActionDef definition. It copies the inputs into an invoke message and calls the
 * remote service over SOAP/HTTP or RMI, either directly or on a timed background thread. It then
 * merges the response's outputs and outcome into outputData. The definition's fallback option
 * decides whether a missing endpoint or a failed call runs the inherited local execution
 * (super.execute) or raises UIProcessException. The per-call fields endpointReference, message,
 * response and responseException are shared by execute, invokeService and InvokeThread, so execute
 * must set the first two before any invocation.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.application.process.InvokeProcessServiceMessage;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.WSDLUtils;
import com.lorvemex.core.utilities.WebServicesUtil;
import com.lorvemex.core.utilities.XMLBindingUtils;
import com.lorvemex.core.webService.OptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.WebServiceInvocationParameters;
import com.lorvemex.core.webService.Wsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.epr.EndPointFactory;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.ISoapHttpEndpoint;
import com.lorvemex.core.wsdl.ApplicationHomeWSDLLocator;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUICallWebProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIWebServiceActionDef;
import com.lorvemex.coreUI.processes.remote.IProcessService;
import com.lorvemex.coreUI.processes.remote.RemoteProcessServiceProxy;

import java.util.Iterator;

import javax.wsdl.Definition;

@Inputs({
	@Input(name="lorvemex.coreUI.ExecuteProcessId", type=String.class),
	@Input(name="lorvemex.coreUI.ExecuteProcessInputData", type=IApplicationProcessData.class),
	@Input(name="lorvemex.coreUI.ExecutionEndpointReference", type=IEndpointReference.class),
	@Input(name="lorvemex.coreUI.TimeoutSecs", type=Integer.class),
	@Input(name="lorvemex.coreUI.SerializableInputsOnly", type=Boolean.class),
	@Input(name="lorvemex.coreUI.ExceptionOnTimeout", type=Boolean.class)
	})
@Outputs({
	@Output(name="lorvemex.coreUI.ProcessOutcome", type=ApplicationProcessOutcome.class),
	@Output(name="lorvemex.coreUI.ExecuteProcessOutputData", type=IApplicationProcessData.class)
})
@Outcomes({})

public class UICallWebProcessAction extends UICallProcessAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	// Operation name that invokeWebService calls on the SOAP endpoint.
	private static final String EXECUTE_METHOD = "execute";
	private static final String CALL_WEB_PROCESS_THREAD_NAME = "Call Web Process Action";

	// Input key: when true, setData copies only values that XMLBindingUtils.checkSerializable
	// accepts; missing means false, so every input is copied.
	public static final String SERIALIZABLE_INPUTS_ONLY = "lorvemex.coreUI.SerializableInputsOnly";

	// Input key deciding whether a timed call that runs out of time throws; execute defaults it to
	// TRUE when absent.
	public static final String EXCEPTION_ON_TIMEOUT_DATA_NAME = "lorvemex.coreUI.ExceptionOnTimeout";
	public static final IApplicationProcessDataType EXCEPTION_ON_TIMEOUT_DATA =
			new ApplicationProcessDataType(EXCEPTION_ON_TIMEOUT_DATA_NAME, Boolean.class.getName());
	
	// Reset and resolved on every execute call; invokeService chooses SOAP or RMI from its runtime
	// type.
	private IEndpointReference endpointReference = null;
	// Set from the WSDL at the definition's service definition URL, only when that URL is
	// non-empty.
	private Definition def = null;
	// Built by execute before invocation and read by both invoke methods, including from
	// InvokeThread.
	private IInvokeProcessServiceMessage message;
	// Written either directly by execute or by InvokeThread; still null after timedInvoke means
	// the call did not finish in time.
	private IInvokeProcessServiceResponse response = null;
	// Failure caught on InvokeThread, rethrown by timedInvoke on the calling thread.
	private Throwable responseException = null;
	private Thread invokeThread= null;
	// Monitor the worker thread notifies so timedInvoke can stop waiting early.
	private Object invokeThreadNotify = new Object();
	
	// Derived per call from the input and view data and passed into the web service invocation
	// parameters.
	private String userId=null;
	private String deviceId=null;


	private static Logger log = Logger.getLogger(UICallWebProcessAction.class.getName());

	public IApplicationProcessOutcome execute(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
			ApplicationProcessException {
		
		// A definition of any other type is rejected before the cast below.
		if( (getDefinition() != null) && (!(getDefinition() instanceof IUICallWebProcessActionDef)) ){
			throw new UIProcessException("InvalidDefinitionType", "Invalid action definition: " + getDefinition().getClass().getName()); //$NON-NLS-1$
		}
		
		IUICallWebProcessActionDef actionDef = (IUICallWebProcessActionDef) getDefinition();

		String processId = (String)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.ExecuteProcessId");
		
		String extensionPoint = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.EXTENSION_POINT_ID_DATA);
		
		// A non-empty process id in the input data wins; a missing or empty one falls back to the
		// definition's.
		if(StringUtils.isEmpty(processId)) {
			processId = actionDef.getExecuteProcessId();
		}
		
		Boolean serializableInputs = (Boolean)UIActionFunctions.getOptionalDataItem(inputData, SERIALIZABLE_INPUTS_ONLY);
		
		
		serializableInputs = (serializableInputs == null) ? false : serializableInputs.booleanValue();

		String wsdlPath = null;

		String serviceLocationUrl = null;
		
		userId = WebServicesUtil.getUserId(inputData,getProcessViewData());
		deviceId= WebServicesUtil.getDeviceId(inputData,getProcessViewData());
		// Cleared so an endpoint resolved by an earlier call on this instance is not reused.
		endpointReference = null;

		if( inputData.containsNotNullData("lorvemex.coreUI.ExecutionEndpointReference")){

			IEndpointReference endpoint = (IEndpointReference) inputData.getData("lorvemex.coreUI.ExecutionEndpointReference");
			// Only SOAP/HTTP and RMI endpoints from the input are taken; any other type is
			// ignored, which leaves endpointReference null so the definition's URLs are used. A
			// SOAP endpoint also supplies serviceLocationUrl for the log messages.
			if(endpoint instanceof ISoapHttpEndpoint){
				endpointReference = endpoint;
				serviceLocationUrl = ((ISoapHttpEndpoint)endpointReference).getUrl();
			} else if(endpoint instanceof IRMIEndpoint){
				endpointReference = endpoint;
			}
		}
		
		if(endpointReference == null) {
	
			wsdlPath = actionDef.getServiceDefinitionUrl();
			serviceLocationUrl = actionDef.getServiceLocationUrl();
		}
		
		// With no endpoint at all, the NO_ENDPOINT_FOUND fallback runs the process locally through
		// super.execute; every other option throws.
		if((endpointReference == null) && (StringUtils.isEmpty(serviceLocationUrl))) {
			if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NO_ENDPOINT_FOUND) {
				return super.execute(inputData,outputData);
			}else{
				throw new UIProcessException("ErrorRunningRemoteProcess", "Error running remote process. No endpoint defined. Action:" + getDefinition().getActionID() + " Process:" + getState().getProcess().getProcessID()); //$NON-NLS-1$
			}
		}
			

		// A timeout of zero or less means a plain synchronous call with no time limit.
		int timeout = 0;
		if( inputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_SECS)){

			timeout = (Integer)inputData.getData(CoreUIDataTypes.TIMEOUT_SECS);
		}


		boolean exceptionOnTimeout = UIActionFunctions.getOptionalDataItem(inputData, EXCEPTION_ON_TIMEOUT_DATA, Boolean.TRUE);
		
		try {
			if(endpointReference == null) {
				if (StringUtils.notEmpty(wsdlPath)) {
					def = WSDLUtils.readWsdl(null, new ApplicationHomeWSDLLocator(null, wsdlPath, getClass().getClassLoader()));
				}
				// The endpoint is built from the definition's service location URL only when none
				// came from the input.
				endpointReference = EndPointFactory.getInstance().getEndPoint(serviceLocationUrl);
			}
			
			try {
				message = new InvokeProcessServiceMessage();		
				// setData flattens nested ExecuteProcessInputData into the message and skips the
				// endpoint reference and the process id.
				setData(message, inputData, serializableInputs);
				message.setProcessId(processId);
				message.setExtensionPoint(extensionPoint);

				// Keeps the endpoint reference out of the data sent to the remote process.
				if(message.getInputData().containsNotNullData("lorvemex.coreUI.ExecutionEndpointReference")) {
					message.getInputData().removeData(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA);
				}

	
				if( timeout > 0){
					// Seconds become milliseconds, e.g. a TimeoutSecs of 30 gives 30000.
					timedInvoke(timeout * 1000, exceptionOnTimeout);
				}else{
					response = invokeService();
				}
				
				// A null response yields TIMEOUT_OUTCOME, e.g. when timedInvoke runs out of time
				// with exceptionOnTimeout false.
				if(response != null) {
				
					// All remote outputs are merged first; the outcome and the grouped output item
					// are added only if the response did not already supply them.
					outputData.addAll(response.getOutputData());
					
					if(!outputData.containsNotNullData(CoreUIDataTypes.PROCESS_OUTCOME_DATA)) {
						outputData.setData(CoreUIDataTypes.PROCESS_OUTCOME_DATA, response.getOutcome());
					}
					
					if(!outputData.containsNotNullData("lorvemex.coreUI.ExecuteProcessOutputData")) {
						// The response outputs are copied again into one nested data set, so
						// callers can read all remote results under a single item.
						IApplicationProcessData executeOutputData = new ApplicationProcessData();
		
						for(Iterator<IApplicationProcessDataType> typeIter = response.getOutputData().iterator(); 
						typeIter.hasNext();){
		
							IApplicationProcessDataType type = typeIter.next();
							Object dataObj = response.getOutputData().getData(type);						
		
							executeOutputData.setData(type, dataObj);
						}
		
						outputData.setData(CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA, executeOutputData);
					}
					
					return response.getOutcome();
					
				} else return CoreUIOutcomes.TIMEOUT_OUTCOME;

			}catch(WebServiceInvocationException e){
				// A fault with exactly one part that is an Exception: under fallback NONE that
				// exception itself is thrown, and the outer catch passes on a UIProcessException
				// and wraps anything else.
				if( (e.getFaultData() != null) && 
					(e.getFaultData().getParts().size() == 1) &&
					(e.getFaultData().getParts().values().iterator().next() instanceof Exception)){
					
					if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
						throw (Exception)e.getFaultData().getParts().values().iterator().next();
					}else{
						log.log(800, "Error running remote process:" +getDefinition().getActionID()+ " Process:" + getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl,e ); //$NON-NLS-1$
					}

				}else{
					// Other faults are wrapped in a plain Exception, which the outer catch wraps
					// again in UIProcessException.
					if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
						throw new Exception(e);
					}else{
						log.log(800, "Error running remote process:" +getDefinition().getActionID()+ " Process:" + getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl,e ); //$NON-NLS-1$
					}
				}
			}catch(ApplicationProcessException e) {
				if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
					throw e;
				}else{
					log.log(800, "Error running remote process:" +getDefinition().getActionID()+ " Process:" + getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl,e ) ; //$NON-NLS-1$
				}
			}catch(Throwable t){
				
				// This also catches the UIProcessException that timedInvoke throws on timeout, so
				// under NONE it arrives wrapped in a new UIProcessException.
				if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
					throw new UIProcessException(t, "ErrorRunningAction", "Failed to execute Invoke Web Service Action"); //$NON-NLS-1$ //$NON-NLS-2$
				}else{
					log.log(800, "Error running remote process:" +getDefinition().getActionID()+ " Process:" + getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl,t ); //$NON-NLS-1$
				}
			}
			
			// Reached only after a failure was logged, that is, when the fallback is not NONE.
			// CANNOT_CONNECT runs the process locally, and any other option, e.g.
			// NO_ENDPOINT_FOUND, throws.
			if(actionDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.CANNOT_CONNECT) {
				return super.execute(inputData,outputData);
			}else{
				throw new UIProcessException("ErrorRunningRemoteProcess", "Error running remote action:" +getDefinition().getActionID()+ " Process:" + getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl); //$NON-NLS-1$
			}
		} catch (UIProcessException e) {
			// A UIProcessException, including one from super.execute, passes through unwrapped.
			throw e;
		} catch (Exception e) {
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to execute Web Process Action"); //$NON-NLS-1$ //$NON-NLS-2$ ;
		}
	}

	protected IInvokeProcessServiceResponse invokeService() throws WebServiceInvocationException, ApplicationProcessException {
		
		// Transport is chosen by the endpoint's type; any type other than these two fails with
		// ApplicationProcessException.
		if(endpointReference instanceof IServiceEndpointReference) {
			return invokeWebService();
		} else if(endpointReference instanceof IRMIEndpoint) {
			return invokeRMIService();
		} else {
			throw new ApplicationProcessException("RemoteInvocationError", "Unsupported endpoint specified for remote call."); //$NON-NLS-1$
		}

	}
	
	protected IInvokeProcessServiceResponse invokeWebService() throws WebServiceInvocationException {
		// Calls the execute operation synchronously with the message as its only argument,
		// unwrapped, over the SOAP binding; the first result element is taken as the response.
		Wsdl11EprWsifServiceInvoker invoker = new OptimisedWsdl11EprWsifServiceInvoker();
		Object[] result = invoker.invokeInputOutputSync(
			new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
				.setDeviceId(deviceId)
				.setUserId(userId)
				.setEpr((IServiceEndpointReference) endpointReference)
				.setOperationName(EXECUTE_METHOD)
				.setArguments(new Object[]{message})
				.setClassloader(this.getClass().getClassLoader())
				.setUseWrappedMessaging(false)
				.setTransportType("http://schemas.xmlsoap.org/wsdl/soap/")
				.build()
		);
		return (IInvokeProcessServiceResponse) result[0];
	}
	
	protected IInvokeProcessServiceResponse invokeRMIService() throws ApplicationProcessException {
		// RMI endpoints go through a proxy that implements IProcessService.
		IProcessService service = new RemoteProcessServiceProxy((IRMIEndpoint)endpointReference);
		return service.invokeProcess(message);
	}

	// Runs invokeService on a daemon InvokeThread, so a hung call does not keep the JVM alive, and
	// waits until a response, an error or the time limit. On timeout the worker is interrupted but
	// not joined, and the method either throws or returns with response still null.
	protected void timedInvoke(int timeoutMs, boolean exceptionOnTimeout) throws Throwable {
		response = null;
		responseException = null;
		invokeThread = new InvokeThread();
		invokeThread.setDaemon(true);
		invokeThread.start();

		long startTime = System.currentTimeMillis();

		while( (response == null) && 
				(responseException == null) &&
				(!DateUtils.testTimeout(startTime,System.currentTimeMillis(), timeoutMs))){

			try{
				synchronized (invokeThreadNotify) {
					if(response == null){
						// Each wait lasts at most 500 ms, so the loop re-tests the timeout and the
						// error at least that often; when the worker fails, only this cap ends the
						// wait, since the check above looks only at response.
						invokeThreadNotify.wait(500);
					}
				}
			}catch(InterruptedException e){}
			 
		}

		// The worker's failure is rethrown here on the caller's thread.
		if(responseException != null) throw responseException;

		if(response == null){
			invokeThread.interrupt();
			
			if(exceptionOnTimeout) {
				throw new UIProcessException("ErrorRunningRemoteAction", "Remote action timed out:"); //$NON-NLS-1$
			}
			
		}
	}

	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return new IApplicationProcessOutcome[]{};
	}

	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[]{};
	}

	protected IApplicationProcessDataType[] getOutputTypes() {
		return new IApplicationProcessDataType[]{};
	}

	// Inner, non-static class, so run writes the enclosing action's response and responseException
	// fields.
	public class InvokeThread extends Thread {

		public InvokeThread() {
			super(CALL_WEB_PROCESS_THREAD_NAME);
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			try{
				response = invokeService();
			}catch(Throwable t){
				responseException = t;
			}
			// Notifies after storing the result or error so timedInvoke can stop waiting early.
			synchronized (invokeThreadNotify) {
				invokeThreadNotify.notifyAll();
			}
		}
	}

	/**
	 * Sets child data of message
	 * 
	 * serializableInputsOnly - set to true to filter out any non serializable data
	 * 
	 * @param message
	 * @param data
	 * @param serializableInputsOnly
	 * @throws ApplicationProcessException
	 */
	private void setData(IInvokeProcessServiceMessage message, IApplicationProcessData data, boolean serializableInputsOnly) throws ApplicationProcessException {
		
		// Recursive: items inside a nested ExecuteProcessInputData end up at the top level of the
		// message input, not as a nested set.
		for(Iterator<IApplicationProcessDataType> typeIter = data.iterator(); 
			typeIter.hasNext();){

			IApplicationProcessDataType type = typeIter.next();

			if(CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA.equals(type)) {

				// Assumes the nested item holds an IApplicationProcessData; anything else fails
				// the cast with ClassCastException.
				setData(message, (IApplicationProcessData)data.getData(type), serializableInputsOnly);
			} else if(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA.equals(type) ||
					CoreUIDataTypes.EXECUTE_PROCESS_ID_DATA.equals(type)){
				// not passed on to the remote process
			} else{
				Object dataObj = data.getData(type);						
				if (!serializableInputsOnly)
					message.getInputData().setData(type, dataObj);
				else {
					// Values that fail the check are dropped without notice.
					if (XMLBindingUtils.checkSerializable(dataObj))
						message.getInputData().setData(type, dataObj);
				}
			}
		}
	

	}	

}
