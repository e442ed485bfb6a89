package com.lorvemex.coreUI.peripherals.cashAcceptor;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.DeviceFunctionNotSupportedException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Interface ICashAcceptor.
 */

public interface ICashAcceptor extends IHardwareDevice {

	//====================================================================================================
	// constants
	
    /** <p>Value : 6001</p> A general error. */
    public static final int ERROR_CASH_ACCEPTOR_GENERAL = 6001;

    /** <p>Value : 6002</p> The cash acceptor is jammed. */
    public static final int ERROR_CASH_ACCEPTOR_JAMMED = 6002;

    /** <p>Value : 6003</p> The cash acceptor is full. */
    public static final int ERROR_CASH_ACCEPTOR_FULL = 6003;

    /** <p>Value : 6004</p> The cash acceptor is near full. */
    public static final int ERROR_CASH_ACCEPTOR_NEAR_FULL = 6004;
	
	
	//====================================================================================================
	// enums
	
    public enum Status {
    	/**
    	 * Unlike the ERROR_ codes above, OK has no error code; the other three pair with the
    	 * NEAR_FULL, FULL and JAMMED codes by name.
    	 */
    	OK,
    	NEAR_FULL,
    	FULL,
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
	 * Gets the current currencyId.
	 * currencyId may be NULL. If currencyId is NULL, supportedCurrencyIds must return valid CurrencyId array.
	 */
	public abstract String getCurrencyId();
	
	/**
	 * Sets a new active currencyId.
	 * To set CurrencyId to NULL, supportedCurrencyIds must return NULL.
	 * @param currencyId A supported currencyId.
	 */
	public abstract void setCurrencyId(String currencyId)
			throws DeviceException;
	
	/**
	 * Gets the current status of the cash acceptor.
	 */
	public abstract Status getStatus();
	
	/**
	 * Start a Deposit.
	 */
	public abstract void beginDeposit()
			throws DeviceException;

	/**
	 * Gets the amount deposited in the cash acceptor.
	 */
	public abstract long getAmountDeposited();
	
	/**
	 * End a Deposit.
	 */
	public abstract void endDeposit()
			throws DeviceException;

	
	/**
	 * Cancel a Deposit.
	 */
	public abstract void cancelDeposit()
			throws DeviceException, DeviceFunctionNotSupportedException;
	
	//====================================================================================================
	// supported inner classes
	
	/**
	 * Interface ICashAcceptor.IUnitQuantity.
	 */
	public static interface IUnitQuantity {
		
		/** Gets the denomination of this cash unit. */
		public long getUnit();
		
		/** Gets the number of units held in this slot of the cash acceptor bill box. */
		public int getQuantity();
	}

	
	
	//====================================================================================================
	// methods

	/**
	 * Read the cash counts from the cash acceptor bill box.
	 * @param currencyId A supported currencyId.
	 */
	public abstract IUnitQuantity[] readCashCounts(String currencyId)
			throws DeviceException;
}
