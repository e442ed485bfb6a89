/*
 * Reads a device event from XML by adding eventSource handling on top of the inherited event
 * parsing. setXMLSerializable must be given the target IDeviceEvent before parsing starts, because
 * endElement writes into it.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.events.EventXMLDeserializer;
import com.lorvemex.core.utilities.Logger;

public class DeviceEventXMLDeserializer extends EventXMLDeserializer {

	private IDeviceEvent event = null;
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws XMLParseException {
		// The inherited fields are handled first, so only the device-specific element is processed
		// below.
		super.endElement(namespaceURI, localName, qName);
			
		try {
			if (event == null) {
				throw new XMLParseException("Entity is null");
			}

			// Uses the text collected for the element that just closed. Other element names are
			// ignored here.
			if(localName.equals("eventSource")) {
				event.setEventSource(getLastNodeString());
			}
			
		} catch (PropertyValidationException e) {
			Logger.getLogger(EventXMLDeserializer.class.getName()).log(1000, "endElement", e);
			throw new XMLParseException(e);
		}  
	}

	@Override
	public void setXMLSerializable(IXMLSerializable entity) {
		super.setXMLSerializable(entity);
		// The entity must implement IDeviceEvent, or this cast throws ClassCastException.
		event = (IDeviceEvent) entity;
	}
	

}
