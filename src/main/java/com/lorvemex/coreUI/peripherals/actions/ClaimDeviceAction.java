/*
 * Claims a single required device unless the incoming claim status already records it as claimed,
 * then writes the resulting status back under the same key so later steps see it. A missing status
 * is treated as DID_NOT_CLAIM, which forces a claim attempt. After any claim that does not report
 * FAIL_TO_CLAIM, the view's device listener, if there is one, is attached to the device. The
 * outcome is Fail for FAIL_TO_CLAIM or a DeviceException, and Success otherwise.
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

/**
 * Claims a device. optionally uses the DeviceListener in the process view.
 * 
 */
@Inputs({
	@Input(name = "lorvemex.coreUI.HardwareDevice", type = IHardwareDevice.class, required = true),
	@Input(name = BaseClaimDeviceAction.DEVICE_CLAIM_STATUS_DATA_NAME, type = DeviceClaimStatus.class, required = false) })
@Outputs(@Output(name = BaseClaimDeviceAction.DEVICE_CLAIM_STATUS_DATA_NAME, type = DeviceClaimStatus.class))
@Outcomes({ "Success", "Fail" })
public class ClaimDeviceAction extends BaseClaimDeviceAction implements IUIAction {

    public static final String ACTION_ID = "ClaimDevice";

    private static final long serialVersionUID = 1L;
    public static final String HARDWARE_DEVICE_DATA_NAME = "lorvemex.coreUI.HardwareDevice";
    public static final IApplicationProcessDataType HARDWARE_DEVICE_DATA_NAME_TYPE = new ApplicationProcessDataType(
		    HARDWARE_DEVICE_DATA_NAME, IHardwareDevice.class);

    private static Logger logger = Logger.getLogger(ClaimDeviceAction.class.getName());

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
		    throws UIProcessException, ApplicationProcessException {

	Exception ex = null;
	// The device is fetched as a required item, while the status read next is optional and may be
	// absent.
	IHardwareDevice device = (IHardwareDevice) UIActionFunctions.getRequiredDataItem(inputData,
			HARDWARE_DEVICE_DATA_NAME_TYPE);

	// Get claimed status that may have been set earlier in the process
	DeviceClaimStatus deviceClaimStatus = (DeviceClaimStatus) UIActionFunctions.getOptionalDataItem(inputData,
			DEVICE_CLAIM_STATUS_DATA_TYPE);
	if ( deviceClaimStatus == null ) {
	    deviceClaimStatus = DeviceClaimStatus.DID_NOT_CLAIM;
	    logger.log(300, "DeviceClaimStatus was set to " + DeviceClaimStatus.DID_NOT_CLAIM);
	} else {
	    logger.log(300, "DeviceClaimStatus is " + deviceClaimStatus);
	}
	
	// When an earlier step reported CLAIMED or ALREADY_CLAIMED, the claim and the listener step
	// are both skipped. The incoming status then passes through unchanged, and the outcome is
	// Success.
	if (deviceClaimStatus == DeviceClaimStatus.CLAIMED || deviceClaimStatus == DeviceClaimStatus.ALREADY_CLAIMED) {
	    logger.log(300, "execute():Already claimed:'" + device.getName() + "'");   
	} else {

	    logger.log(300, "execute():Claiming:'" + device.getName() + "'");

	    try {
		// Overwrites the incoming status, so the value written out below is the device's answer
		// rather than what came in.
		deviceClaimStatus = device.checkAndClaim(CLAIM_TIMEOUT);
		// Add listener but only if we successfully claimed/reclaimed the device
		if ( ! deviceClaimStatus.equals(DeviceClaimStatus.FAIL_TO_CLAIM)) {
		    IDeviceListener deviceListener = getDeviceListener();
	            if ( deviceListener != null ) {
			device.addListener(deviceListener);
		    }
		}
		
	    } catch (DeviceException e) {
		logger.log(800, "Could not claim device:'" + device.getName() + "'", e);
		// On a DeviceException the status still holds its value from before the attempt, for
		// example DID_NOT_CLAIM when no status was passed in, and later steps receive that value.
		outputData.setData(DEVICE_CLAIM_STATUS_DATA_TYPE, deviceClaimStatus); //But still output the deviceClaimStatus value
		return CoreUIOutcomes.FAIL_OUTCOME;
	    }
	}
	
	outputData.setData(DEVICE_CLAIM_STATUS_DATA_TYPE, deviceClaimStatus);
	// Only FAIL_TO_CLAIM maps to Fail here. Every other status, including DID_NOT_CLAIM, reaches
	// the default branch and returns Success.
	switch (deviceClaimStatus) {
	case FAIL_TO_CLAIM:
	    return CoreUIOutcomes.FAIL_OUTCOME;
	default:
	    return ex == null ? CoreUIOutcomes.SUCCESS_OUTCOME : CoreUIOutcomes.FAIL_OUTCOME;
	}
    }

}
