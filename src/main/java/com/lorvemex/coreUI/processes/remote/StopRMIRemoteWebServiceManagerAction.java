/*
 * Counterpart of StartRMIRemoteWebServiceManagerAction: it takes the manager that action writes to
 * its output, stops that manager's remote web service and reports success. It depends on the start
 * action having supplied the manager, and without it, it throws instead of skipping.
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
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.service.IRemoteWebServiceManager;

/**
 * Stops the RMI Remote Web Service
 * 
 */
@Inputs({
    // Same key and type as the start action's output, which is how the two actions are chained
    // through the process data.
    @Input(name="lorvemex.coreUI.RMIRemoteWebServiceManager", type=IRemoteWebServiceManager.class)
})
@Outputs({})
@Outcomes({"Success"})
public class StopRMIRemoteWebServiceManagerAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    
    private static Logger logger = Logger.getLogger(StopRMIRemoteWebServiceManagerAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
    	final IRemoteWebServiceManager manager;
    	// A missing or null manager leads to the MissingData exception in the else branch, not to
    	// a NullPointerException on the stop call.
    	if (inputData.containsNotNullData("lorvemex.coreUI.RMIRemoteWebServiceManager")) {
    		// This typed key matches the one the start action passes to setData, so the lookup
    		// finds the stored manager.
    		manager = (IRemoteWebServiceManager)inputData.getData(new ApplicationProcessDataType("lorvemex.coreUI.RMIRemoteWebServiceManager", IRemoteWebServiceManager.class.getName()));
        	// Any exception from stopping propagates unchanged, and the success outcome is
        	// returned only after the stop completes.
        	manager.stopRemoteWebService();
    		return CoreUIOutcomes.SUCCESS_OUTCOME;
    	} else {
    		throw new UIProcessException("MissingData", "lorvemex.coreUI.RMIRemoteWebServiceManager is required as input.");
    	}
    }
}
