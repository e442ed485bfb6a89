/*
 * Checks reading and writing of a table element against the table.xml resource. Before each test
 * method, setUp registers the table class with the entity factory and marks the JAXB context cache
 * dirty. getTestEntity builds the expected table. testDeserialise compares column definitions as a
 * whole, then the row count and each row id by position. testSerialise is disabled; it compares
 * the exact unformatted XML.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public class TableTest extends AbstractBaseXMLTest {

    /**
     * Set up the class
     * @throws Exception
     *             if there is a problem setting up this test
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception {
        super.setUp();

        IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager) EntityFactory.getInstance();
        // Only the table name is registered here, unlike PrintDocumentTest, which also registers
        // row and the other element names.
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("table", "http://www.lorvemex.com/core",
                Table.class.getName(), "table", null);
        JAXBContextCache.markDirty();
    }

    /**
     * Test the serialization of a Table element.
     * @throws Exception
     *             if there is a problem with the test.
     */
    @Test(enabled = false)
    public void testSerialise() throws Exception {
        ITable element = getTestEntity();

        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("table.xml");

        assertEquals(expectedXML, xml);
    }

    /**
     * Test the deserialization of a Table element.
     * @throws Exception
     *             if there is a problem with the test.
     */
    public void testDeserialise() throws Exception {
        ITable element = (ITable) XMLDeserializerUtil.getInstance().createFromXML(
                TableTest.class.getResourceAsStream("table.xml"));
        ITable expectedElement = getTestEntity();

        // Column definitions are compared as whole collections with equals, while rows are
        // compared only by count and id.
        assertEquals("column definitions", expectedElement.getColumnDefCollection(), element.getColumnDefCollection());
        List<IRow> rows = element.getRows();
        List<IRow> expectedRows = expectedElement.getRows();
        assertEquals("number of rows", expectedRows.size(), rows.size());
        // Rows are matched by index, so the resource must list row ids in the order getTestEntity
        // adds them.
        for (int i = 0, size = expectedRows.size(); i < size; i++) {
            assertEquals("row id", expectedRows.get(i).getId(), rows.get(i).getId());
        }
    }

    private ITable getTestEntity() throws PropertyValidationException {
        ITable entity = new Table("table");

        IRow row1 = new Row();
        row1.setId("row1");
        // The same row1 object is passed to addRow twice before row3 is added; testDeserialise
        // expects the rows read from the resource to carry these ids in this order.
        entity.addRow(row1);
        entity.addRow(row1);
        IRow row3 = new Row();
        row3.setId("row3");
        entity.addRow(row3);

        entity.addColumnDef(new ColumnDef("column"));

        return entity;
    }

}
