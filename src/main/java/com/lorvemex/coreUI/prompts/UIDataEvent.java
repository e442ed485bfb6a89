package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.jaxb.WrappedApplicationProcessDataAdapter;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * An event that carries a data payload.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIDataEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "uiDataEvent", namespace = "http://www.lorvemex.com/core")
public class UIDataEvent extends UIEvent implements IUIDataEvent
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "uiDataEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "uiDataEvent", "core");

	/**
     * Event type used to represent a user interface event.
     */
    public static final String UI_DATA_EVENT_TYPE = "UIDataEventType";

    /**
     * Event name used to represent a user interface data event.
     */
    public static final String UI_DATA_EVENT = "UIDataEvent";      

    /**
     * The data payload of this event.
     */
    @XmlJavaTypeAdapter(WrappedApplicationProcessDataAdapter.class)
    private IApplicationProcessData data;
    
    /**
     * Creates a new data event with a default name.
     */
    public UIDataEvent()
    {
        // The default name is UI_DATA_EVENT, so even the no-argument form has a name and type.
        super(UI_DATA_EVENT_TYPE, UI_DATA_EVENT);
    }

    /**
     * Creates a new data event with the given name.
     * 
     * @param name  The event name.
     */
    public UIDataEvent(String name)
    {
        super(UI_DATA_EVENT_TYPE, name);
    }

    /**
     * Create a new <tt>UIDataEvent</tt> from a <tt>IUIHandledEvent</tt>.
     * 
     * @param handledEvent An event that also implements <tt>IUIHandledEvent</tt>.
     */
    public UIDataEvent(IUIHandledEvent handledEvent)
    {
        // Only the handled event's name is copied. Its data is not carried over.
        super(UI_DATA_EVENT_TYPE, handledEvent.getName());
    }
    
    /**
     * Creates a new data event with the given name.
     * 
     * @param name The event name.
     * @param dataKey The data key.
     * @param data The data value.
     */
    public UIDataEvent(String name, String dataKey, String data)
	{
        super(UI_DATA_EVENT_TYPE, name);
        // The pair is stored as a String-typed entry named dataKey. A failure to store it is
        // swallowed, leaving the event without that entry.
        addStringData(dataKey, data);
    }

    /**
     * Create a new <tt>UIDataEvent</tt> from a <tt>IUIHandledEvent</tt>.
     * 
     * @param handledEvent The handled event.
     * @param dataKey The data key.
     * @param data The data value.
     */
    public UIDataEvent(IUIHandledEvent handledEvent, String dataKey, String data)
    {
        super(UI_DATA_EVENT_TYPE, handledEvent.getName());
        addStringData(dataKey, data);
    }

    /**
     * Creates a new data event the given name and data payload.
     * 
     * @param name The event name.
     * @param data The data for this event.
     */
    public UIDataEvent(String name, IApplicationProcessData data)
    {
        super(UI_DATA_EVENT_TYPE, name);
        // The given collection is stored as is. Later setData calls add to that same object.
        this.data = data;
    }
   
    /**
     * @return the data
     */
    @Override
    public IApplicationProcessData getData()
    {
        return data;
    }

    /**
     * Sets an item of data.
     * 
     * @param type The type of this field.
     * @param value The data value.
     * @throws <tt>ApplicationProcessException</tt>
     */
    public void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException
    {
        // Creates the collection on first use, so setData works on events built without data.
        makeDataCollection();
        data.setData(type, value);
    }
    
    /**
     * Add a string to this event.
     * 
     * @param dataKey The data key.
     * @param stringData The data value.
     */
    private void addStringData(String dataKey, String stringData)
    {
        // Create the data collection if necessary.
        makeDataCollection();
        
        // Add the data to the collection.
        IApplicationProcessDataType type = new ApplicationProcessDataType(dataKey, String.class.getName());
        try 
        {
            // A rejected value is ignored here, unlike the public setData, which propagates the
            // exception.
            data.setData(type, stringData);
        }
        catch (ApplicationProcessException ex)
        {
            // Ignored.
        }
    }
    
    /**
     * Create the data collection.
     */
    private void makeDataCollection()
    {
        // An existing collection is kept, so repeated adds accumulate in one collection.
        if (data == null)
        {
            data = new ApplicationProcessData();
        }
    }

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
