/*
 * Closes every IHardwareDevice found among the input data values and continues past failures, so
 * one failing device does not stop the others from being closed. The first DeviceException is kept
 * only to turn the outcome into Fail, and nothing is written to the output. With no devices in the
 * input the action returns Success.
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
 * Closes all objects with type IHardwareDevice in the input data.
 * 
 */
@Inputs( {})
@Outputs( {})
@Outcomes( { "Success", "Fail" })
public class CloseDevicesAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(CloseDevicesAction.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        Exception ex = null;

        // Iterates every input entry, and values that are not devices are skipped.
        for (IApplicationProcessDataType dataType : inputData) {
            Object data = inputData.getData(dataType);
            if (data instanceof IHardwareDevice) {
                IHardwareDevice hardwareDevice = (IHardwareDevice) data;
                try {
                    // Progress messages go to standard output only when the logger reports debug
                    // enabled. Close failures below go through the logger regardless of that
                    // setting.
                    if (logger.isDebugEnabled()) {
                        System.out.println("CloseDevicesAction.execute():Closing:'" + hardwareDevice.getName() + "'");
                    }
                    hardwareDevice.close();
                    if (logger.isDebugEnabled()) {
                        System.out.println("CloseDevicesAction.execute():Closed successfully.");
                    }
                } catch (DeviceException e) {
                    // Later exceptions are only logged, because the first one already decides the
                    // Fail outcome.
                    if (ex == null) {
                        ex = e;
                    }
                    logger.log(800, "Could not close device:'" + hardwareDevice.getName() + "'", e);
                }
            }
        }

        return ex == null ? CoreUIOutcomes.SUCCESS_OUTCOME : CoreUIOutcomes.FAIL_OUTCOME;
    }

}
