/*
 * Checks that a format entry read from the formatEntry.xml resource matches one built in code,
 * comparing its type and its column definitions. setUp registers FormatEntry under the formatEntry
 * name before each method and then flags the JAXB context cache. The serialisation check is
 * disabled, so testDeserialise is the only test that runs.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.FormatEntryType;
import com.lorvemex.coreUI.print.template.IFormatEntry;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test for the FormatEntry serialisation. 
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class FormatEntryTest extends AbstractBaseXMLTest
{ 
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception
    {
        super.setUp();
        IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager) EntityFactory
        .getInstance();

        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "formatEntry", "http://www.lorvemex.com/core", 
                FormatEntry.class.getName(), "formatEntry", null);
        
        // Called after the registration, so the cached JAXB context is flagged once formatEntry is
        // known.
        JAXBContextCache.markDirty();        
    }
    
    @Test(enabled=false)
    public void testSerialise() throws Exception
    {
        IFormatEntry element = getTestEntity();
        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("formatEntry.xml");        
        assertEquals(expectedXML, xml);
    }

    public void testDeserialise() throws Exception
    {
        // The resource is looked up relative to this class's package; if the file is missing,
        // getResourceAsStream returns null and that null goes to the deserialiser.
        IFormatEntry element = (IFormatEntry)XMLDeserializerUtil.getInstance()
                .createFromXML(
                        FormatEntryTest.class.getResourceAsStream(
                                "formatEntry.xml"));
        IFormatEntry expectedElement = getTestEntity();
        
        assertEquals("Format Entry type", expectedElement.getType(),
                element.getType());
        // assertEquals uses equals, so this passes only if the collection's equals treats the two
        // column-definition collections as equal.
        assertEquals("column definitions", expectedElement.getColumnDefCollection(),
                element.getColumnDefCollection());
    }
    
    private IFormatEntry getTestEntity()
        throws PropertyValidationException
    {
        // Expected entity: id formatEntry, type SECTION and one column definition named column;
        // only the type and the column definitions are compared with the XML.
        IFormatEntry entity = new FormatEntry("formatEntry");
        entity.setType(FormatEntryType.SECTION);
        entity.addColumnDef(new ColumnDef("column"));
        return entity;
    }
}
