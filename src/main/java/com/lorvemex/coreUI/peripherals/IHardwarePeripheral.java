package com.lorvemex.coreUI.peripherals;

/**
 * This defines an interface for all hardware peripherals which provide custom functionality
 */
public interface IHardwarePeripheral extends IHardwareDevice
{
	/**
	 * Display name for this generic peripheral type.
	 */
	public final static String TYPE_NAME = "Generic Hardware Peripheral";

	// Getters / Setters
	/**
	 * Set what implementation of the device is to be used. This is purposely separated from the model,
	 * so no implementation checking is done.
	 * One possible implementation choice. Interpreted by each implementation of IHardwarePeripheral
	 */
	public void setConfiguration (String configurationValue);

	/**
	 * Get what implementation of the device is to be used. This is purposely separated from the model,
	 * so no implementation checking is done.
	 * One possible implementation choice. Interpreted by each implementation of IHardwarePeripheral
	 */
	public String getConfiguration ();

	/**
	 * Id of the device this peripheral is attached to.
	 */
	public void setAttachedDeviceId (String attachedDeviceId);
	public String getAttachedDeviceId ();

	/**
	 * Id of the application this peripheral is attached to.
	 */
	public void setAttachedApplicationId (String attachedApplicationId);
	public String getAttachedApplicationId ();
}
