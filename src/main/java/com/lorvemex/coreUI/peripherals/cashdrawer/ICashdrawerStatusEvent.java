/*
 * Cash drawer status event contract, with a getter and setter for each of four properties: open
 * state, open requested, open failed and open time. Each setter declares
 * PropertyValidationException. CashdrawerStatusEvent implements them as plain assignments and
 * marks the three boolean setters @Required.
 */
package com.lorvemex.coreUI.peripherals.cashdrawer;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface ICashdrawerStatusEvent.
 */

public interface ICashdrawerStatusEvent extends IDeviceEvent
{
	//====================================================================================================
	// methods
	
	public abstract boolean getDrawerOpen();
		
    public abstract void setDrawerOpen(boolean drawerOpen)
			throws PropertyValidationException;

	public abstract boolean getOpenRequested();
		
    public abstract void setOpenRequested(boolean openRequested)
			throws PropertyValidationException;

	public abstract boolean getOpenFailed();
		
    public abstract void setOpenFailed(boolean openFailed)
			throws PropertyValidationException;

	public abstract int getDrawerOpenTime();
		
    /**
     * CashdrawerStatusEvent's constructor that takes an open time calls setDrawerOpen(true) before
     * this, so an event built with an open time also reports the drawer as open.
     */
    public abstract void setDrawerOpenTime(int drawerOpenTime)
			throws PropertyValidationException;

}
