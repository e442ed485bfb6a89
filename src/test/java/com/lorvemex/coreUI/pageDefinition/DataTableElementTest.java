package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * TestCase for the DataTableElement
 */
public class DataTableElementTest extends XMLTestCase {
	
    // Static initialiser
    static {
        // Registration must precede any serializer use; it runs once per class load.
        PackageDeployerUtil.registerPackages();
    }

    /** 
     * Test marshalling / unmarshalling of the data as xml
     * @throws Exception on failure  
     */
    public void testXML() throws Exception {
    	// Ok, create the element and add some elements as children
        IDataTableElement table = new DataTableElement();
        ITableCellElement cell = new TableCellElement();
    	// Distinct ids let the XML comparison detect lost or reordered cells.
    	cell.setId("cell1");
    	table.addCell(cell);
    	cell = new TableCellElement();
    	cell.setId("cell2");
    	table.addCell(cell);
    	cell = new TableCellElement();
    	cell.setId("cell3");
    	table.addCell(cell);

    	IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        String xml = serializer.getXML(table);
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        Object entity = deserializer.createFromXML(xml);
        assertTrue(entity instanceof IDataTableElement);
        IDataTableElement newTable = (IDataTableElement)entity;
        
        // Finally compare the new entity against the original
        String newXML = serializer.getXML(newTable);
        // XMLUnit comparison ignores formatting differences that a plain string compare would
        // flag.
        assertXMLEqual(xml, newXML);
    }

}
