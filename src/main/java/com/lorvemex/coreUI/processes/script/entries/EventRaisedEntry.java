/*
 * Records an event raised during a state or process, with its kind, the event object and prompt
 * data, and can render the event as an XML string. The string is cached in a transient field that
 * setEvent clears, so getEventXML serializes once per event and reuses the result.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.Event;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.script.IScriptEntryData;
import com.lorvemex.coreUI.processes.script.ScriptEntryData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * State reached when a process/state event occurs
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventRaisedEntry", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = EventRaisedEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class EventRaisedEntry extends StateScriptEntry implements IEventRaisedEntry {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "eventRaised";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/**
	 * Defaults to STATE, so an entry whose type was never set, or whose XML lacks the element,
	 * reports a state event.
	 */
	@XmlElement
	private EventType eventType = EventType.STATE;
	/**
	 * The concrete event class is named so that JAXB knows what to instantiate for this
	 * interface-typed field.
	 */
	@XmlElement( type = Event.class )
	private IEvent event;
	@XmlJavaTypeAdapter( type = ScriptEntryData.class, value = ScriptEntryData.Adapter.class )
	private IScriptEntryData promptData = new ScriptEntryData();
	/**
	 * Transient, so it is neither written to XML nor serialized, and it is rebuilt on demand.
	 */
	private transient String eventXML = null;
	
	private EventRaisedEntry() {
		
	}
	
	public EventRaisedEntry(String id) {
		super(id);
	}

	@Override
	public EventType getEventType() {
		return eventType;
	}
	
	@Override
	public void setEventType( EventType eventType ) {
		this.eventType = eventType;
	}

	@Override
	public IEvent getEvent() {
		return event;
	}
	
	/**
	 * The cached eventXML is reset here, so it is rebuilt for the new
	 * event.
	 */
	@Override
	public void setEvent(IEvent event) {
		
		this.event = event;
		this.eventXML = null;
	}

	@Override
	public IScriptEntryData getPromptData() {
		return promptData;
	}

	public String getEventXML() {
		
		// A null cache triggers serialization. If that fails, the cache stays null, so the method
		// returns null and tries again on the next call.
		if( eventXML == null ) {
			IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
			try {
				eventXML = serializer.getXML( event );
			} catch (XMLSerializationException e) {
				// Ignored - the field stays null on failure
			}
		}
		return eventXML;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
