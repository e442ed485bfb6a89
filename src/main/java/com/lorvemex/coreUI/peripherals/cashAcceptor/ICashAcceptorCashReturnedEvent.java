/*
 * Read-only contract for a cash return event, implemented by CashAcceptorCashReturnedEvent; it
 * exposes only the returned amount and its currency.
 */
package com.lorvemex.coreUI.peripherals.cashAcceptor;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface ICashAcceptorCashReturnedEvent.
 */

public interface ICashAcceptorCashReturnedEvent extends IDeviceEvent
{
	//====================================================================================================
	// methods

	public abstract long getAmountReturned();
		
	public abstract String getCurrencyId();

}
