package com.lorvemex.coreUI.processes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This exception is thrown when the user is not authorised to run a process.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessAuthorisationException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessAuthorisationException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessAuthorisationException
        extends UIProcessException
{
    /**
     * This constant holds the entity name spelt exactly as here used in the XML Schema.
     */
    public static final String ENTITY_NAME = "uiProcessAuthorisationException";

    /**
     * This constant holds the entity qName.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Fixed serial version; change it only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Uses the NOT_AUTHORISED code with an empty description, so callers can test the code and not
     * the message.
     */
    public UIProcessAuthorisationException()
    {
        super(UIProcessException.NOT_AUTHORISED, "");
    }

    public UIProcessAuthorisationException(String description)
    {
        // Keeps the NOT_AUTHORISED code so handlers matching on the code still treat this as an
        // authorisation failure.
        super(UIProcessException.NOT_AUTHORISED, description);
    }

    /**
     * Lets a caller use a different code, for example USER_REQUIRED_FOR_AUTHORISATION, while
     * keeping this exception type.
     */
    public UIProcessAuthorisationException(String errorCode,
            String description)
    {
        super(errorCode, description);
    }
}
