package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The Entity Key For a {@link IHardwarePeripheralType}.
 */
public interface IHardwarePeripheralTypeKey extends IEntityKey
{
	/**
	 * The type string alone forms the key, so each type value names one entry.
	 */
	public void setType(String type);
	public String getType();
}
