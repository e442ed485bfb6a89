package com.lorvemex.coreUI.peripherals.cashDispenser;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * ICashDispenseCompleteEvent.
 */
public interface ICashDispenseCompleteEvent extends IDeviceEvent
{
	/** Indicates if the dispenseCash call to the hardware was completed ok. */
	public abstract boolean getCompletedOk();
}
