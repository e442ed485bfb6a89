/*
 * Checks serialisation of an overlay element that holds one text element, both against the
 * overlayElement.xml resource and by reading that resource back. The class-level @Test sets
 * enabled=false, so neither public method runs as a test. setUp registers the overlay and text
 * entity names before each method and then flags the JAXB context cache.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.TextElement;

import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test for the OverlayElement element serialisation. 
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous", enabled=false)
public class OverlayElementTest extends AbstractBaseXMLTest
{
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception
    {
        super.setUp();
        IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager) EntityFactory
            .getInstance();

        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "overlay", "http://www.lorvemex.com/core", 
                OverlayElement.class.getName(), "overlay", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "text", "http://www.lorvemex.com/core", 
                TextElement.class.getName(), "text", null);        
        
        // Called after both registrations, so the cache is flagged once overlay and text are
        // known.
        JAXBContextCache.markDirty();        
    }

    public void testSerialise() throws Exception
    {
        IOverlayElement element = getTestEntity();
        // The unformatted XML must equal the resource text that getTestXML returns.
        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("overlayElement.xml");        
        assertEquals(expectedXML, xml);
    }

    public void testDeserialise() throws Exception
    {
        IOverlayElement element = (IOverlayElement)XMLDeserializerUtil.getInstance()
                .createFromXML(
                        OverlayElementTest.class.getResourceAsStream(
                                "overlayElement.xml"));
        IOverlayElement expectedElement = getTestEntity();
        
        // Unlike LineTest, only list sizes and element ids are compared, not element classes.
        List<IPageElement> elementsList = element.getElementsList();
        List<IPageElement> expectedElementsList = expectedElement.getElementsList();
        assertEquals("element list size", expectedElementsList.size(), 
                elementsList.size());
        int size = expectedElementsList.size();
        IPageElement pageElement;
        IPageElement expectedPageElement;
        // Elements are paired by index after the size check, so both lists are read within range.
        for (int i = 0 ; i < size ; i++)
        {
            pageElement = elementsList.get(i);
            expectedPageElement = expectedElementsList.get(i);
            assertEquals("element id", expectedPageElement.getId(),
                pageElement.getId());
        }
    }
    
    private IOverlayElement getTestEntity()
        throws PropertyValidationException
    {
        // Expected overlay: id overlay, with one text element of id OVERLAY added directly to the
        // list that getElementsList returns.
        IOverlayElement entity = new OverlayElement();
        entity.setId("overlay");
        ITextElement overlayContent = new TextElement();
        overlayContent.setId("OVERLAY");
        entity.getElementsList().add(overlayContent);
        return entity;
    }
}
