/*
 * Holds the three input-element event callbacks, for focus gained, focus lost and value changed,
 * each bound as an optional XML attribute. Every getter turns an unset value into an empty string,
 * so callers see an empty value and an unset one as the same.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Input element events.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InputElementEvents", namespace = "http://www.lorvemex.com/core", propOrder = { "focusGainedEvent", "focusLostEvent", "valueChangedEvent" })
@XmlRootElement(name = InputElementEvents.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class InputElementEvents implements IInputElementEvents {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "inputElementEvents";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    // Null until set, so JAXB leaves the attribute out when marshalling an unset callback.
    @XmlAttribute
    private String focusGainedEvent = null;
    
    @XmlAttribute
    private String focusLostEvent = null;
    
    @XmlAttribute
    private String valueChangedEvent = null;
    
    public InputElementEvents() {
       
    }
    
    /**
     * Set focus gained event callback
     */
    public void setFocusGainedEvent(String event) throws PropertyValidationException {
        // Stores the value as given, null included; nothing here validates it or throws the
        // declared exception.
        this.focusGainedEvent = event;
    }
    
    /**
     * Get focus gained event callback
     */
    public String getFocusGainedEvent() {
        // Null becomes "", so callers can test for an empty string instead of null.
        return (this.focusGainedEvent == null) ? "" : this.focusGainedEvent;
    }
    
    /**
     * Set focus lost event callback
     */
    public void setFocusLostEvent(String event) throws PropertyValidationException {
        this.focusLostEvent = event;
    }
    
    /**
     * Get focus lost event callback
     */
    public String getFocusLostEvent() {
        return (this.focusLostEvent == null) ? "" : this.focusLostEvent;
    }
    
    /**
     * Set value changed event callback
     */
    public void setValueChangedEvent(String event) throws PropertyValidationException {
        this.valueChangedEvent = event;
    }
    
    /**
     * Get value changed event callback
     */
    public String getValueChangedEvent() {
        // Same null-to-empty rule as the other getters; setting "" and leaving the value unset
        // read the same.
        return (this.valueChangedEvent == null) ? "" : this.valueChangedEvent;
    }

    /**
     * @see IEntity#getEntityQName()
     */
    public QName getEntityQName() {
        // Returns the constant built from ENTITY_NAME, which matches the root element annotation.
        return ENTITY_QNAME;
    }

}
