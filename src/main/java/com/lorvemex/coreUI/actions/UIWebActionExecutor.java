/*
 * Runs an action definition on a remote service rather than locally. The endpoint comes from the
 * ExecutionEndpointReference input (SOAP over HTTP or RMI) or, failing that, from the definition's
 * service URLs. execute resolves the endpoint into instance fields and copies the input into XML
 * process data. It then calls invokeService directly or, when TimeoutSecs is positive, through
 * timedInvoke, which starts InvokeThread and waits on invokeThreadNotify for a response or an
 * exception. The remote output and outcome become this action's result, and on failure the
 * definition's fallback option chooses between rethrowing, running the inherited local execute, or
 * raising ErrorRunningRemoteAction.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IInvokeActionOutput;
import com.lorvemex.core.application.process.IInvokeActionRequest;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.InvokeActionRequest;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.WSDLUtils;
import com.lorvemex.core.utilities.WebServicesUtil;
import com.lorvemex.core.webService.OptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.WebServiceInvocationParameters;
import com.lorvemex.core.webService.Wsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.epr.EndPointFactory;
import com.lorvemex.core.webService.epr.IRMIEndpoint;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.ISoapHttpEndpoint;
import com.lorvemex.core.webService.epr.WebServiceConstants;
import com.lorvemex.core.wsdl.ApplicationHomeWSDLLocator;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUICallWebServiceActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIWebServiceActionDef;
import com.lorvemex.coreUI.processes.remote.IProcessService;
import com.lorvemex.coreUI.processes.remote.RemoteProcessServiceProxy;

import javax.wsdl.Definition;

/**
 * Parent class for UIActionExecutors that need to be able to execute a web
 * service action.
 * <p>
 * Will use either a supplied endpoint or the definition's service URL to run a
 * web service at a remote location.
 *
 *
 */
@Inputs({
        // Both inputs are optional and control only where and how long the call runs. execute
        // strips them from the data sent to the remote side.
        @Input(name = "lorvemex.coreUI.ExecutionEndpointReference", type = IEndpointReference.class),
        @Input(name = "lorvemex.coreUI.TimeoutSecs", type = Integer.class)
})
@Outputs({
})
@Outcomes({
})
public class UIWebActionExecutor extends UIActionExecutor {

    private static final long serialVersionUID = 1L;

    // Name of the remote operation that every SOAP call invokes, with the definition and XML input
    // data as its arguments.
    private static final String INVOKE_ACTION_METHOD = "invokeAction";

    private static final String WEB_ACTION_EXECUTOR_THREAD_NAME = "Web Action Excecutor";

    // Per-call state. Each execute overwrites these fields, and the invoke methods and
    // InvokeThread read them rather than taking parameters.
    private IUICallWebServiceActionDef webServiceDef = null;
    private IEndpointReference endpointReference = null;
    private Definition def = null;
    private IXMLApplicationProcessData xmlInputData;
    // Written by InvokeThread and read by the polling loop in timedInvoke, or set directly by
    // execute when there is no timeout.
    private IInvokeActionOutput response = null;
    private Throwable responseException = null;
    private Thread invokeThread = null;
    // Monitor shared by timedInvoke and InvokeThread. The thread notifies on it once response or
    // responseException has been set.
    private Object invokeThreadNotify = new Object();
    private String userId = null;
    private String deviceId = null;

    private static Logger logger = Logger.getLogger(UIWebActionExecutor.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        String serviceDefinitionUrl = null;
        String serviceLocationUrl = null;

        // Only a call-web-service definition carries the service URLs, class name and fallback
        // option used below. Any other definition type fails immediately.
        if (this.getDefinition() instanceof IUICallWebServiceActionDef) {
            this.webServiceDef = (IUICallWebServiceActionDef) this.getDefinition();
        } else {
            throw new UIProcessException("ErrorRunningRemoteAction",
                    "Invalid action definition. Needs ICallWebServiceActionDef. Found: " + this.getDefinition()
                            + " In action:" + this.getDefinition().getActionID() + " Process:"
                            + this.getState().getProcess().getProcessID());
        }

        // Cleared first because a previous call's endpoint would otherwise stay in the field and
        // make the null check below skip the definition's URLs.
        this.endpointReference = null;
        // -- see if we are being told an endpoint to use
        if (inputData.containsNotNullData(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA)) {
            IEndpointReference endpoint = (IEndpointReference) inputData.getData(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA);

            // Only SOAP/HTTP and RMI endpoints are taken. Any other type leaves the field null, so
            // the definition's URLs are used instead. An RMI endpoint leaves serviceLocationUrl
            // null.
            if (endpoint instanceof ISoapHttpEndpoint) {
                this.endpointReference = (ISoapHttpEndpoint) endpoint;
                serviceLocationUrl = ((ISoapHttpEndpoint) this.endpointReference).getUrl();
            } else if (endpoint instanceof IRMIEndpoint) {
                this.endpointReference = (IRMIEndpoint) endpoint;
            }
        }

        // -- otherwise we have to use the definition
        if (this.endpointReference == null) {
            serviceDefinitionUrl = this.webServiceDef.getServiceDefinitionUrl();
            serviceLocationUrl = this.webServiceDef.getServiceLocationUrl();
        }

        // No usable target was found. Only the NO_ENDPOINT_FOUND option runs the action locally
        // through the inherited execute; every other option raises ErrorRunningRemoteAction.
        if ((this.endpointReference == null) && StringUtils.isEmpty(serviceLocationUrl)) {
            if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NO_ENDPOINT_FOUND) {
                // -- run the local option
                return super.execute(inputData, outputData);
            }

            // -- if we wanted to run this remotely i.e. there was no local option
            // then this is an exception.
            throw new UIProcessException("ErrorRunningRemoteAction",
                    "Error running remote action. No endpoint or service URL defined. Action:"
                            + this.getDefinition().getActionID() + " Process:"
                            + this.getState().getProcess().getProcessID());
        }

        // Zero, or an absent or non-positive value, means no limit: the call runs on the current
        // thread. For example, TimeoutSecs 5 becomes timedInvoke(5000).
        int timeout = 0;
        if (inputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_SECS)) {
            timeout = (Integer) inputData.getData(CoreUIDataTypes.TIMEOUT_SECS);
        }

        Logger processLogger = null;

        // The per-process logger is created only with debug enabled. Leaving it null is what
        // suppresses the output logging after the call.
        if (logger.isDebugEnabled()) {
            // -- Create debugging logger named after the process
            String processID = UIProcess.convertToLoggerName(this.getProcess().getProcessID());
            processLogger = Logger.getLogger(processID);

            // -- log our inputs
            processLogger.log(300, " > Action Inputs  for '" + this.getDefinition().getActionID() + "' are "
                    + ((inputData != null) ? inputData.toString() : "[]"));
        }

        try {
            // Builds the endpoint from the definition only when none was supplied. The WSDL is
            // read into def only when a definition URL is given, and the endpoint itself comes
            // from the location URL.
            if (this.endpointReference == null) {
                if (StringUtils.notEmpty(serviceDefinitionUrl)) {
                    this.def = WSDLUtils.readWsdl(null,
                            new ApplicationHomeWSDLLocator(null, serviceDefinitionUrl, this.getClass().getClassLoader()));
                }

                this.endpointReference = EndPointFactory.getInstance().getEndPoint(serviceLocationUrl);
            }

            // Works on a copy so that removing the local control entries below leaves the caller's
            // inputData untouched.
            this.xmlInputData = new XMLApplicationProcessData();
            this.xmlInputData.addAll(inputData);

            // -- remove data entities that should not be passed
            if (this.xmlInputData.containsNotNullData("lorvemex.coreUI.ExecutionEndpointReference")) {
                this.xmlInputData.removeData(CoreUIDataTypes.EXECUTION_ENDPOINT_REFERENCE_DATA);
            }
            if (this.xmlInputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_SECS)) {
                this.xmlInputData.removeData(CoreUIDataTypes.TIMEOUT_SECS);
            }

            // -- get the user and device ids from the input or view data
            this.userId = WebServicesUtil.getUserId(inputData, this.getProcessViewData());
            this.deviceId = WebServicesUtil.getDeviceId(inputData, this.getProcessViewData());

            if (timeout > 0) {
                timedInvoke(timeout * 1000);
            } else {
                this.response = invokeService();
            }

            // The remote output is merged into the caller's output data, and the remote outcome
            // below becomes this action's outcome.
            outputData.addAll(this.response.getOutput());

            if (processLogger != null) {
                processLogger.log(300, " < Action Outputs for '" + this.getDefinition().getActionID()
                        + "' are " + ((outputData != null) ? outputData.toString() : "[]"));
                processLogger.log(300, " < Action Outcome for '" + this.getDefinition().getActionID() + "' is '"
                        + this.response.getOutcome().getName() + "'");
            }

            return this.response.getOutcome();
        } catch (WebServiceInvocationException e) {
            // if we had a UIprocess exception
            if ((e.getFaultData() != null) && (e.getFaultData().getParts().size() == 1)
                    && (e.getFaultData().getParts().values().iterator().next() instanceof UIProcessException)) {
                if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
                    throw (UIProcessException) e.getFaultData().getParts().values().iterator().next();
                }
                // With any other fallback option the error is only logged, and control falls
                // through to the fallback check after the try.
                logger.log(800,
                        "Error running remote action:" + this.getDefinition().getActionID() + " Process:"
                                + this.getState().getProcess().getProcessID() + "at remote location:"
                                + serviceLocationUrl, (Exception) e.getFaultData().getParts().values().iterator()
                                .next());
            } else {
                // Other invocation faults are wrapped when there is no fallback.
                if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
                    throw new UIProcessException(e);
                }
                logger.log(800,
                        "Error running remote action:" + this.getDefinition().getActionID() + " Process:"
                                + this.getState().getProcess().getProcessID() + "at remote location:"
                                + serviceLocationUrl, e);
            }
        } catch (UIProcessException e) {
            // Also catches the time-out error raised by timedInvoke.
            if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
                throw e;
            }
            logger.log(800,
                    "Error running remote action:" + this.getDefinition().getActionID() + " Process:"
                            + this.getState().getProcess().getProcessID() + "at remote location:"
                            + serviceLocationUrl, e);
        } catch (Throwable t) {
            // Catches everything else, such as the unsupported-endpoint
            // ApplicationProcessException from invokeService, and wraps it with the
            // ErrorRunningAction code.
            if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.NONE) {
                throw new UIProcessException(t, "ErrorRunningAction", "Failed to execute Invoke Web Service Action");
            }
            logger.log(800,
                    "Error running remote action:" + this.getDefinition().getActionID() + " Process:"
                            + this.getState().getProcess().getProcessID() + "at remote location:" + serviceLocationUrl,
                    t);
        }

        // Only reached after a logged failure. CANNOT_CONNECT runs the action locally; any other
        // non-NONE option, including NO_ENDPOINT_FOUND, ends in ErrorRunningRemoteAction.
        if (this.webServiceDef.getFallbackOption() == IUIWebServiceActionDef.FallbackOptions.CANNOT_CONNECT) {
            return super.execute(inputData, outputData);
        }

        throw new UIProcessException("ErrorRunningRemoteAction", "Error running remote action:"
                + this.getDefinition().getActionID() + " Process:" + this.getState().getProcess().getProcessID()
                + "at remote location:" + serviceLocationUrl);
    }

    // Dispatches on the endpoint type stored by execute. Service endpoint references go over SOAP
    // and RMI endpoints through the process-service proxy; anything else raises
    // RemoteInvocationError.
    protected IInvokeActionOutput invokeService(long timeoutMillis) throws WebServiceInvocationException,
            ApplicationProcessException {

        if (this.endpointReference instanceof com.lorvemex.core.webService.epr.IServiceEndpointReference) {
            return invokeWebService(timeoutMillis);
        } else if (this.endpointReference instanceof IRMIEndpoint) {
            return invokeRMIService();
        } else {
            throw new ApplicationProcessException("RemoteInvocationError",
                    "Unsupported endpoint specified for remote call.");
        }
    }

    // Untimed form that passes 0 as the timeout.
    protected IInvokeActionOutput invokeService() throws WebServiceInvocationException, ApplicationProcessException {
        return invokeService(0);
    }

    // NOTE: Timeout is currently client side only. A timeout will result in just the client
    // invokation thread being interrupted.
    protected IInvokeActionOutput invokeWebService() throws WebServiceInvocationException {
        Wsdl11EprWsifServiceInvoker invoker = (Wsdl11EprWsifServiceInvoker) new OptimisedWsdl11EprWsifServiceInvoker();

        // Calls the invokeAction operation synchronously over SOAP/HTTP with unwrapped messaging,
        // sending the definition and XML input data along with the user and device ids. The first
        // result element is the action output.
        Object[] result = invoker.invokeInputOutputSync(new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
                .setDeviceId(this.deviceId).setUserId(this.userId).setEpr((IServiceEndpointReference) this.endpointReference)
                .setOperationName(INVOKE_ACTION_METHOD).setArguments(new Object[] {this.webServiceDef, this.xmlInputData})
                .setClassloader(this.getClass().getClassLoader()).setUseWrappedMessaging(false)
                .setTransportType(WebServiceConstants.BindingMnemonic.SOAP_HTTP.transportUri).build());


        return (IInvokeActionOutput) result[0];
    }

    // NOTE: Timeout is currently client side only. A timeout will result in just the client
    // invokation thread being interrupted.
    protected IInvokeActionOutput invokeWebService(long timeoutMillis) throws WebServiceInvocationException {
        // Builds the same request as the no-argument form. timeoutMillis is not passed to the
        // invoker, so the only limit is the wait loop in timedInvoke.
        Wsdl11EprWsifServiceInvoker invoker = (Wsdl11EprWsifServiceInvoker) new OptimisedWsdl11EprWsifServiceInvoker();

        Object[] result = invoker.invokeInputOutputSync(new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
                .setDeviceId(this.deviceId).setUserId(this.userId).setEpr((IServiceEndpointReference) this.endpointReference)
                .setOperationName(INVOKE_ACTION_METHOD).setArguments(new Object[] {this.webServiceDef, this.xmlInputData})
                .setClassloader(this.getClass().getClassLoader()).setUseWrappedMessaging(false)
                .setTransportType(WebServiceConstants.BindingMnemonic.SOAP_HTTP.transportUri).build());


        return (IInvokeActionOutput) result[0];
    }

    protected IInvokeActionOutput invokeRMIService() throws ApplicationProcessException {
        // The RMI request names the action by the definition's class name and carries the XML
        // input data, not the definition itself.
        IProcessService service = new RemoteProcessServiceProxy((IRMIEndpoint) this.endpointReference);

        IInvokeActionRequest message = new InvokeActionRequest();
        message.setActionClassName(this.webServiceDef.getClassName());
        message.setInputData(this.xmlInputData);

        IInvokeActionOutput serviceResponse = service.invokeAction(message);

        return serviceResponse;
    }

    // Runs invokeService on an InvokeThread and polls until a response arrives, an exception
    // arrives, or the time runs out. For example, 5000 ms means repeated waits of up to 500 ms
    // each until DateUtils.testTimeout reports the limit passed.
    protected void timedInvoke(int timeoutMs) throws Throwable {
        this.response = null;
        this.responseException = null;
        this.invokeThread = new InvokeThread(timeoutMs);
        // A daemon thread, so a call that never returns does not keep the JVM alive.
        this.invokeThread.setDaemon(true);
        this.invokeThread.start();

        long startTime = System.currentTimeMillis();
        while (this.response == null && this.responseException == null
                && (!DateUtils.testTimeout(startTime, System.currentTimeMillis(), timeoutMs))) {
            try {
                synchronized (this.invokeThreadNotify) {
                    // -- if someone is unlucky enough to just have just missed getting the notify
                    // -- we don't want to wait for a whole life time (take 1/2 in case we get an
                    // -- earlier notify)
                    if (this.response == null) {
                        this.invokeThreadNotify.wait(500);
                    }
                }
            } catch (InterruptedException e) {
                // -- ignore
            }
        }

        // An error from the invoke thread takes precedence and is rethrown as is, so execute's
        // catch blocks handle it the same way as an error from a direct call.
        if (this.responseException != null) {
            throw this.responseException;
        }
        if (this.response == null) {
            // On time-out the invoke thread is only interrupted, and the caller sees
            // ErrorRunningRemoteAction.
            this.invokeThread.interrupt();
            throw new UIProcessException("ErrorRunningRemoteAction", "Remote action timed out:");
        }
    }

    // Returns an empty array: this executor declares no outcomes of its own. The two type methods
    // below likewise declare no input or output types.
    protected IApplicationProcessOutcome[] getActionOutcomes() {
        return new IApplicationProcessOutcome[0];
    }

    protected IApplicationProcessDataType[] getInputTypes() {
        return new IApplicationProcessDataType[0];
    }

    protected IApplicationProcessDataType[] getOutputTypes() {
        return new IApplicationProcessDataType[0];
    }

    // Worker for timedInvoke. It stores either the response or the throwable in the outer fields,
    // then wakes the waiting thread.
    public class InvokeThread extends Thread {
        protected long timeoutMillis = 0;

        public InvokeThread(long timeoutMillis) {
            super(WEB_ACTION_EXECUTOR_THREAD_NAME);

            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public void run() {
            try {
                UIWebActionExecutor.this.response = invokeService(this.timeoutMillis);
            } catch (Throwable t) {
                UIWebActionExecutor.this.responseException = t;
            }

            // notifyAll must be called while holding the monitor. It is sent after the fields are
            // set, so a woken waiter sees the result.
            synchronized (UIWebActionExecutor.this.invokeThreadNotify) {
                UIWebActionExecutor.this.invokeThreadNotify.notifyAll();
            }
        }
    }
}
