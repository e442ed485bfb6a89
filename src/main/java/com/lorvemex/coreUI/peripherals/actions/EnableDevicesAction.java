/*
 * Enables or disables every IHardwareDevice found among the input data values, using one flag for
 * all of them. The flag defaults to true, so devices are enabled unless the input holds a non-null
 * false. A failure on one device is logged and the loop goes on, and any DeviceException makes the
 * outcome Fail.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(@Input(name = "lorvemex.coreUI.Enable", type = Boolean.class))
@Outputs({})
@Outcomes({"Success", "Fail"})
public class EnableDevicesAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    private final static Logger logger = Logger.getLogger(EnableDevicesAction.class.getName());

    public EnableDevicesAction() { }

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
	    throws UIProcessException, ApplicationProcessException {

        Exception ex = null;

	boolean enable = true;
	// This check guards the cast and unboxing on the next line, so an absent or null flag keeps
	// the default of true instead of raising a NullPointerException.
	if (inputData.containsNotNullData(CoreUIDataTypes.ENABLE_FLAG)) {
	    enable = ((Boolean) inputData.getData(CoreUIDataTypes.ENABLE_FLAG)).booleanValue();
	}
	
        for (IApplicationProcessDataType dataType : inputData) {
            Object data = inputData.getData(dataType);
            if (data instanceof IHardwareDevice) {
	        IHardwareDevice hardwareDevice = (IHardwareDevice) data;
		try {
		    // With the flag false, each device gets setEnabled(false), and a failure is logged as
		    // "Could not disable device".
		    hardwareDevice.setEnabled(enable);
		} catch (DeviceException e) {
		    // Later failures are logged but do not replace the first exception, which matters only
		    // for the outcome.
		    if (ex == null) {
		        ex = e;
		    }
		    logger.log(800, "Could not " + (enable?"enable":"disable") + " device '" + hardwareDevice.getName() + "'", e);
		}
	    }
	}
	
	return ex == null ? CoreUIOutcomes.SUCCESS_OUTCOME : CoreUIOutcomes.FAIL_OUTCOME;
    }

}
