/*
 * Checks that a line read from the line.xml resource holds the same child elements, in the same
 * order, as a line built in code. setUp registers the line, label, lineElement and column entity
 * names before each method and then flags the JAXB context cache. testDeserialise compares the
 * list sizes first, then each element's class and id by position. The serialisation check is
 * disabled.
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
import com.lorvemex.coreUI.pageDefinition.LabelElement;

import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test for the Line element serialisation. 
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class LineTest extends AbstractBaseXMLTest
{
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception
    {
        super.setUp();
        IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager) EntityFactory
            .getInstance();

        // The line itself and each type the test entity puts into it are registered, so every
        // element name in line.xml has a class to map to.
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "line", "http://www.lorvemex.com/core", 
                Line.class.getName(), "line", null);        
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "label", "http://www.lorvemex.com/core", 
                LabelElement.class.getName(), "label", null);        
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "lineElement", "http://www.lorvemex.com/core", 
                LineElement.class.getName(), "lineElement", null);
        entityFactoryManager.getEntityDetailsEntityFactory().registerEntity(
                "column", "http://www.lorvemex.com/core", 
                Column.class.getName(), "column", null);        
        
        JAXBContextCache.markDirty();        
    }

    @Test(enabled=false)
    public void testSerialise() throws Exception
    {
        ILine element = getTestEntity();
        String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element);
        String expectedXML = getTestXML("line.xml");        
        assertEquals(expectedXML, xml);
    }

    public void testDeserialise() throws Exception
    {
        ILine element = (ILine)XMLDeserializerUtil.getInstance()
                .createFromXML(
                        LineTest.class.getResourceAsStream(
                                "line.xml"));
        ILine expectedElement = getTestEntity();
        
        List<IPageElement> elementsList = element.getElementsList();
        List<IPageElement> expectedElementsList = expectedElement.getElementsList();
        // The size is checked first, so the indexed get calls in the loop stay within both lists.
        assertEquals("element list size", expectedElementsList.size(), elementsList.size());
        int size = expectedElementsList.size();
        IPageElement pageElement;
        IPageElement expectedPageElement;
        // Elements are paired by position, so the same members in a different order fail; only
        // class and id are compared, not text or style.
        for (int i = 0 ; i < size ; i++)
        {
            pageElement = elementsList.get(i);
            expectedPageElement = expectedElementsList.get(i);
            assertEquals("element class", expectedPageElement.getClass(),
                    pageElement.getClass());
            assertEquals("element id", expectedPageElement.getId(),
                    pageElement.getId());
        }
    }
    
    /**
     * Builds the expected line: id line, a label, a LineElement, and a column added through
     * addColumn. The expected list is whatever these calls leave in getElementsList.
     */
    private ILine getTestEntity()
        throws PropertyValidationException
    {
        ILine entity = new Line();
        entity.setId("line");
        entity.addElement(new LabelElement("A label"));
        entity.addElement(new LineElement("Lorem ipsum"));
        entity.addColumn(new Column("column"));
        return entity;
    }
  
}
