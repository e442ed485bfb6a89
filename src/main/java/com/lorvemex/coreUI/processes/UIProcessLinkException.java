package com.lorvemex.coreUI.processes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This exception is thrown when a process link is missing or invalid.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessLinkException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessLinkException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessLinkException
        extends UIProcessException
{
    /**
     * This constant holds the entity name spelt exactly as here used in the XML Schema.
     */
    public static final String ENTITY_NAME = "uiProcessLinkException";

    /**
     * This constant holds the entity qName.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Link-specific error codes; the general link codes such as NO_ACTION_LINK_DEFINITION are
     * inherited from UIProcessException.
     */
    public static final String NO_EVENT_LINK_DEFINITION = "NoEventLinkDefinition";
    public static final String NO_OUTCOME_LINK_DEFINITION = "NoOutcomeLinkDefinition";
    public static final String INVALID_EVENT_LINK_DEFINITION = "InvalidEventLinkDefinition";
    public static final String INVALID_ACTION_LINK_DEFINITION = "InvalidActionLinkDefinition";

    private static final long serialVersionUID = 1L;

    /**
     * The caller must supply one of the link codes, or an inherited code; nothing here checks it.
     */
    public UIProcessLinkException(String errorCode,
            String description)
    {
        super(errorCode, description);
    }

    /**
     * Leaves the error code and description to the parent's no-argument constructor.
     */
    public UIProcessLinkException()
    {
        super();
    }
}
