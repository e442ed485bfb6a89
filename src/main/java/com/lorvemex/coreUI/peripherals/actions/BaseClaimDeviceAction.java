/*
 * Base class for the claim actions. It holds the claim timeout and the process data keys that
 * carry the claim status and the shared-device flag between actions. It also finds the device
 * listener through the current process view. Subclasses call getDeviceListener after a claim, and
 * that call goes through getDeviceView, so a missing process, view or listener yields null.
 */
package com.lorvemex.coreUI.peripherals.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.peripherals.DeviceClaimStatus;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.views.IDeviceView;

public abstract class BaseClaimDeviceAction extends UIBuiltInAction implements IUIAction {

    private static final long serialVersionUID = 1L;
    /**
     * Both subclasses pass this value unchanged to checkAndClaim, and the device implementation
     * decides its unit.
     */
    public static final int CLAIM_TIMEOUT = 1000;

    public static final String DEVICE_CLAIM_STATUS_DATA_NAME = "lorvemex.coreUI.DeviceClaimStatus";
    public static final IApplicationProcessDataType DEVICE_CLAIM_STATUS_DATA_TYPE = new ApplicationProcessDataType(
		    DEVICE_CLAIM_STATUS_DATA_NAME, DeviceClaimStatus.class);

    public static final String CLAIMED_SHARED_DEVICES_DATA_NAME = "lorvemex.pos.ClaimSharedDevices";
    public static final IApplicationProcessDataType CLAIMED_SHARED_DEVICES_DATA_TYPE = new ApplicationProcessDataType(
		    CLAIMED_SHARED_DEVICES_DATA_NAME, Boolean.class);
	
    protected IDeviceListener getDeviceListener(){
        IDeviceView view = getDeviceView();
        if (view == null){
            return null;
        }
	return view.getDeviceListener();
    }

    protected IDeviceView getDeviceView() {
        // Returns null when there is no process or when its view does not implement IDeviceView,
        // so callers must read a null listener as "attach nothing".
        if (getProcess() == null || !(getProcess().getView() instanceof IDeviceView)) {
            return null;
        }
        return (IDeviceView) getProcess().getView();
    }

}
