/*
 * Extends the state definition serializer with a selection state's list. After the base state
 * fields it writes a list element holding one filter element per filter id, then a method element
 * with the method name and one param node per parameter. The enclosing tags here use the entity
 * QName's local part instead of the parent's namespaced tags.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.core.xml.IXMLAttributes;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.XMLAttributes;

import java.util.Iterator;
import java.util.List;

public class UISelectionStateDefXMLSerializer extends UIStateDefXMLSerializer {

	@Override
	public void serialize(IXMLWriter writer, boolean encloseWithTags,
			IXMLSerializable xmlSerializable) throws XMLSerializationException {
		IUISelectionStateDef selectionState = (IUISelectionStateDef) xmlSerializable;
		
		if (encloseWithTags) {
            writer.addStartTag(selectionState.getEntityQName().getLocalPart());
        }

		// False stops the parent from adding its own namespaced start and end tags, so only the
		// local-part tags wrap this output.
		super.serialize(writer, false, xmlSerializable);

		
        // With no list, only the inherited state fields are written.
        if (selectionState.getList() != null) {
            // If list isn't null then serialize the info for that field.
            writer.addStartTag("list");
            
            List<IListFilterDef> listFilters = selectionState.getList().getFilters();
            Iterator<IListFilterDef> listFiltersIter = listFilters.iterator();
            while (listFiltersIter.hasNext()) {
                IListFilterDef listFilterDef = listFiltersIter.next();
                                
                writer.addStartTag("filter");
                writer.addNode("id", listFilterDef.getId());
                writer.addEndTag("filter");
            }
            
            writer.addStartTag("method");
            writer.addNode("name",selectionState.getList().getMethod().getName());
            
            List<IParameterDef> params = selectionState.getList().getMethod().getParameters();
            Iterator<IParameterDef> paramsIter = params.iterator();
            while (paramsIter.hasNext()) {
                IParameterDef param = paramsIter.next();
                // A new attribute set per parameter keeps each param node's attributes apart. For
                // example, parameters a=1 and b=2 give two param nodes, each with a null body and
                // its own name and value attributes.
                IXMLAttributes attributes = new XMLAttributes();

                attributes.add("name", XMLUtils.format(param.getName()));
                attributes.add("value", XMLUtils.format(param.getValue()));
                writer.addNode("param",null,attributes);
            }
            writer.addEndTag("method");
            writer.addEndTag("list");
        }
        
        if (encloseWithTags) {
            writer.addEndTag(selectionState.getEntityQName().getLocalPart());
        }
	}
}
