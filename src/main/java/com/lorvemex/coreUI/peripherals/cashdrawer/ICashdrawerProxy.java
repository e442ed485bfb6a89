package com.lorvemex.coreUI.peripherals.cashdrawer;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * Interface ICashdrawerProxy.
 */

public interface ICashdrawerProxy extends ICashdrawer, IHardwareDeviceProxy {

	//====================================================================================================
	// constants
	
    /** Proxy name. */
    public static final String CASHDRAWER_PROXY_NAME = "CashdrawerProxy";
    
    /** openDrawer command */
    public static final String TAG_OPENDRAWER = "openDrawer";
    
    /** openDrawer2 command */
    public static final String TAG_OPENDRAWER_2 = "openDrawer2";

    /** setOpenWarningDelay command */
    public static final String TAG_SET_WARNING_DELAY = "setWarningDelay";
    
    /** setOpenWarningRepeat command */
    public static final String TAG_SET_WARNING_REPEAT = "setWarningRepeat";
}
