package com.lorvemex.coreUI.peripherals.cashDispenser;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Interface ICashDispenser.
 */

public interface ICashDispenser extends IHardwareDevice {

	//====================================================================================================
	// enums
	
    public enum Status {
    	/**
    	 * Mirrors the acceptor's Status, with NEAR_EMPTY and EMPTY in place of NEAR_FULL and FULL.
    	 */
    	OK,
    	NEAR_EMPTY,
    	EMPTY,
    	JAMMED
    }

	
	//====================================================================================================
	// methods

	/**
	 * Gets the supported currencies, if any.
	 */
	public abstract String[] getSupportedCurrencies();
	
	/**
	 * Gets the units for the specified currency.
	 * @param currencyId A supported currencyId.
	 */
	public abstract long[] getCurrencyUnits(String currencyId);
	
	/**
	 * Gets the current status of the cash dispenser.
	 */
	public abstract Status getStatus();
	
	/**
	 * Dispenses the given amount.
	 * @param currencyId A supported currencyId.
	 * @param amount The amount to dispense.
	 */
	public abstract void dispenseCash(String currencyId, long amount)
			throws DeviceException;

	/**
	 * Dispenses the given count of each unit.
	 * @param currencyId A supported currencyId.
	 * @param units The units to dispense.
	 * @param quantities The matching quantities of each unit to dispense.
	 */
	public abstract void dispenseCash(String currencyId, long[] units, int[] quantities)
			throws DeviceException;

	
	//====================================================================================================
	// supported inner classes
	
	/**
	 * Interface ICashDispenser.IUnitQuantity.
	 */
	public static interface IUnitQuantity {
		
		/** Gets the denomination of this cash unit. */
		public long getUnit();
		
		/** Gets the number of units held in this slot of the cash dispenser bill box. */
		public int getQuantity();
	}

	
	
	//====================================================================================================
	// methods

	/**
	 * Read the cash counts from the cash dispenser bill box.
	 * @param currencyId A supported currencyId.
	 */
	public abstract IUnitQuantity[] readCashCounts(String currencyId)
			throws DeviceException;
}
