/*
 * Writes a UI action definition to XML. It adds optional enclosing tags, then the base
 * serializer's content and four scalar fields, then each outcome link, written through the shared
 * serializer utility with this serializer's namespaces.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseXMLSerializer;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.XMLSerializerUtil;

public class UIActionDefXMLSerializer extends BaseXMLSerializer {

	@Override
	public void serialize(IXMLWriter writer, boolean encloseWithTags,
			IXMLSerializable xmlSerializable) throws XMLSerializationException {

		IUIActionDef processActionDef = (IUIActionDef) xmlSerializable;

		if (encloseWithTags) {
			addStartTagWithNamespace(writer, xmlSerializable);
		}
		// Passing false lets the base class add its content without a second start and end tag
		// pair, because this method writes the enclosing tags itself.
		super.serialize(writer, false, xmlSerializable);

		writer.addNode(getPrefixedName("actionID"), processActionDef
				.getActionID());
		writer.addNode(getPrefixedName("name"), processActionDef.getName());
		writer.addNode(getPrefixedName("defaultNextStateID"), processActionDef
				.getDefaultNextStateID());
		writer.addNode(getPrefixedName("className"), processActionDef
				.getClassName());

		// Writes one nested element per link map value, in the map's iteration order.
		for (IUIOutcomeLinkDef linkDef : processActionDef.getLinkMap().values()) {
			XMLSerializerUtil.getInstance().writeXML(linkDef, writer,
					getNamespaces());
		}

		if (encloseWithTags) {
			addEndTagWithNamespace(writer, xmlSerializable);
		}
	}
}
