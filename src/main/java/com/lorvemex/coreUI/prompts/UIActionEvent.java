package com.lorvemex.coreUI.prompts;

import com.lorvemex.coreUI.processes.IUIHandledEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Serialized by field under the core namespace. The element name matches ENTITY_NAME and
 * ENTITY_QNAME.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIActionEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "uiActionEvent", namespace = "http://www.lorvemex.com/core")
public class UIActionEvent extends UIEvent implements IUIActionEvent {

	public static final String ENTITY_NAME = "uiActionEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "uiActionEvent", "core");

	private static final long serialVersionUID = 1L;

	/**
     * Event type used to represent an action event.
     */
    public static final String UI_ACTION_EVENT_TYPE = "UIActionEventType";

    /**
     * Event name used to represent an action event.
     */
    public static final String UI_ACTION_EVENT = "UIActionEvent";

    /**
     * Creates a new <tt>UIActionEvent</tt>.
     */
    public UIActionEvent()
    {
    }

    /**
     * Creates a new <tt>UIActionEvent</tt> with the given name and a default type.
     * 
     * @param name The event name.
     */
    public UIActionEvent(String name)
    {
        // The type is always UI_ACTION_EVENT_TYPE. Only the name varies, e.g. "PromptTimeout"
        // raised by DummyPrompt.
        super(UI_ACTION_EVENT_TYPE, name);
    }

    /**
     * Create a new <tt>UIActionEvent</tt> from a <tt>IUIHandledEvent</tt>.
     * 
     * @param handledEvent An event that also implements <tt>IUIHandledEvent</tt>.
     */
    public UIActionEvent(IUIHandledEvent handledEvent)
    {
        // Only the handled event's name is copied. Its type and any data are not carried over.
        super(UI_ACTION_EVENT_TYPE, handledEvent.getName());
    }

    /**
     * Creates a new <tt>UIActionEvent</tt> with the given name and type.
     * 
     * @param type The event type.  
     * @param name The event name.
     */
    protected UIActionEvent(String type, String name)
    {
        // Lets subclasses such as UIDataActionEvent keep action semantics under their own event
        // type.
        super(type, name);
    }

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
