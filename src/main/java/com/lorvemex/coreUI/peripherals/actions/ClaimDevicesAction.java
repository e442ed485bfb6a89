/*
 * Walks every entry in the input data and tries to claim each value that is an IHardwareDevice,
 * recording one DeviceClaimStatus per data key in a map written to the output. When the
 * shared-device flag is false, devices whose getConnectOnClaim returns true are recorded as
 * DID_NOT_CLAIM without being touched. A failed claim does not stop the loop, and the first
 * DeviceException only decides the final outcome. Each device whose claim does not report
 * FAIL_TO_CLAIM gets the view's device listener when one exists.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.peripherals.DeviceClaimStatus;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashMap;
import java.util.Map;

/**
 * Claims all objects with type IHardwareDevice in the input data, skipping shared
 * devices unless requested, and outputs a map of the claim status of each device.
 * 
 */
@Inputs(@Input(name = BaseClaimDeviceAction.CLAIMED_SHARED_DEVICES_DATA_NAME, type = Boolean.class))
@Outputs(@Output(name = "lorvemex.coreUI.HardwareDeviceStatusMap", type = Map.class))
@Outcomes( { "Success", "Fail" })
public class ClaimDevicesAction extends BaseClaimDeviceAction implements IUIAction {

    public static final String ACTION_ID = "ClaimDevices";

    private static final long serialVersionUID = 1L;
    private static Logger logger = Logger.getLogger(ClaimDevicesAction.class.getName());
    public static final String HARDWARE_DEVICE_STATUS_MAP_DATA_NAME = "lorvemex.coreUI.HardwareDeviceStatusMap";
    public static final IApplicationProcessDataType HARDWARE_DEVICE_STATUS_MAP_DATA_TYPE = new ApplicationProcessDataType(
            HARDWARE_DEVICE_STATUS_MAP_DATA_NAME, Map.class);

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        // Keeps only the first DeviceException, and its presence alone turns the outcome into
        // Fail.
        Exception ex = null;

        // Whether shared devices should be claimed as well
        boolean claimSharedDevices = UIActionFunctions.getOptionalDataItem(inputData,
                CLAIMED_SHARED_DEVICES_DATA_TYPE, Boolean.valueOf(true));

        // Keys are the input data types the devices were found under, so each device gets its own
        // entry. The shared flag read above defaults to true when absent, so shared devices are
        // claimed unless the input says false.
        Map<IApplicationProcessDataType, DeviceClaimStatus> hardwareDeviceStatusMap = new HashMap<IApplicationProcessDataType, DeviceClaimStatus>();

        // Iterates all input data, not just the declared input, so any IHardwareDevice placed in
        // the process data is picked up.
        for (IApplicationProcessDataType dataType : inputData) {
            Object data = inputData.getData(dataType);
            if (data instanceof IHardwareDevice) {
                IHardwareDevice hardwareDevice = (IHardwareDevice) data;
                // With the flag false, a device whose getConnectOnClaim is true is recorded as
                // DID_NOT_CLAIM and gets neither a claim nor a listener. With the flag true this
                // condition never holds, so every device is claimed.
                if (!claimSharedDevices && hardwareDevice.getConnectOnClaim()) {
                    logger.log(300, "Did not claim shared device " + hardwareDevice);
                    hardwareDeviceStatusMap.put(dataType, DeviceClaimStatus.DID_NOT_CLAIM);
                    continue;
                }
                try {
                    logger.log(300, "ClaimDevicesAction.execute():Claiming:'" + hardwareDevice.getName() + "'");

                    DeviceClaimStatus deviceClaimStatus = hardwareDevice.checkAndClaim(CLAIM_TIMEOUT);
                    // A returned FAIL_TO_CLAIM is recorded here but does not set ex, so on its own
                    // it leaves the outcome at Success. Only a DeviceException makes the action
                    // fail.
                    hardwareDeviceStatusMap.put(dataType, deviceClaimStatus);
                    // Add listener but only if we successfully claimed the device
                    if (!deviceClaimStatus.equals(DeviceClaimStatus.FAIL_TO_CLAIM)) {
                        IDeviceListener deviceListener = getDeviceListener();
                        if (deviceListener != null) {
                            hardwareDevice.addListener(deviceListener);
                        }
                    }
                    logger.log(300, "ClaimDevicesAction.execute(): Device: " + hardwareDevice.getName()
                            + " status:" + deviceClaimStatus);
                } catch (DeviceException e) {
                    // Track the devices that couldn't be claimed but fail at the end.
                    hardwareDeviceStatusMap.put(dataType, DeviceClaimStatus.FAIL_TO_CLAIM);
                    // Later exceptions are logged and marked FAIL_TO_CLAIM in the map, but they do
                    // not change which exception decides the outcome.
                    if (ex == null) {
                        ex = e;
                    }
                    logger.log(800, "Could not claim device:'" + hardwareDevice.getName() + "'", e);
                }
            }
        }

        logger.log(300, "Hardware device status map: " + hardwareDeviceStatusMap);
        // The map is written even when the outcome is Fail. When the input holds no devices the
        // map is empty and the outcome is Success.
        outputData.setData(HARDWARE_DEVICE_STATUS_MAP_DATA_TYPE, hardwareDeviceStatusMap);
        return ex == null ? CoreUIOutcomes.SUCCESS_OUTCOME : CoreUIOutcomes.FAIL_OUTCOME;
    }

}
