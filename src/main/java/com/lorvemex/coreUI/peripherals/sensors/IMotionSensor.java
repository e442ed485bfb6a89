/*
 * Marks motion sensors; it adds nothing to the hardware device contract.
 */
package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.IHardwareDevice;

public interface IMotionSensor extends IHardwareDevice {
}
