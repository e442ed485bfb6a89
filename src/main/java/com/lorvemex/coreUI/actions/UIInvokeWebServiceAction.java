/*
 * Runs a web service operation for a UI process and stores the reply under the output parameter
 * named by the action definition. execute checks the definition, then reads the endpoint, timeout,
 * caching flag and operation name from the input data. It builds the message arguments from the
 * definition's input parameter names. With a positive timeout the call runs on an InvokeThread
 * while the action thread polls for it; otherwise invoke runs on the caller's thread. The worker
 * and the waiting thread share the response, responseException and complete fields and the
 * invokeThreadNotify monitor, and each timed call reuses these instance fields.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.WebServicesUtil;
import com.lorvemex.core.webService.CachingOptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.OptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.WebServiceInvocationParameters;
import com.lorvemex.core.webService.Wsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.WebServiceConstants;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIInvokeWebServiceActionDef;

import java.util.List;

/**
 * Action which invokes an operation on a web service endpoint, optionally
 * waiting for the response with a timeout.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.EndpointReference", type=IEndpointReference.class),
	@Input(name="lorvemex.coreUI.TimeoutSecs", type=Integer.class),
	@Input(name="lorvemex.coreUI.OperationName", type=String.class),
	@Input(name=UIInvokeWebServiceAction.ALLOW_CACHING_DATA_NAME, type=Boolean.class),
	@Input(name="lorvemex.coreUI.DeviceId", type=String.class),
	@Input(name="lorvemex.coreUI.UserId", type=String.class)
	})
@Outputs({})
@Outcomes("Success")
public class UIInvokeWebServiceAction extends UIBuiltInAction
{
	private static final long serialVersionUID = 1L;
	
	// Name given to every InvokeThread, so this action's worker threads can be told apart in
	// thread dumps.
	private static final String INVOKE_WEB_SERVICE_THREAD_NAME = "Invoke Web Service Action";
	// Worker for the current timed call; timedInvoke replaces it on each call and interrupts it
	// when the wait runs out.
	private InvokeThread invokeThread;
	// Set by the worker thread in its finally block and polled by timedInvoke without a lock; it
	// is cleared by timedInvoke before each new worker thread is started.
	private boolean complete;
	// Monitor the worker notifies once its call returns or fails, waking timedInvoke from its
	// bounded wait.
	private Object invokeThreadNotify = new Object();
	// Throwable raised by the worker's invoke; timedInvoke clears it before each start and
	// rethrows it after the wait.
	private Throwable responseException;
	// Result of the last invocation, assigned either in execute or by the worker, and then read by
	// execute to fill the output parameter.
	private Object response;
	
	// Caller identity resolved on each execute and read by invoke, including when invoke runs on
	// the worker thread.
	private String deviceId = null;
	private String userId = null;
	
	/**
	 * The name of the input used to define whether the invocation can reuse cached WSDL
	 * Data type: {@link Boolean}
	 */
	public static final String ALLOW_CACHING_DATA_NAME = "lorvemex.coreUI.AllowCaching";
	// Data type descriptor that pairs the caching input name with Boolean's class name.
	public static final IApplicationProcessDataType ALLOW_CACHING_DATA = new ApplicationProcessDataType(ALLOW_CACHING_DATA_NAME, Boolean.class.getName());
	
	/**
	 * Gathers the input parameters named by the definition, invokes the web service operation
	 * and puts any response into the output parameter.
	 */
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    	throws UIProcessException, ApplicationProcessException
    {
    	// The definition must exist and be an IUIInvokeWebServiceActionDef, because the operation,
    	// parameter names and wrapping flag all come from it.
    	IUIActionDef uiActionDef = this.getDefinition();
    	if (uiActionDef == null) throw new NullPointerException("Action definition set to null");
    	if (!(uiActionDef instanceof IUIInvokeWebServiceActionDef))
    	{
    		throw new UIProcessException("CouldNotLoadActionDefinition", "Incorrect Actition Definition found: "+uiActionDef+" Required an instance of:"+IUIInvokeWebServiceActionDef.class.getName());
    	}
    	userId = WebServicesUtil.getUserId(inputData, getProcessViewData());
    	deviceId = WebServicesUtil.getDeviceId(inputData, getProcessViewData());
    	
    	// The endpoint is required and must be a service endpoint reference; any other kind ends
    	// the action with an InvalidData error before anything is invoked.
    	IEndpointReference tempEpr = (IEndpointReference)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.EndpointReference");
    	IServiceEndpointReference epr = null;
    	if(tempEpr instanceof IServiceEndpointReference){
    		epr = (IServiceEndpointReference) tempEpr;
    	}else{
    		throw new UIProcessException("InvalidData", "Endpoint reference supplies is not an instance if IServiceEndpointReference");
    	}
    	IUIInvokeWebServiceActionDef actionDef = (IUIInvokeWebServiceActionDef)uiActionDef;
    	
    	// Zero is the default when the input is absent or null; zero or a negative value selects
    	// the untimed call on this thread. For example, 30 seconds is passed to timedInvoke as 30
    	// * 1000 = 30000 ms.
    	int timeout = 0;
    	if (inputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_SECS))
    	{
    		timeout = ((Integer)inputData.getData(CoreUIDataTypes.TIMEOUT_SECS)).intValue();
    	}
    	
    	boolean allowCaching = false;
    	if (inputData.containsNotNullData(ALLOW_CACHING_DATA_NAME))
    	{
    		// is caching allowed? (defaults to false, only used if specified)
    		allowCaching = ((Boolean)inputData.getData(ALLOW_CACHING_DATA_NAME)).booleanValue();
    	}
    	
    	// An operation name from the input takes precedence; an absent one, or one
    	// StringUtils.isEmpty rejects, falls back to the definition. If that is empty too, the
    	// action fails with InvalidData.
    	String operationName = null;
    	if (inputData.containsNotNullData("lorvemex.coreUI.OperationName")){
    		operationName = (String)inputData.getData("lorvemex.coreUI.OperationName");
    	}
    	if (StringUtils.isEmpty(operationName)){
    		operationName = actionDef.getOperation();
    	}
    	if (StringUtils.isEmpty(operationName)) throw new UIProcessException("InvalidData", "Definition does not have the operation name");
    	try {
    		
			// The inner try converts invocation faults. The outer try passes UIProcessException
			// through unchanged, including the timeout error from timedInvoke, and wraps every
			// other Throwable as ErrorRunningAction.
			try {
				// Call with all the input parameters;
				List<String> valueDefs = actionDef.getInputParameters();
				// Arguments follow the order of the definition's input parameter names, and each
				// slot holds whatever getOptionalDataItem returns for its key, so a missing item
				// does not shift later arguments. For names [a, b] the array is {value of a, value
				// of b}; a null list gives an empty array.
				Object[] messageParams = null;
				if(valueDefs != null){
					messageParams = new Object[valueDefs.size()];
					int i = 0;
					for(String key : valueDefs){
						Object valueObj = UIActionFunctions.getOptionalDataItem(inputData, key);
						messageParams[i++] = valueObj;
					}
				}else{
					messageParams = new Object[]{};
				}
				
				String outputParamID = actionDef.getOutputParameter();
				// The operation is treated as request-response only when the definition names an
				// output parameter; otherwise the input-only call is made.
				boolean expectResponse = StringUtils.notEmpty(outputParamID);
				if (timeout > 0){
					timedInvoke(timeout * 1000, epr, operationName, messageParams, actionDef.isInvokeWrapped(), expectResponse, allowCaching);
				} else {
					response = invoke(epr, operationName, messageParams, actionDef.isInvokeWrapped(), expectResponse, allowCaching);
				}
				// Both branches leave the result in the response field: timedInvoke through the
				// worker thread, the untimed branch by direct assignment.
				outputData.put(outputParamID, response);
				
			} catch (WebServiceInvocationException e) {
				// A fault with exactly one part that is itself an Exception is rethrown as that
				// exception, so a UIProcessException part passes through unchanged and any other
				// is wrapped as ErrorRunningAction. Any other fault is first wrapped in a plain
				// Exception.
				if (e.getFaultData() != null 
						&& e.getFaultData().getParts().size() == 1 
						&& e.getFaultData().getParts().values().iterator().next() instanceof Exception){
					throw (Exception) e.getFaultData().getParts().values().iterator().next();
				}
				throw new Exception(e);
			}
		} catch (UIProcessException e) {
			throw e;
		} catch (Throwable t){
			throw new UIProcessException(t, "ErrorRunningAction", "Failed to execute Invoke Web Service Action");
		}

    	return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

	/**
	 * Invoke the web service, returning the first result part if a response is expected.
	 * @throws WebServiceInvocationException
	 */
	protected Object invoke(IServiceEndpointReference epr, String operationName, Object[] messageParams, boolean invokeWrapped, boolean expectResponse, boolean allowCaching) throws WebServiceInvocationException {
		// A new invoker is built on every call, and the caching variant is used only when the
		// caller allowed caching.
		Wsdl11EprWsifServiceInvoker invoker = allowCaching ?
				new CachingOptimisedWsdl11EprWsifServiceInvoker() : new OptimisedWsdl11EprWsifServiceInvoker();
		if (expectResponse) {
			// The request-response path sends the device and user ids, uses the SOAP over HTTP
			// transport and sets wrapped messaging to false regardless of invokeWrapped.
			Object[] result = invoker.invokeInputOutputSync(
					new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
					.setDeviceId(deviceId)
					.setUserId(userId)
					.setEpr(epr)
					.setOperationName(operationName)
					.setArguments(messageParams)
					.setClassloader(getClass().getClassLoader())
					.setUseWrappedMessaging(false)
					.setTransportType(WebServiceConstants.BindingMnemonic.SOAP_HTTP.transportUri)
					.build()
					);
			// Only the first returned part is kept; an empty result gives null.
			if (result.length > 0){
				return result[0];
			}
			return null;
		}
		// The input-only path passes invokeWrapped and the endpoint's binding namespace, and
		// returns null.
		invoker.invokeInputOnly(null, epr, operationName, messageParams, getClass().getClassLoader(), invokeWrapped, epr.getBindingNamespace());
		return null;
	}

	/**
	 * Invoke the web service and throw an exception on timeout
	 * @throws Throwable
	 */
	protected void timedInvoke(int timeoutMs, IServiceEndpointReference epr, String operationName, Object[] messageParams, boolean invokeWrapped, boolean expectResponse, boolean allowCaching) throws Throwable {
		// Both the flag and the error are cleared before the worker starts, so a previous call's
		// values cannot end this wait early or be rethrown.
		complete = false;
		responseException = null;
		invokeThread = new InvokeThread(epr, operationName, messageParams, invokeWrapped, expectResponse, allowCaching);
    	// Marked as a daemon, so a worker still blocked in a call after a timeout does not keep
    	// the JVM from exiting.
    	invokeThread.setDaemon(true);
    	invokeThread.start();
    	
    	long startTime = System.currentTimeMillis();
    	// The loop ends when the worker has finished or when DateUtils.testTimeout reports that
    	// timeoutMs has elapsed since startTime. Each wait is capped at 500 ms, so completion is
    	// noticed within one poll even without a notify, and an InterruptedException just leads to
    	// another check.
    	while(!complete && !DateUtils.testTimeout(startTime, System.currentTimeMillis(), timeoutMs))
    	{
    		try {
    			synchronized (invokeThreadNotify) {
        			if (!complete){
            			invokeThreadNotify.wait(500);
            		}
				}
			} catch (InterruptedException e) {
			}
    	}
    	
    	// A worker error is checked before the timeout and rethrown as is, even when the wait also
    	// ran out.
    	if (responseException != null){
    		throw responseException;
    	}
    	
    	// On timeout the worker is interrupted but not waited for, and the caller gets an
    	// ErrorRunningRemoteAction error.
    	if (!complete) {
    		invokeThread.interrupt();
        	// throw process exception for timeout.
    		throw new UIProcessException("ErrorRunningRemoteAction", "Remote action timed out:");
    	}
	}
	    
    /**
     * The thread used to invoke the service request.  This allows the system to timeout waiting for the response.
     */
    public class InvokeThread extends Thread
    {
    	/**
    	 * Call arguments captured at construction and handed to invoke on the worker thread.
    	 */
    	private IServiceEndpointReference epr;
    	private String operationName;
    	private Object[] messageParams;
    	private boolean invokeWrapped;
    	private boolean expectResponse;
    	private boolean allowCaching;
    	
    	public InvokeThread(IServiceEndpointReference epr, String operationName, Object[] messageParams, boolean invokeWrapped, boolean expectResponse, boolean allowCaching) {
			super(INVOKE_WEB_SERVICE_THREAD_NAME);
			this.epr = epr;
			this.operationName = operationName;
			this.messageParams = messageParams;
			this.invokeWrapped = invokeWrapped;
			this.expectResponse = expectResponse;
			this.allowCaching = allowCaching;
		}
    	
    	@Override
    	public void run()
    	{
    		// The finally block sets complete whether invoke succeeded or threw, which ends the
    		// polling loop in timedInvoke.
    		try 
    		{
    			
    			try
        		{
        			// Fills the shared response field that execute reads after timedInvoke
        			// returns.
        			response = invoke(epr, operationName, messageParams, invokeWrapped, expectResponse, allowCaching);
        		}
        		catch(Throwable t)
        		{
        			// keep the exception so the waiting thread can rethrow it
        			responseException = t;
        		}
        		
        		// Wakes the waiting thread; complete is set only afterwards, in the finally block.
        		synchronized(invokeThreadNotify)
        		{
        			invokeThreadNotify.notifyAll();
        		}
        	} 
    		finally 
    		{
    			// complete
    			complete = true;
    		}
    	}
    }

	// Success is the only outcome returned; failures leave execute as exceptions.
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
	}

	// Declares no input types through this method.
	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[0];
	}

	// Declares no output types through this method.
	protected IApplicationProcessDataType[] getOutputTypes() {
		return new IApplicationProcessDataType[0];
	}

}
