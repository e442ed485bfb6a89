package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.jaxb.WrappedApplicationProcessDataAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * An action event that also carries data. It reports UI_DATA_ACTION_EVENT_TYPE as its type, not
 * UI_ACTION_EVENT_TYPE.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIDataActionEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "uiDataActionEvent", namespace = "http://www.lorvemex.com/core")
public class UIDataActionEvent extends UIActionEvent implements IUIDataEvent {

	public static final String ENTITY_NAME = "uiDataActionEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "uiDataActionEvent", "core");

	private static final long serialVersionUID = 1L;

	/**
     * Event type used to represent an data action event.
     */
    public static final String UI_DATA_ACTION_EVENT_TYPE = "UIDataActionEventType";

    /**
     * Event name used to represent an data action event.
     */
    public static final String UI_DATA_ACTION_EVENT = "UIDataActionEvent";      

    /**
     * The data
     */
    @XmlJavaTypeAdapter(WrappedApplicationProcessDataAdapter.class)
    private IApplicationProcessData data;
    
    /**
     * Creates a new <tt>UIDataActionEvent</tt>.
     */
    public UIDataActionEvent()
    {
    }

    /**
     * Creates a new <tt>UIDataActionEvent</tt> with the given name.
     * 
     * @param name The action event name.
     */
    public UIDataActionEvent(String name)
    {
        super(UI_DATA_ACTION_EVENT_TYPE, name);
    }

    /**
     * Creates a new <tt>UIDataActionEvent</tt> with the given name.
     * 
     * @param name The action event name.
     * @param dataKey The data key name.
     * @param data The data value.
     */
    public UIDataActionEvent(String name, String dataKey, String data)
    {
        super(UI_DATA_ACTION_EVENT_TYPE, name);
        // The pair is stored as a String-typed entry named dataKey. A failure to store it is
        // swallowed, leaving the event without that entry.
        addStringData(dataKey, data);
    }

    /**
     * Creates a new <tt>UIDataActionEvent</tt> with the given name.
     * 
     * @param name The action event name.
     * @param data The data for this event.
     */
    public UIDataActionEvent(String name, IApplicationProcessData data)
    {
        super(UI_DATA_ACTION_EVENT_TYPE, name);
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
     * @param type A <tt>IApplicationProcessDataType </tt> object that classifies the given data.
     * @param value The data value.
     * @throws <tt>ApplicationProcessException</tt>
     */
    public void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException
    {
        // Creates the collection on first use, so setData works on events built without data.
        makeDataCollection();
        data.setData(type, value);
    }

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

    /**
     * Add a piece of data to this event.
     * 
     * @param dataKey The name of the data in the collection.
     * @param stringData The string data value.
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
}
