package com.lorvemex.coreUI.peripherals.cashdrawer;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Interface ICashdrawer.
 */

public interface ICashdrawer extends IHardwareDevice {

	//====================================================================================================
	// constants
	
    /** <p>Value : 5001</p> A general error.*/
    public static final int ERROR_CASHDRAWER_GENERAL = 5001;
	
	
	//====================================================================================================
	// methods

	/**
	 * Requests the cash drawer to open.
	 */
	public abstract void openDrawer()
			throws DeviceException;

	/**
	 * Requests the cash drawer #2 to open.
	 */
	public abstract void openDrawer2()
			throws DeviceException;

	/**
	 * Determines whether the cash drawer is open.
	 */
	public abstract boolean isOpen();


	/**
	 * Determines whether the cash drawer is in the process of opening.
	 */
	public abstract boolean isOpening();
	
	/**
	 * Sets the delay in place before the drawer is reported as open.
	 * 
	 * @param delay the openWarning delay in milliseconds.
	 */
    public abstract void setOpenWarningDelay(int delay);
	


	/**
	 * Return the delay in place before the drawer is reported as open.
	 * 
	 * @return the openWarning delay in milliseconds.
	 */
    public abstract int getOpenWarningDelay();
	
	
	/**
	 * Sets the repeat interval of open warnings of the cash drawer.
	 * 
	 * If the cash drawer is opened, an event is created after a delay.
	 * You can specify that this event will be generated again after each interval.
	 * 
	 * @param warningRepeatDelay the repeat interval in milliseconds.
	 * If 0, the initial event will not be repeated. 
	 */
    public abstract void setOpenWarningRepeat(int warningRepeatDelay);


	/**
	 * Gets the repeat interval of open warnings of the cash drawer.
	 * 
	 * If the cash drawer is opened, an event is created after a delay.
	 * You can specify that this event will be generated again after each interval.
	 * 
	 * @return the repeat interval in milliseconds.
	 * If 0, the initial event will not be repeated. 
	 */
    public abstract int getOpenWarningRepeat();
}
