/*
 * Releases every IHardwareDevice among the input data values, logging before and after each
 * release. A DeviceException from one device is logged and the loop moves on, so the remaining
 * devices are still released. The first such exception makes the outcome Fail, no output data is
 * set, and an input without devices returns Success.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Releases all objects with type IHardwareDevice in the input data.
 * 
 */
@Inputs( {})
@Outputs( {})
@Outcomes( { "Success", "Fail" })
public class ReleaseDevicesAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(ReleaseDevicesAction.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        Exception ex = null;

        // Iterates every entry of the input data, not only declared inputs, so which devices are
        // released depends on what earlier steps put there.
        for (IApplicationProcessDataType dataType : inputData) {
            Object data = inputData.getData(dataType);
            if (data instanceof IHardwareDevice) {
                IHardwareDevice hardwareDevice = (IHardwareDevice) data;
                try {
                    logger.log(300, "ReleaseDevicesAction Releasing '" + hardwareDevice.getName() + "'");
                    hardwareDevice.release();
                    // This message is logged only when release returns without throwing.
                    logger.log(300, "ReleaseDevicesAction  Released '" + hardwareDevice.getName()
                            + "' successfully");
                } catch (DeviceException e) {
                    // Later failures are logged at level 1000 but do not replace the first
                    // exception, which affects only the outcome.
                    if (ex == null) {
                        ex = e;
                    }
                    logger.log(1000, "Could not release device '" + hardwareDevice.getName() + "'", e);
                }
            }
        }

        return ex == null ? CoreUIOutcomes.SUCCESS_OUTCOME : CoreUIOutcomes.FAIL_OUTCOME;
    }

}
