package com.lorvemex.coreUI.peripherals.cashAcceptor;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface ICashAcceptorStatusEvent.
 */

public interface ICashAcceptorStatusEvent extends IDeviceEvent
{
	//====================================================================================================
	// methods
	
	public abstract ICashAcceptor.Status getStatus();
}
