package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.events.IEventExecutor;

/**
 * This class is intended to specify an interface to all hardware devices.
 * Only common functionality is specified.
 *
 * DeviceState transitions follow the classic UPOS State Model
 * Initial -&gt; Open (open() method)
 * Open -&gt; Closed (close() method)
 * Open -&gt; Claimed (claim() method) Must set DeviceEnabled=true if the implementation of this interface requires it.
 * Claimed -&gt; Open (release() method) Must set DeviceEnabled=false if the implementation of this interface requires it.
 */
public interface IHardwareDevice extends IXMLSerializable
{
	/**
	 * The XML attribute name for the logical name ("deviceName") of a device
	 */
	public static final String ATTR_NAME = "name";

	/**
	 * The XML attribute name for the device model
	 */
	public static final String ATTR_MODEL = "model";

	/**
	 * The XML attribute name for the device classname
	 */
	public static final String ATTR_CLASSNAME = "classname";

	/**
	 * The XML attribute name for the address
	 */
	public static final String ATTR_ADDRESS = "address";

	/**
	 * The XML attribute for whether we should begin Connecting to the underlying device when claiming
	 */
	public static final String ATTR_CONNECT_ON_CLAIM = "connectOnClaim";

	/**
	 * The XML attribute for any configuration data associated with this device.
	 */
	public static final String ATTR_CONFIG = "config";

	/** The XML Name Tag */
	public static final String TAG_NAME = "Name";

	/** The XML Attached Tag */
	public static final String TAG_ATTACH = "Attach";

	/** The XML Open Tag */
	public static final String TAG_OPEN = "Open";

	/** The XML Claim Tag */
	public static final String TAG_CLAIM = "Claim";

	/** The XML Enabled Tag */
	public static final String TAG_ENABLE = "Enable";

	/** The XML Release Tag */
	public static final String TAG_RELEASE = "Release";

	/** The XML Close Tag */
	public static final String TAG_CLOSE = "Close";

	/**
	 * Model value for a device not among the listed supported types; such devices are built by
	 * class name instead.
	 */
	public static final String CUSTOM_MODEL = "Custom";

	// ***** Error Codes **** //

	// 00 99 is for generic, 100-999 for connect, 1000+ for other errors.
	public static final int ERROR_NONE = 0;
	/**
	 * Codes 0 to 99 are generic; there is no code 1, and 6 marks a reopen after an earlier
	 * problem.
	 */
	public static final int ERROR_COMMS_CHANNEL = 2;
	public static final int ERROR_DEVICE_INITIALISE = 3;
	public static final int ERROR_DEVICE = 4;
	public static final int ERROR_SOFTWARE = 5;
	/**
	 * This error is for when we have had a problem and are reopening a device as a consequence.
	 */
	public static final int ERROR_DEVICE_REOPEN = 6;

	/**
	 * Each device family owns a block of 1000 codes from its base, for example scanner errors run
	 * from 3000 to 3999.
	 */
	public static final int ERROR_CODE_BASE_PRINTER = 1000;
	public static final int ERROR_CODE_BASE_MSR = 2000;
	public static final int ERROR_CODE_BASE_SCANNER = 3000;
	/**
	 * Scanner read failures should report 3001 rather than the bare scanner base of 3000.
	 */
	public static final int ERROR_SCANNER_READ = 3001;	// please don't use the ERROR_CODE_BASE_SCANNER, rather, use this error
	public static final int ERROR_CODE_BASE_KEYBOARD = 4000;
	public static final int ERROR_CODE_BASE_CASHDRAWER = 5000;
	public static final int ERROR_CODE_BASE_CASH_ACCEPTOR = 6000;
	public static final int ERROR_CODE_BASE_CASH_DISPENSER = 7000;
	public static final int ERROR_CODE_BASE_SCALE = 8000;
	/**
	 * The MICR reader block starts at 9000, so a new family would need a base of 10000 or higher
	 * to avoid overlap.
	 */
	public static final int ERROR_CODE_BASE_MICR_READER = 9000;
	
	/** Definitions for control characters */
	public static final char ESC = 0x1b;
	/**
	 * ASCII control characters FS, GS and RS, used as escape and separator bytes in device command
	 * strings.
	 */
	public static final char FS = 0x1c;
	public static final char GS = 0x1d;
	public static final char RS = 0x1e;


	/**
	 * ESC as a one-character string, for building command text by concatenation.
	 */
	public static final String strESC = "\u001b";

	/**
	 * Byte forms of the control characters for writing raw output; all are below 0x80, so the
	 * narrowing keeps their value.
	 */
	public static final byte bESC = ESC;
	public static final byte bFS = FS;
	public static final byte bGS = GS;
	public static final byte bRS = RS;


   /*
    * The following constants are used to identify code pages.
    */


	/**
	 * US Characters
	 */
	public static final int CP437 = 437;

	/**
	 * US Euro Characters
	 */
	public static final int CP858 = 858;

	/**
	 * This method gets the model for the device.
	 */
	public String getModel();

	/**
	 * This method sets the name for the device.
	 */
	public void setName(String name);

	/**
	 * This method gets the name for the device.
	 */
	public String getName();

	/**
	 * This allows the setting of a specific port on a physical device or
	 * device file.
	 */
	public void setAddress(String devicePath);

	/**
	 * This allows the getting of a specific port on a physical device or
	 * device file.
	 */
	public String getAddress();

	/**
	 * Set the service to use when events need to be delivered.
	 */
	public void setEventExecutor(IEventExecutor eventExecutor);

	/**
	 * Add a listener to this device.
	 */
	public void addListener(IDeviceListener listener);

	/**
	 * Remove a listener from this device.
	 */
	public void removeListener(IDeviceListener listener);

	/**
	 * Remove all listeners from this device.
	 */
	public void removeAllListeners();

	/**
	 * This method opens the device in state O.
	 * This gives a 'handle' for use in later calls, without planning to use the device.
	 * @throws DeviceException if the device could not be opened.
	 */
	public void open()
			throws DeviceException;

	/**
	 * This method returns a flag indicating whether the device is opened.
	 * It will return false if the device has been closed.
	 */
	public boolean getOpen();

	/**
	 * This method claims the device for exclusive use in state C.
	 * Only one application may claim a device at any one time.
	 * @param timeout Milliseconds to wait for the claim.
	 * @throws DeviceException if the device cannot be claimed.
	 */
	public void claim(long timeout) throws DeviceException;

	/**
	 * This method checks whether the device is active and claims it if not.
	 * This can be used by devices that are allowed to be claimed by multiple applications.
	 * If the device is active, it will not be asked to claim the device. The return status
	 * indicates whether the device will need to be released by the implementing application or not.
	 */
	public DeviceClaimStatus checkAndClaim(long timeout) throws DeviceException;

	/**
	 * This method returns a flag indicating whether the device is claimed.
	 * It will return false if the device has not been opened and/or claimed.
	 */
	public boolean getClaimed();

	/**
	 * This method enables a device in state C.
	 *
	 * @throws DeviceException if the device cannot be enabled.
	 */
	public void setEnabled(boolean enabled) throws DeviceException;

	/**
	 * This method returns a flag indicating whether the device is enabled.
	 * It will return false if the device has not been opened, claimed or enabled.
	 */
	public boolean getEnabled();


	/**
	 * This method releases the device in state O.
	 * @throws DeviceException if the device cannot be released.
	 */
	public void release() throws DeviceException;

	/**
	 * This method closes a device in state C.
	 * @throws DeviceException if the device cannot be closed.
	 */
	public void close() throws DeviceException;

	/**
	 * This method sets whether to connect to the device on claim.
	 * This could be rejected if the device does not support it.
	 */
	public void setConnectOnClaim(boolean connectOnClaim) throws DeviceException;

	/**
	 * This method returns the current state of connectOnClaim.
	 */
	public boolean getConnectOnClaim();

	/**
	 * Returns true if the device underlying connection is online (this may not be a state requiring a claim).
	 */
	public boolean getOnline();

	/**
	 * Returns the error code for this device. This can be used to determine whether the device is in a permanent
	 * error state.
	 */
	public int getErrorCode();
}
