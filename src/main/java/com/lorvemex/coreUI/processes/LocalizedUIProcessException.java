package com.lorvemex.coreUI.processes;

import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.coreUI.states.IUIState;

import java.text.MessageFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Version of UIProcessException that takes a message basename and id so that a localized message
 * can be generated.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalizedUIProcessException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = LocalizedUIProcessException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class LocalizedUIProcessException extends UIProcessException
{
	/**
	 * Serialisation Id.
	 */
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "localizedUIProcessException";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The id of the state in which the error is to be shown, if any.
	 */
	private String errorStateId = null;

	/**
	 * Base Name for Messages Properties file.
	 */
	private String errorMessagesBaseName = "";

	/**
	 * Id of Localized Error Message - from Messages Properties file.
	 */
	private String errorMessageId = "";

	/**
	 * Data for use in parameter substitution.
	 */
	private String[] data = new String[0];

	/** Required default constructor for jaxb. */
	public LocalizedUIProcessException()
	{
		super();
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 *
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId)
	{
		// The fallback text is "Localized Error Message:" followed by the base name, a dot and the
		// message id, for example "Localized Error Message:Msgs.E1".
		super("LocalizedError", "Localized Error Message:" + errorMessagesBaseName + "." + errorMessageId);
		this.errorMessagesBaseName = errorMessagesBaseName;
		this.errorMessageId = errorMessageId;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 *
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param extraMessage The description of the exception.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String extraMessage)
	{
		// The extra message replaces the generated base-name and id text, and the error code is
		// always "LocalizedError".
		super("LocalizedError", extraMessage);
		this.errorMessagesBaseName = errorMessagesBaseName;
		this.errorMessageId = errorMessageId;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param originalException The original exception.
	 * @param errorCode The error code from properties file (if we have one)
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorCode,
			final String errorMessagesBaseName,
			final String errorMessageId)
	{
		super (originalException, errorCode, "Localized Error Message:" + errorMessagesBaseName + "." + errorMessageId);
		this.errorMessagesBaseName = errorMessagesBaseName;
		this.errorMessageId = errorMessageId;
	}

	/**
	 * Constructs a LocalizedUIProcessException
	 * @param originalException The original exception.
	 * @param errorCode The error code from properties file (if we have one)
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorCode,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String description)
	{
		super (originalException, errorCode, description);
		this.errorMessagesBaseName = errorMessagesBaseName;
		this.errorMessageId = errorMessageId;
	}

	/**
	 * Constructs a LocalizedUIProcessException
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorCode,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final String description
			)
	{
		this (originalException, errorCode, errorMessagesBaseName, errorMessageId, description);
		// Runs after the delegated constructor, so the data passed here replaces the default empty
		// array, and may set it to null.
		this.data = data;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorMessagesBaseName,
			final String errorMessageId)
	{
		// The error code comes from an XMLException cause when there is one; any other cause,
		// including null, gets "LocalizedError".
		this (originalException,
				originalException instanceof XMLException ? ((XMLException) originalException).getErrorCode() : "LocalizedError",
				errorMessagesBaseName,
				errorMessageId);
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 */
	public LocalizedUIProcessException(
			final XMLException originalException,
			final String errorMessagesBaseName,
			final String errorMessageId)
	{
		// Overload resolution picks this for XMLException arguments; a null argument throws here
		// instead of falling back.
		this (originalException, originalException.getErrorCode(), errorMessagesBaseName, errorMessageId);
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 *
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param data the data for message formatting.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data
			)
	{
		this(errorMessagesBaseName, errorMessageId);
		this.data = data;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param data the data for message formatting.
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data)
	{
		this (originalException, errorMessagesBaseName, errorMessageId);
		this.data = data;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param originalException The original exception.
	 * @param errorCode The error code from properties file (if we have one)
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param data the data for message formatting.
	 */
	public LocalizedUIProcessException(
			final Throwable originalException,
			final String errorCode,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data)
	{
		this (originalException, errorCode, errorMessagesBaseName, errorMessageId);
		this.data = data;
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param data the data for message formatting.
	 */
	public LocalizedUIProcessException(
			final XMLException originalException,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data)
	{
		this (originalException, originalException.getErrorCode(), errorMessagesBaseName, errorMessageId);
		this.data = data;
	}

	/**
	 * Constructs a LocalizedUIProcessException for the given state.
	 *
	 * @param errorCode the error code.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param data the data for message formatting.
	 * @param state the state who's page we should show.
	 */
	public LocalizedUIProcessException(
			final String errorCode,
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final IUIState state)
	{
		// The cast to null picks the Throwable constructor with a null cause. The state must be
		// non-null or getStateID throws.
		this (null, errorCode, errorMessagesBaseName, errorMessageId);
		this.data = data;
		this.errorStateId = state.getStateID();
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param originalException the original exception that caused the error.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final Throwable originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId);
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param originalException the original exception that caused the error.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final XMLException originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId);
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param originalException the original exception that caused the error.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final Throwable originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId,
				data);
	}

	/**
	 * Constructs a LocalizedUIProcessException.
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param originalException the original exception that caused the error.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final XMLException originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId,
				data);
	}

	/**
	 * Constructs a LocalizedUIProcessException with the id of the state used to display the error.
	 *
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param errorStateId the ID of the state to return to that has the error message render state.
	 * @param defaultNextStateId not used.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final String errorStateId,
			final String defaultNextStateId,
			final Throwable originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId,
				data);
		// The defaultNextStateId argument is ignored; only errorStateId is kept.
		this.errorStateId = errorStateId;
	}

	/**
	 * Constructs a LocalizedUIProcessException with the id of the state used to display the error.
	 *
	 * @param errorMessagesBaseName Base Name for Messages Properties file.
	 * @param errorMessageId Id of Localized Error Message - from Messages Properties file.
	 * @param errorStateId the ID of the state to return to that has the error message render state.
	 * @param defaultNextStateId not used.
	 */
	public LocalizedUIProcessException(
			final String errorMessagesBaseName,
			final String errorMessageId,
			final String[] data,
			final String errorStateId,
			final String defaultNextStateId,
			final XMLException originalException)
	{
		this (originalException,
				errorMessagesBaseName,
				errorMessageId,
				data);
		this.errorStateId = errorStateId;
	}

	public String getErrorMessagesBaseName()
	{
		return errorMessagesBaseName;
	}

	public String getErrorMessageId()
	{
		return errorMessageId;
	}

	public String getErrorStateId()
	{
		return errorStateId;
	}

	public String[] getData()
	{
		return this.data;
	}

	/** {@inheritDoc} */
	@Override
	public String getLocalizedMessage()
	{
		// With a message base name and id get a localized message, otherwise format the standard message with the data...
		if (StringUtils.notEmpty(this.errorMessagesBaseName) && StringUtils.notEmpty(this.errorMessageId))
		{
			// get a localized message...
			if (this.data == null || this.data.length == 0)
			{
				// Without data the message is looked up with no locale and no parameters.
				return MessageResources.getLocalizedMessage(this.errorMessagesBaseName, this.errorMessageId);
			}
			else
			{
				return MessageResources.getLocalizedMessage(this.errorMessagesBaseName, this.errorMessageId, this.data);
			}
		}
		else
		{
			// With no base name or id, the data is used as MessageFormat arguments to the super
			// message.
			if (this.data == null || this.data.length == 0)
			{
				return super.getLocalizedMessage();
			}
			else
			{
				// A super message containing a lone quote or brace can make MessageFormat throw
				// here; unlike toString, nothing is caught.
				return MessageFormat.format(super.getLocalizedMessage(), (Object[])this.data);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		if (this.data == null || this.data.length == 0)
		{
			return super.toString();
		}
		else
		{
			try
			{
				// Any failure to format is caught and the unformatted text is returned with a note
				// instead.
				return MessageFormat.format(super.toString(), (Object[])this.data);
			}
			catch (final Throwable t)
			{
				return super.toString() + " (Could not format exception data)" + this.data.toString();
			}
		}
	}
}
