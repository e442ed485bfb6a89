package com.lorvemex.coreUI.peripherals.keyboard;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IKeyboardProxy extends IKeyboard, IHardwareDeviceProxy
{
    /**
     * The name of this device proxy
     */
    public static final String KEYBOARD_PROXY_NAME = "KeyboardProxy";
}
