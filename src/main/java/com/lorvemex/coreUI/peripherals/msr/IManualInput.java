package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Manual entry device whose input form comes from a page definition URL.
 */
public interface IManualInput extends IHardwareDevice
{
    /**
     * Sets the page definition URL.
     *
     * @param url  The URL to the page definition file.
     *
     * @exception DeviceException thrown if the page cannot be set.
     */
    public void setPageDefinitionUrl(String url) throws DeviceException;
}
