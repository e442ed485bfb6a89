package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

/**
 * This defines an event on the page and its processing.
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlType(name = "PageEvent", namespace="http://www.lorvemex.com/core",
         propOrder = {"name", "action", "destination", "ignoreEvent"} )
@XmlRootElement(name=PageEvent.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class PageEvent implements IPageEvent
{    
    private static final long serialVersionUID = 1;
    
    public static final String ENTITY_NAME = "pageEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", 
                                                       ENTITY_NAME, 
                                                       "core");

    // In XML this is written as the "event" attribute, while the action is the element's text
    // content.
    @XmlAttribute(name="event")
    private String name = null;
    
    @XmlAttribute
    private String destination = null;
    
    @XmlValue
    private String action = null;
    
    @XmlAttribute
    private Boolean ignoreEvent = null;
    
    
    /**
     * Creates a new page event
     * 
     */
    public PageEvent()
    {}
    
    /**
     * Creates a new page event
     * 
     * @param name The name of the event
     * @param action The action the event can carry out (when the action is an EL expression)
     * @param destination The destination of the event
     */
    public PageEvent(String name, String action, String destination)
    {
        this.name = name;
        this.action = action;
        this.destination = destination;
    }
    
    
    /**
     * Set the name of the event.
     * 
     * @param name The name to set.
     */
    public void setEventName(String name) throws PropertyValidationException
    {
        this.name = name;
    }
    /**
     * @return The name of the event.
     */
    public String getEventName()
    {
        // Getters return "" instead of null, so callers cannot tell an unset value from an empty
        // one.
        return (this.name == null) ? "" : this.name;
    }
    
    /**
     * Set the action to be made by the page
     * 
     * @param action The action. This can either be the name of an event, or if it is an EL
     * expression then the final result of the expression. 
     */
    public void setActionName(String action) throws PropertyValidationException
    {
        this.action = action;
    }
    /**
     * @return  The action triggered by the event.
     */
    public String getActionName()
    {
        return (this.action == null) ? "" : this.action;
    }
    
    
    /**
     * Set the destination for the action.
     * 
     * @param destination The destination page or process.
     */
    public void setDestination(String destination) throws PropertyValidationException
    {
        this.destination = destination;
    }
    /**
     * @return The destination of the action.
     */
    public String getDestination()
    {
        return (this.destination == null) ? "" : this.destination;
    }
    
    
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
    
    
    public boolean getIgnoreEvent() {
        return (ignoreEvent == null) ? false : ignoreEvent.booleanValue();
    }
    
    // The misspelled name is the public setter for ignoreEvent; renaming it would break callers.
    public void setIgonreEvent(boolean ignoreEvent) {
        this.ignoreEvent = (Boolean)ignoreEvent;
    }
}
