/*
 * Checks that a print document built in code matches the one read from the printDocument.xml
 * resource. Before every test method, setUp registers the document class and each element class it
 * contains with the entity factory, then marks the JAXB context cache dirty. getTestEntity builds
 * the expected document. testDeserialise compares that document field by field against the
 * deserialized copy. testSerialise is disabled; it compares the expected document as an
 * unformatted XML string against the resource text returned by getTestXML.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.ILabelElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.LabelElement;

import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public class PrintDocumentTest extends AbstractBaseXMLTest {

    /**
     * Set up the class
     * @throws Exception
     *             if there is a problem setting up this test
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception {
        super.setUp();

        // Each registerEntity call maps an element name in the core namespace to the class that
        // represents it. The five names cover the document and the table, label, row and barcode
        // elements that getTestEntity places inside it.
        IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager) EntityFactory.getInstance();
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("printDocument",
                "http://www.lorvemex.com/core", PrintDocument.class.getName(), "printDocument", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("table", "http://www.lorvemex.com/core",
                Table.class.getName(), "table", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("label", "http://www.lorvemex.com/core",
                LabelElement.class.getName(), "label", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("row", "http://www.lorvemex.com/core",
                Row.class.getName(), "row", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("barcode", "http://www.lorvemex.com/core",
                BarcodeElement.class.getName(), "barcode", null);
        // Comes after every registerEntity call, so the dirty mark follows all the registrations
        // made in this method.
        JAXBContextCache.markDirty();

    }

    /**
     * Test the serialization of a print document.
     * @throws Exception
     *             if there is a problem with the test.
     */
    @Test(enabled = false)
    public void testSerialise() throws Exception {
        IPrintDocument element = getTestEntity();

        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("printDocument.xml");

        assertEquals(expectedXML, xml);
    }

    /**
     * Test the deserialization of a print document.
     * @throws Exception
     *             if there is a problem with the test.
     */
    public void testDeserialise() throws Exception {
        IPrintDocument element = (IPrintDocument) XMLDeserializerUtil.getInstance().createFromXML(
                PrintDocumentTest.class.getResourceAsStream("printDocument.xml"));
        IPrintDocument expectedElement = getTestEntity();

        // Only the title, the column definitions, the element count and each element's id are
        // compared; element classes and other element properties are not checked.
        assertEquals("title", expectedElement.getTitle(), element.getTitle());
        assertEquals("column definitions", expectedElement.getColumnDefCollection(), element.getColumnDefCollection());
        List<IPageElement> elementsList = element.getElementsList();
        List<IPageElement> expectedElementsList = expectedElement.getElementsList();
        assertEquals("element list size", expectedElementsList.size(), elementsList.size());
        // Elements are matched by index, so the deserialized list must keep the order
        // getTestEntity uses: ReceiptList, label, row, Barcode1.
        for (int i = 0, size = expectedElementsList.size(); i < size; i++) {
            IPageElement pageElement = elementsList.get(i);
            IPageElement expectedPageElement = expectedElementsList.get(i);
            assertEquals("element id", expectedPageElement.getId(), pageElement.getId());
        }
    }

    private IPrintDocument getTestEntity() throws PropertyValidationException {
        IPrintDocument entity = new PrintDocument();
        entity.setTitle("A Document");

        // The three column definitions are compared as one collection with assertEquals in
        // testDeserialise, so their names and order must match the resource.
        entity.addColumnDef(new ColumnDef("Col1"));
        entity.addColumnDef(new ColumnDef("Col2"));
        entity.addColumnDef(new ColumnDef("Col3"));

        // The order of these four addElement calls fixes the index at which each element is
        // compared in testDeserialise.
        entity.addElement(new Table("ReceiptList"));

        ILabelElement label = new LabelElement();
        label.setId("label");
        entity.addElement((IPageElement) label);

        IRow row = new Row();
        row.setId("row");
        entity.addElement((IPageElement) row);

        IBarcodeElement barcodeElement = new BarcodeElement();
        barcodeElement.setId("Barcode1");
        entity.addElement((IPageElement) barcodeElement);

        return entity;
    }

}
