/*
 * Proxy contract for magnetic stripe readers that fixes the name the proxy uses.
 */
package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IMSRProxy extends IMSR, IHardwareDeviceProxy
{
    static final String MSR_PROXY_NAME = "MSRProxy";
}
