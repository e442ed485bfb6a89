/*
 * Signals that a requested process definition could not be found. Every constructor fixes the
 * error code to NO_PROCESS_DEFINITION, and two of them also record the id that was looked up so
 * handlers can read it back.
 */
package com.lorvemex.coreUI.processes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This exception is thrown when a process definition is not found.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessNotFoundException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessNotFoundException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessNotFoundException
        extends UIProcessException
{
    /**
     * This constant holds the entity name spelt exactly as here used in the XML Schema.
     */
    public static final String ENTITY_NAME = "uiProcessNotFoundException";

    /**
     * This constant holds the entity qName.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty string, so the no-argument constructor leaves it non-null. The other
     * constructors overwrite it with whatever is passed, including null.
     */
    private String processDefinitionId = "";

    public UIProcessNotFoundException()
    {
        super(UIProcessException.NO_PROCESS_DEFINITION, "");
    }

    public UIProcessNotFoundException(String processDefinitionId,
            String description)
    {
        super(UIProcessException.NO_PROCESS_DEFINITION, description);
        // The id is set only after super returns, because a constructor cannot touch its own
        // fields before the superclass constructor call.
        this.processDefinitionId = processDefinitionId;
    }

    public UIProcessNotFoundException(Throwable exception,
            String processDefinitionId,
            String description)
    {
        // This form keeps the underlying cause while still forcing the not-found code.
        super(exception, UIProcessException.NO_PROCESS_DEFINITION, description);
        this.processDefinitionId = processDefinitionId;
    }

    public String getProcessDefinitionId()
    {
        return processDefinitionId;
    }
}
