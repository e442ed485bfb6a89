/*
 * Writes a UI process definition to XML. It adds optional enclosing tags, then the base content
 * and the process's identifying fields. After those come every state definition and then every
 * action definition, each handed to the shared serializer utility with this serializer's
 * namespaces.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseXMLSerializer;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.XMLSerializerUtil;

public class UIProcessDefXMLSerializer extends BaseXMLSerializer {

	@Override
	public void serialize(IXMLWriter writer, boolean encloseWithTags,
			IXMLSerializable xmlSerializable) throws XMLSerializationException {

		IUIProcessDef processDef = (IUIProcessDef) xmlSerializable;

		if (encloseWithTags) {
			addStartTagWithNamespace(writer, xmlSerializable);
		}
		// False stops the base class from adding a duplicate enclosing element; the tags are
		// written here, around all the content.
		super.serialize(writer, false, xmlSerializable);
		
		//processID, version, name, firstStateID, className
		writer.addNode(getPrefixedName("processID"), processDef
				.getProcessID());
		writer.addNode(getPrefixedName("version"), processDef.getVersion());
		writer.addNode(getPrefixedName("name"), processDef.getName());
		writer.addNode(getPrefixedName("firstStateID"), processDef
				.getFirstStateID());
		writer.addNode(getPrefixedName("className"), processDef.getClassName());

		for (IUIStateDef stateDef : processDef.getStateDefinitionMap().values()) {
			XMLSerializerUtil.getInstance().writeXML(stateDef, writer,
					getNamespaces());
		}
		// Actions are written only after all states, so the output always groups states first,
		// whatever order each map yields.
		for (IUIActionDef actionDef : processDef.getActionDefinitionMap()
				.values()) {
			XMLSerializerUtil.getInstance().writeXML(actionDef, writer,
					getNamespaces());
		}
		if (encloseWithTags) {
			addEndTagWithNamespace(writer, xmlSerializable);
		}
	}

}
