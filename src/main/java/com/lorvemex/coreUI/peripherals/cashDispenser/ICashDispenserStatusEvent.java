/*
 * Device event contract whose only added accessor returns a cash dispenser Status: OK, NEAR_EMPTY,
 * EMPTY or JAMMED.
 */
package com.lorvemex.coreUI.peripherals.cashDispenser;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface ICashDispenserStatusEvent
 */
public interface ICashDispenserStatusEvent extends IDeviceEvent
{
	public abstract ICashDispenser.Status getStatus();
}
