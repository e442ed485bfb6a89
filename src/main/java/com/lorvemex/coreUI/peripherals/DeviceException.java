package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The base class for all device Exceptions
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "deviceException", namespace = "http://www.lorvemex.com/core")
public class DeviceException extends XMLException
{
	/**
	 * These constants are used for identifying the reason why an Exception was thrown
	 */
    private static final long serialVersionUID = 1L;
    /**
     * Matches the XmlRootElement name above, so serialised instances can be identified by this
     * entity name.
     */
    public static final String ENTITY_NAME = "deviceException";
    /**
     * The constants below are reason codes passed as the code argument, letting callers tell
     * failures apart without parsing the description.
     */
    public static final String CREATE_FAILED = "CreateFailed";
	public static final String OPEN_CHANNEL_FAILED = "OpenChannelFailed";
	public static final String OPEN_FAILED = "OpenFailed";
	public static final String NOT_ATTACHED = "NotAttached";
	public static final String NOT_OPEN = "NotOpen";
	public static final String DEVICE_IN_USE = "DeviceInUse";
	public static final String NOT_CLAIMED = "NotClaimed";
	public static final String NOT_ENABLED = "NotEnabled";
	public static final String DEVICE_OFFLINE = "DeviceOffline";
	public static final String DEVICE_ERROR = "DeviceError";
	public static final String NOT_SUPPORTED = "NotSupported";
	public static final String PARAMETER_ERROR = "ParameterError";
	public static final String STATE_ERROR = "StateError";
	public static final String DATA_ERROR = "DataError";
	/**
	 * The code values here differ from the constant names, so match on the constant rather than
	 * the text.
	 */
	public static final String PAYMENT_SERVICE_ERROR = "PaymentServiceProcessError";
	public static final String PAYMENT_SERVICE_CANCEL_ERROR = "PaymentServiceCancelError";
	public static final String DEVICE_ALREADY_CLAIMED = "DeviceAlreadyClaimed";

	/**
	 * Creates an instance of DeviceException
	 */
	public DeviceException ()
	{
	}

	/**
	 * Creates an instance of DeviceException, initialises with supplied code and description.
	 *
	 * @param code The error code.
	 * @param description The error description.
	 */
	public DeviceException(String code, String description)
	{
		// The code should be one of the reason constants above so handlers can branch on it.
		super (code, description);
	}

	/**
	 * Creates an instance of DeviceException, initialises with a supplied Throwable, code and description.
	 *
	 * @param t Throwable from which we construct the exception.
	 * @param code String error code to be used.
	 * @param description String describing the error.
	 */
	public DeviceException (Throwable t, String code, String description)
	{
		// Keeps the original Throwable as the cause while adding a device reason code.
		super (t, code, description);
	}

	/**
	 * Creates an instance of DeviceException, initialises with a supplied Exception.
	 *
	 * @param ex Exception from which we construct the exception.
	 */
	public DeviceException (Exception ex)
	{
		// Wraps a general exception; no device reason code is supplied here.
		super (ex);
	}

	/**
	 * Creates an instance of DeviceException, initialises with a supplied XMLException.
	 *
	 * @param xmlEx XMLException from which we construct the exception.
	 */
	public DeviceException (XMLException xmlEx)
	{
		// Builds from another XMLException, so a code already set there can carry over.
		super (xmlEx);
	}
}
