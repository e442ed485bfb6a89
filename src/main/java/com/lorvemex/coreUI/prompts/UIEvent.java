package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.events.Event;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Base UI event, serialized by field under the core namespace. Subclasses override getEntityQName
 * with their own element names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "uiEvent", namespace = "http://www.lorvemex.com/core")
public class UIEvent extends Event implements IUIEvent {
	
    public static final String ENTITY_NAME = "uiEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "uiEvent", "core");

    private static final long serialVersionUID = 1L;

    /**
     * Type used for UI events
     */
    public static final String UI_EVENT_TYPE = "UIEventType";

    /**
     * Name used for UI events
     */
    public static final String UI_EVENT = "UIEvent";

    /**
     * All views flag.
     */
    private Boolean allViews = null;

    /**
     * Creates a new <tt>UIEvent</tt>.
     */
    public UIEvent()
    {
    }

    /**
     * Creates a new <tt>UIEvent</tt> with the given name and a default type.
     * 
     * @param name The event name.
     */
    public UIEvent(String name)
    {
        super(UI_EVENT_TYPE, name);
    }

    /**
     * Create a new <tt>UIEvent</tt> from a <tt>IUIHandledEvent</tt>.
     * 
     * @param handledEvent An event that also implements <tt>IUIHandledEvent</tt>.
     */
    public UIEvent(IUIHandledEvent handledEvent)
    {
        super(UI_EVENT_TYPE, handledEvent.getName());
    }

    /**
     * Creates a new <tt>UIEvent</tt> with the given name and type.
     * 
     * @param type The event type.
     * @param name The event name.
     */
    protected UIEvent(String type, String name)
    {
        super(type, name);
    }

    /**
     * Returns <code>true</code> if this event should triggered on all views of the process.
     * 
     * @return <code>true</code> if this event should be triggered on all views of the process; <code>false</code> otherwise.
     */
    @Override
    public boolean getAllViews()
    {
        // A null flag reads as false.
        return allViews == null ? false : allViews.booleanValue();
    }

    /**
     * Sets whether this event is to be triggered on all the views of process to which it applies.
     * 
     * @param allViews <code>true</code> if this event should be triggered on all the views of process to which it applies; <code>false</code> otherwise.
     */
    @Override
    public void setAllViews(boolean allViews)
    {
        // False is stored as null rather than Boolean.FALSE, keeping the single rule that null
        // means false.
        this.allViews = allViews ? Boolean.TRUE : null;
    }

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
