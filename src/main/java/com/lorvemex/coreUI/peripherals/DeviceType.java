package com.lorvemex.coreUI.peripherals;

/**
 * This class is used to specify the make/model of device and the communication
 * type.
 */
public class DeviceType
{
	/**
	 * Values accepted as commsType; TYPE_NONE is the empty string that a null commsType becomes.
	 */
	public static final String TYPE_SERIAL = "Serial";
	public static final String TYPE_SERIAL_FULL_CONFIG = "SerialFullConfig";
	public static final String TYPE_TCPIP = "TCPIP";
	public static final String TYPE_JPOS = "JPOS";
	public static final String TYPE_KITCHEN_DISPLAY = "KITCHEN_DISPLAY";
	public static final String TYPE_NAME = "Name";
	public final static String TYPE_NONE = "";

	/**
	 * The model of the device.
	 */
	private String model;
	/**
	 * For information only - description.
	 */
	private String name;
	/**
	 * The communication type of the device.
	 */
	private String commsType;
	/**
	 * Indicates whether tunnelling is supported by the represented device.
	 */
	private boolean supportsTunnelling;

	/**
	 * Create an instance of DeviceType.
	 * @param nameModel The model string used to identify the physical device and in fact forms the name property for this type.
	 * @param commsType The communication protocol used by the physical device (refer to public constants of this class).
	 */
	public DeviceType(String nameModel, String commsType)
	{
		// Tunnelling defaults to false when not stated.
		this (nameModel, commsType, false);
	}

	/**
	 * Creates an instance of DeviceType.
	 *  @param nameModel The model string used to identify the physical device and in fact forms the name property for this type.
	 *  @param commsType The communication protocol used by the physical device (refer to public constants of this class).
	 *  @param supportsTunnelling Indicates whether this device type supports tunnelling or not.
	 */
	public DeviceType(String nameModel, String commsType, boolean supportsTunnelling)
	{
		// Null is turned into the empty string, matching TYPE_NONE, so getCommsType never returns
		// null.
		if (commsType == null)
		{
			commsType = "";
		}
		// Name and model both come from the same argument, so getName and getModel always return
		// the same value.
		this.name = nameModel;
		this.model = nameModel;
		this.commsType = commsType;
		this.supportsTunnelling = supportsTunnelling;
	}

	/**
	 * @return The model string used to identify the physical device.
	 */
	public String getModel()
	{
		return this.model;
	}

	/**
	 * @return A friendly name for this device type.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * @return The communications type indicated by the device type.
	 */
	public String getCommsType()
	{
		return this.commsType;
	}

	/**
	 * @return true if this device type supports tunnelling, false otherwise.
	 */
	public boolean getSupportsTunnelling()
	{
		return this.supportsTunnelling;
	}
}
