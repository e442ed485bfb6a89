/*
 * Read-only contract for a cash deposit event, implemented by CashAcceptorCashDepositedEvent. It
 * declares no setters, so consumers can only read the amount, running total and currency.
 */
package com.lorvemex.coreUI.peripherals.cashAcceptor;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface ICashAcceptorCashDepositedEvent.
 */

public interface ICashAcceptorCashDepositedEvent extends IDeviceEvent
{
	//====================================================================================================
	// methods

	public abstract long getAmountDeposited();
		
	public abstract long getTotalAmountDeposited();
		
	public abstract String getCurrencyId();

}
