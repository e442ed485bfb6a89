/*
 * Stops a remote process service through the manager passed in under
 * lorvemex.coreUI.RMIProcessServiceManager, then reports success. When that input is absent it
 * fails rather than doing nothing, so a flow that never supplied the manager ends with an error.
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

/**
 * Stops the RMI Remote Process Service
 * 
 */
@Inputs({
	@Input(name="lorvemex.coreUI.RMIProcessServiceManager", type=IRemoteProcessServiceManager.class)
})
@Outputs({})
@Outcomes({"Success"})
public class StopRMIProcessServiceManagerAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    
    private static Logger logger = Logger.getLogger(StopRMIProcessServiceManagerAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
    	final IRemoteProcessServiceManager manager;
    	// Absent or null input is treated as an error, not a no-op, so the flow gets a MissingData
    	// exception instead of silently skipping the stop.
    	if (inputData.containsNotNullData("lorvemex.coreUI.RMIProcessServiceManager")) {
    		// Reads with a typed key made of the key name and the interface class name, and the
    		// cast assumes the stored object implements IRemoteProcessServiceManager.
    		manager = (IRemoteProcessServiceManager)inputData.getData(new ApplicationProcessDataType("lorvemex.coreUI.RMIProcessServiceManager", IRemoteProcessServiceManager.class.getName()));
        	// If stopping throws, the exception propagates and no outcome is returned.
        	manager.stopRemoteProcessService();
    		return CoreUIOutcomes.SUCCESS_OUTCOME;
    	} else {
    		// MissingData is the error code, and the message names the key that was required.
    		throw new UIProcessException("MissingData", "lorvemex.coreUI.RMIProcessServiceManager is required as input.");
    	}
    }
}
