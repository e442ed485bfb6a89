/*
 * Round-trips a sample document template through XML. The template from DocumentTemplateTestStub
 * is serialised and checked for any xsi:type marker, then deserialised back into an entity and
 * serialised again, and the two XML strings are compared with assertXMLEqual. The four fields
 * carry the original entity, the rebuilt entity and their XML between testPrintDocument and
 * verifyXML, and tearDown clears them. setUp registers the same eight print entity classes as the
 * parser test, so the serialiser and the deserialiser can map element names to classes.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.print.template.DocumentTemplate;
import com.lorvemex.coreUI.print.template.FormatElement;
import com.lorvemex.coreUI.print.template.FormatEntry;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.print.template.TableTemplate;

import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;

/**
 * Test class for Document Template
 */
public class DocumentTemplateTest extends AbstractXMLTest
{
    private IDocumentTemplate entity = null;
    private IDocumentTemplate rebuiltEntity = null;
    private String entityXML = null;
    private String rebuiltEntityXML = null;

    //----------------------------------------------------------------------------
    // Initialisation    
    //----------------------------------------------------------------------------
    /**
     * Default constructor
     * 
     * @param arg0
     *            test name
     */
    public DocumentTemplateTest(String arg0)
    {
        // Passes the test name through to the XML test base class.
        super(arg0);
    }

    @Override 
    @BeforeTest(alwaysRun = true)
    protected void setUp() throws Exception
    {
        super.setUp();
        CoreTestHelper.registerEntity(
                DocumentTemplate.ENTITY_QNAME, DocumentTemplate.class);
        CoreTestHelper.registerEntity(
                ColumnDef.ENTITY_QNAME, ColumnDef.class);
        CoreTestHelper.registerEntity(
                TableTemplate.ENTITY_QNAME, TableTemplate.class);
        CoreTestHelper.registerEntity(
                FormatElement.ENTITY_QNAME, FormatElement.class);               
        CoreTestHelper.registerEntity(
                FormatEntry.ENTITY_QNAME, FormatEntry.class);               
        CoreTestHelper.registerEntity(
                Row.ENTITY_QNAME, Row.class);               
        CoreTestHelper.registerEntity(
                Line.ENTITY_QNAME, Line.class);               
        CoreTestHelper.registerEntity(
                Column.ENTITY_QNAME, Column.class);                
    }

    @Override 
    @AfterTest(alwaysRun = true)
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Clearing the shared fields stops one run's entities and XML from carrying over into the
        // next.
        entity = null;
        rebuiltEntity = null;
        entityXML = null;
        rebuiltEntityXML = null;
    }

    /**
     * Tests creating in-memory representation of a document
     * and creating the XML equivalent.
     */
    public void testPrintDocument()
    {
        try
        {
            entity = DocumentTemplateTestStub.createDocumentTemplate();
            try
            {
                entityXML = XMLSerializerUtil.getInstance().getXML(entity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                fail("Exception generating XML: "+e);
            }
            int index;
            // Serialised output that contains xsi:type counts as a failure; the failure message
            // shows 30 characters starting at the first match.
            if ((index = entityXML.indexOf("xsi:type")) != -1)
            {
                System.out.println("XML='"+entityXML+"'");
                fail("Looks like something didn't serialize properly "+entityXML.substring(index, index+30));
            }
            System.out.println("XML='"+entityXML+"'");
            
            // verifyXML serialises entity again, overwriting entityXML, and fills rebuiltEntity
            // and rebuiltEntityXML, which the next lines read.
            verifyXML();
            // Check some attributes
            assertEquals(DocumentTemplateTestStub.VALID_TITLE, rebuiltEntity.getTitle());
            
            System.out.println("XML='"+rebuiltEntityXML+"'");
        }
        catch (PropertyValidationException pve)
        {
            pve.printStackTrace();
            fail("Property '"+pve.getPropertyName()+"', Value '"+
                    pve.getNewValue()+"', Error '"+pve.getMessageKey()+"'");
        }
    }

    /**
     * Verifies the XML of an entity 
     */
    private void verifyXML()
    {
        try
        {
            entityXML = XMLSerializerUtil.getInstance().getXML(entity);
            // The cast expects the deserialiser to return an IDocumentTemplate; any other type
            // raises ClassCastException, which the catch below turns into a failure.
            rebuiltEntity = (IDocumentTemplate)XMLDeserializerUtil.getInstance()
            .createFromXML(entityXML);
            rebuiltEntityXML = XMLSerializerUtil.getInstance().getXML(rebuiltEntity);
            // The rebuilt entity must serialise to XML equal to the original, so a property lost
            // or altered while parsing fails here.
            assertXMLEqual(entityXML, rebuiltEntityXML);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail("Exception generating / parsing / comparing XML: "+e);
        } 
    }
}
