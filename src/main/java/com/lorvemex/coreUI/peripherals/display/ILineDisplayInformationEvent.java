package com.lorvemex.coreUI.peripherals.display;

import com.lorvemex.coreUI.peripherals.IDeviceStatusEvent;

/**
 * An event to notify the VA Server that there is an update to this device.
 *
 *
 *
 */
public interface ILineDisplayInformationEvent extends IDeviceStatusEvent
{
    /**
     * Rows reported by the device; the implementation returns 0 while no value has been set.
     */
    public int getRows();

    public void setRows(int rows);

    public int getColumns();

    public void setColumns(int columns);

}
