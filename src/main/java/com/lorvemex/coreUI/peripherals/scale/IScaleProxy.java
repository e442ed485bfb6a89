/*
 * Joins the scale operations with the hardware-proxy contract and names the proxy and the tags for
 * its read, wait-for-zero and cancel operations.
 */
package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * Proxy for scale device
 */
public interface IScaleProxy extends IScale, IHardwareDeviceProxy {
    String SCALE_PROXY_NAME = "ScaleProxy";
    String TAG_READ_WEIGHT = "ReadWeight";
    String TAG_READ_WEIGHT_SYNC = "ReadWeightSync";
    String TAG_WAIT_FOR_ZERO = "WaitForZero";
    String TAG_WAIT_FOR_ZERO_SYNC = "WaitForZeroSync";
    String TAG_CANCEL = "Cancel";
}
