/*
 * Writes a device event as XML: the inherited event content followed by an eventSource node. When
 * writeEnclosingTags is true, both sit inside one namespaced start and end tag.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.IXMLSerializer;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.EventXMLSerializer;
import com.lorvemex.core.xml.IXMLWriter;

public class DeviceEventXMLSerializer extends EventXMLSerializer implements IXMLSerializer {

	public DeviceEventXMLSerializer() {
		super();
	}
	
	@Override
	public void serialize(IXMLWriter writer, boolean writeEnclosingTags, IXMLSerializable serializable) throws XMLSerializationException {
		IDeviceEvent event = (IDeviceEvent) serializable;
		
		if (writeEnclosingTags) {
			addStartTagWithNamespace(writer, serializable);
		}
		
		// Passes false so the base serializer doesn't write a second pair of enclosing tags inside
		// the ones written here.
		super.serialize(writer, false, serializable);
		
		// eventSource is written after all inherited fields, under this serializer's prefixed
		// element name.
		writer.addNode(getPrefixedName("eventSource"), event.getEventSource());
			
		if (writeEnclosingTags) {
			addEndTagWithNamespace(writer,serializable);
		}			
	}

}
