/*
 * Writes a UI state definition to XML. It adds optional namespaced enclosing tags, then the base
 * content and the state id, name, class name and url. Next it writes every event link through the
 * serializer utility, and last the default next state id.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseXMLSerializer;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.util.Map;

public class UIStateDefXMLSerializer extends BaseXMLSerializer {

	@Override
	public void serialize(IXMLWriter writer, boolean encloseWithTags,
			IXMLSerializable xmlSerializable) throws XMLSerializationException {

		IUIStateDef processStateDef = (IUIStateDef) xmlSerializable;

		if (encloseWithTags) {
			addStartTagWithNamespace(writer, xmlSerializable);
		}
		super.serialize(writer, false, xmlSerializable);

		writer.addNode(getPrefixedName("stateID"), processStateDef
				.getStateID());
		writer.addNode(getPrefixedName("name"), processStateDef.getName());
		writer
				.addNode(getPrefixedName("className"), processStateDef
						.getClassName());
		writer.addNode(getPrefixedName("url"), processStateDef.getUrl());

		// Links are written between url and defaultNextStateID, so that field comes after the
		// nested link elements in the output.
		Map<String, IUIEventLinkDef> map = processStateDef.getLinkMap();
		for (IUIEventLinkDef def : map.values()) {
			XMLSerializerUtil.getInstance().writeXML(def, writer,
					getNamespaces());
		}

		writer.addNode(getPrefixedName("defaultNextStateID"), processStateDef
				.getDefaultNextStateID());

		if (encloseWithTags) {
			addEndTagWithNamespace(writer, xmlSerializable);
		}
	}

}
