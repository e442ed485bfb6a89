/*
 * Reads an optional thread count from the process input, creates a RemoteWebServiceManager, starts
 * its remote web service with that count, and then stores the manager in the output under
 * lorvemex.coreUI.RMIRemoteWebServiceManager. StopRMIRemoteWebServiceManagerAction reads the
 * manager back from that key.
 */
package com.lorvemex.coreUI.processes.remote;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager;
import com.lorvemex.coreUI.processes.service.RemoteWebServiceManager;

/**
 * Starts the RMI Remote Web Service
 * 
 */
@Inputs({
    // Declared as Integer because execute casts the stored value straight to Integer, so a value
    // of any other type fails with a ClassCastException.
    @Input(name="lorvemex.coreUI.NumberOfThreads", type=Integer.class)
})
@Outputs({
    @Output(name="lorvemex.coreUI.RMIRemoteWebServiceManager", type=IRemoteWebServiceManager.class)
})
@Outcomes({"Success"})
public class StartRMIRemoteWebServiceManagerAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    
    private static Logger logger = Logger.getLogger(StartRMIRemoteWebServiceManagerAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
    	// Without a count in the input the service starts with one thread.
    	int numberOfThreads = 1;
    	// Checked first so that the cast and unboxing below run only when a value is present,
    	// since unboxing a null Integer would throw a NullPointerException.
    	if (inputData.containsNotNullData("lorvemex.coreUI.NumberOfThreads")) {
    		// No range check is made here, so a zero or negative count is passed on to the manager
    		// unchanged.
    		numberOfThreads = (Integer)inputData.getData("lorvemex.coreUI.NumberOfThreads");
    	}
        IRemoteWebServiceManager manager = new RemoteWebServiceManager();
        // The service is started before the manager is stored, so if starting throws, no manager
        // reaches the output.
        manager.startRemoteWebService(numberOfThreads);
        // The typed key pairs the key name with the interface name, the same pair the stop action
        // uses when it reads the manager.
        outputData.setData(new ApplicationProcessDataType("lorvemex.coreUI.RMIRemoteWebServiceManager", IRemoteWebServiceManager.class.getName()), manager);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
