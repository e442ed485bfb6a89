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

/**
 * Tests for <code>Row</code>.
 */
@Test(groups = { "com.lorvemex.core.test.categories.Continuous" }, enabled = false)
public class RowTest extends AbstractBaseXMLTest {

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
        // Only Row is registered, since row.xml holds a row with lines and nothing else.
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("row", "http://www.lorvemex.com/core",
                Row.class.getName(), "row", null);
        // The JAXB context is rebuilt so that the row registered just above is bound.
        JAXBContextCache.markDirty();
    }

    /**
     * Test the basic entity methods.
     * @throws Exception
     *             if there is a problem running the test.
     */
    public void testAddLine() throws Exception {
        Row row = new Row();
        // A new Row starts with no lines, and each call to addLine adds exactly one.
        assertEquals(0, row.getNumberOfLines());
        row.addLine();
        row.addLine();
        row.addLine();
        assertEquals(3, row.getNumberOfLines());
    }

    /**
     * Test the basic entity methods.
     * @throws Exception
     *             if there is a problem running the test.
     */
    public void testInsertLine() throws Exception {
        // Row(1) starts with one line, so three addLine calls give four lines.
        Row row = new Row(1);
        assertEquals(1, row.getNumberOfLines());
        row.addLine();
        row.addLine();
        row.addLine();
        assertEquals(4, row.getNumberOfLines());
        Line line3 = new Line();
        // Inserting at index 2 pushes the old third line down one place; the count grows from 4 to
        // 5.
        row.insertLine(2, line3);
        assertEquals(5, row.getNumberOfLines());
        assertEquals(line3, row.getLines()[2]);
    }

    /**
     * Test the basic entity methods.
     * @throws Exception
     *             if there is a problem running the test.
     */
    public void testDeleteLine() throws Exception {
        Row row = new Row(1);
        assertEquals(1, row.getNumberOfLines());
        row.addLine();
        row.addLine();
        row.addLine();
        assertEquals(4, row.getNumberOfLines());
        // References are taken before the delete: index 1 must stay put, and the line at index 3
        // must move to index 2.
        ILine before = row.getLines()[1];
        ILine after = row.getLines()[3];
        row.deleteLine(2);
        assertEquals(before, row.getLines()[1]);
        assertEquals(after, row.getLines()[2]);
    }

    /**
     * Test the serialization of a Row element.
     * @throws Exception
     *             if there is a problem with the test.
     */
    public void testSerialise() throws Exception {
        IRow element = getTestEntity();

        // The output is compared exactly with row.xml, so the entity below and the file have to
        // match character for character.
        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("row.xml");

        assertEquals(expectedXML, xml);
    }

    /**
     * Test the deserialization of a Row element.
     * @throws Exception
     *             if there is a problem with the test.
     */
    public void testDeserialise() throws Exception {
        IRow element = (IRow) XMLDeserializerUtil.getInstance().createFromXML(
                RowTest.class.getResourceAsStream("row.xml"));
        IRow expectedElement = getTestEntity();

        List<ILine> elementsList = element.getElementsList();
        List<ILine> expectedElementsList = expectedElement.getElementsList();
        assertEquals("element list size", expectedElementsList.size(), elementsList.size());
        for (int i = 0, size = expectedElementsList.size(); i < size; i++) {
            // Lines are compared by id and in order only; no other line properties are checked.
            assertEquals("element id", expectedElementsList.get(i).getId(), elementsList.get(i).getId());
        }
    }

    // Builds the row that row.xml is expected to describe: id "row" with one line whose id is
    // "line".
    private IRow getTestEntity() throws PropertyValidationException {
        IRow entity = new Row();
        entity.setId("row");

        ILine line = new Line();
        line.setId("line");
        entity.addLine(line);

        return entity;
    }
}
