package com.lorvemex.coreUI.peripherals.keyboard;

import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * This is a <code>IKeyboard</code> which is actually implemented by
 * the controller.
 * 
 * <p>
 * Effectively this field does nothing but provide a place for relevant meta-data
 * to be located. e.g. <code>deviceName="KEYBOARD"</code> 
 * </p>
 *
 */
public interface IKeyboard extends IHardwareDevice
{
   
}
