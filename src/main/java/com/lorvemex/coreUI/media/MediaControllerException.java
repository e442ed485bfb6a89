/*
 * Defines the exception that media controllers and the player factory raise. It carries one of the
 * string codes below with a message and, optionally, a cause and extra data, all passed straight
 * to XMLException. The JAXB annotations let it be marshalled as a mediaControllerException element
 * in the core namespace.
 */
package com.lorvemex.coreUI.media;

import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Exception relating to media
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaControllerException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = MediaControllerException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class MediaControllerException extends XMLException
{
	private static final long serialVersionUID = 1L;
	
    //================================================================================
    // Public constants
    //================================================================================

    public static final String ENTITY_NAME = "mediaControllerException";

	/**
	 * Values for the code argument. MediaPlayerFactory reports each of its failures with
	 * CREATE_FAILED.
	 */
	public static final String CREATE_FAILED    = "CreateFailed";
	public static final String NOT_INITIALISED  = "NotInitialised";
	public static final String INVALID_PATH     = "InvalidPath";
	public static final String NO_PLAYER        = "NoPlayer";
	public static final String MEDIA_ERROR      = "MediaError";
	public static final String INVALID_STATE    = "InvalidState";
	public static final String NOT_SUPPORTED    = "NotSupported";
	
	/**
	 * The protected no-argument form lets subclasses and JAXB create an instance without a code or
	 * message; other code must use a public constructor.
	 */
	protected MediaControllerException()
	{
	}
	
    public MediaControllerException(String code, String message)
    {
    	super(code, message);
    }

    public MediaControllerException(String code, String message, String data)
    {
    	super(code, message, data);
    }

    /**
     * Wraps only a cause; any code and message then come from XMLException.
     */
    public MediaControllerException(Throwable t)
    {
    	super(t);
    }

    /**
     * The forms that take a Throwable first keep the cause together with the code and message; the
     * last form also keeps extra data.
     */
    public MediaControllerException(Throwable t, String code, String message)
    {
        super(t, code, message);
    }

    public MediaControllerException(Throwable t, String code, String message, String data)
    {
        super(t, code, message, data);
    }
}
