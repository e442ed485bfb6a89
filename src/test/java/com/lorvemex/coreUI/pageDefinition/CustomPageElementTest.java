package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import junit.framework.TestCase;

/**
 * TestCase for the CustomElement
 */
public class CustomPageElementTest extends TestCase {
	
    // Static initialiser
    static {
        // Packages must be registered before the serializer can map CustomElement to and from XML.
        PackageDeployerTest.registerPackages();
    }
  
    /**
     * Test marshalling and unmarshalling of the custom element
     * @throws Exception on failure
     */
    public void testMarshalling() throws Exception {
    	IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        
        // Create an element
        ICustomElement customElement = new CustomElement();
        customElement.setCustomType("MyCustomElement");
        customElement.setHandlerClassname("myView", "some.handler.classname");
        customElement.setHandlerClassname("anotherview", "some.other.classname");
        customElement.setProperty("Key1", "Value1");
        // A numeric-looking key checks that property keys stay as plain strings.
        customElement.setProperty("12345", "54321");
        
        // Example of how to exercise the XML Serializer / Deserializer 
        String xml = serializer.getXML(customElement);
        // Reserialising the rebuilt object and comparing text checks both directions together.
        Object rebuilt = deserializer.createFromXML(xml);
        String rebuiltXML = serializer.getXML(rebuilt);
        
        // Check that we managed to recreate the same XML?
        assertEquals(xml, rebuiltXML);
        
        // Check that we rebuilt an instance of the CustomElement
        assertTrue("Expected ICustomElement, but was: " + rebuilt.getClass().getName(),
        		rebuilt instanceof ICustomElement);
        
        // Test the returned structure
        ICustomElement rebuiltCustom = (ICustomElement)rebuilt;
        assertEquals("MyCustomElement", rebuiltCustom.getCustomType());
        assertEquals("some.handler.classname", rebuiltCustom.getHandlerClassname("myView"));
        assertEquals("some.other.classname", rebuiltCustom.getHandlerClassname("anotherview"));
        assertEquals("Value1", rebuiltCustom.getProperty("Key1"));
        assertEquals("54321", rebuiltCustom.getProperty("12345"));
    }
}
