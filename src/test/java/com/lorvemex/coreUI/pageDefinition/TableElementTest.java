/*
 * Round-trips a table through XML: one row holding three cells is serialised, deserialised and
 * serialised again. The test passes when the result is the right type and the second XML matches
 * the first. Package registration in the static block runs once at class load, before the
 * serializer is used.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * Tests for the <code>TableElement</code> class
 */
public class TableElementTest
        extends XMLTestCase
{
    static
    {
        // Runs once when the class loads, before testXML uses the XML utilities.
        PackageDeployerUtil.registerPackages();
    }

    public void testXML()
            throws Exception
    {
        ITableElement table = new TableElement();
        ITableRowElement row = new TableRowElement();
        // Ids on the row and each cell, from cell1 to cell3, give the XML distinct content to
        // compare.
        row.setId("row1");

        ITableCellElement cell = new TableCellElement();
        cell.setId("cell1");
        row.addCell(cell);

        cell = new TableCellElement();
        cell.setId("cell2");
        row.addCell(cell);

        cell = new TableCellElement();
        cell.setId("cell3");
        row.addCell(cell);

        // The row is added to the table only after all three cells are in it.
        table.addRow(row);

        //Serialise to XML
        IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        String xml = serializer.getXML(table);

        //Deserialise
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        Object entity = deserializer.createFromXML(xml);
        // The deserialised object must be a table element for the cast below to succeed.
        assertTrue(entity instanceof ITableElement);

        //Check the deserialised table
        ITableElement newTable = (ITableElement) entity;

        //Serialise again and check that this resulting xml is similar
        String newXML = serializer.getXML(newTable);

        // The only check on content is that re-serialising matches the first XML.
        assertXMLEqual(xml, newXML);
    }
}
