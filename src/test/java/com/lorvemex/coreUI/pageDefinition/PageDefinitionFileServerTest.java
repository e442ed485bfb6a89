/*
 * Tests a page definition server and the XML round trip for a page definition built in memory.
 * Before each test, setUp registers packages and starts a mock JNDI environment, and tearDown
 * shuts that environment down after the superclass teardown. getTestPageDef builds a definition
 * with url "test/testurl" holding a text element, an input text and two buttons. The save test
 * hands it to the server, and the load test saves it first and then loads it by that url under a
 * read lock. The serialization test serializes it, rebuilds it, serializes it again and compares
 * the two XML strings.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.AbstractXMLTest;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jndi.mock.MockJNDIInitialiser;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

public class PageDefinitionFileServerTest extends AbstractXMLTest {

    /**
     * Passes the test name through to the superclass, in the JUnit 3 constructor style.
     */
    public PageDefinitionFileServerTest(String arg0) {
    	super(arg0);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Runs before every test, so each test that calls PageDefinitionServer.getServer starts
        // with packages registered and a fresh mock JNDI context.
        PackageDeployerUtil.registerPackages();
        MockJNDIInitialiser.init();
    }
    
    @Override
    protected void tearDown() throws Exception {
    	super.tearDown();
    	// The mock JNDI is shut down only after the superclass teardown has run.
    	MockJNDIInitialiser.shutdown();
    }

    public void testLoadPageDefinition() {
    	// Load needs a stored record, so the save test runs first and stores the definition under
    	// "test/testurl"; a save failure fails this test too.
    	testSavePageDefinition();
        IPageDefinitionServer server = PageDefinitionServer.getServer();
        try {
            // The key text must equal the url set in getTestPageDef. The loaded value is
            // discarded, so the test passes whenever no exception is thrown.
            server.load(new PageDefinitionKey("test/testurl"), LockType.READ_LOCK);
            
        } catch (NoSuchRecordException e) {
            e.printStackTrace();
            fail(e.toString());
        } catch (DatabaseException e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }

    public void testSavePageDefinition() {
    
        IPageDefinitionServer server = PageDefinitionServer.getServer();
        IPageDefinition def = getTestPageDef();
        
        try {
            server.save(def);
        } catch (DatabaseException e) {
            e.printStackTrace();
            fail(e.toString());
        }
    }


    public void testSerialization() {
        IPageDefinition entity = getTestPageDef();
        String entityXML = null;
        String rebuiltEntityXML = null;
        IPageDefinition rebuiltEntity = null;
        try {
            entityXML = XMLSerializerUtil.getInstance().getXML(entity);
            rebuiltEntity = (IPageDefinition) XMLDeserializerUtil
            		.getInstance().createFromXML(entityXML); 
            rebuiltEntityXML = XMLSerializerUtil.getInstance().getXML(
                    rebuiltEntity);
            // Comparing the first and second serializations catches any property that
            // deserialization drops or changes.
            assertXMLEqual(entityXML, rebuiltEntityXML);
        } catch (Exception e) {
            e.printStackTrace();
            fail("Exception generating / parsing / comparing XML: " + e);
        }
        // check for " xsi:type"
        int index;
        // Reached only after a successful round trip, because fail throws. The serialized text
        // must not contain an xsi:type attribute anywhere.
        if ((index = entityXML.indexOf("xsi:type")) != -1) {
            fail("Something didn't serialize properly " + entityXML.substring(index, index + 20));
        }
    }
 
    public void testDeletePageDefinition() {

    }

    public void testListAll() {
    }

    public void testGetEntityMapping() {

    }

    public void testGetListMetaData() {

    }
    
    /**
     * Generates and returns a test page definition.
     * 
     * @return a test page definition.
     */
    protected IPageDefinition getTestPageDef() {
    	// Each setter can throw PropertyValidationException, which fails the calling test rather
    	// than returning a partial definition.
    	IPageDefinition def = new PageDefinition();

        try {
            def.setPageDefinitionUrl("test/testurl");
            def.setTitle("Test Definition");
            def.setSubTitle("Test Sub title...........");
            ITextElement text = new TextElement();
            text.setId("Prompt");
            text.setValue("Please enter your user ID.");
            text.setMessageId("EnterUser");
            text.setMessageBase("com.lorvemex.pos");
            // Elements are appended in this order: prompt text, input text, OK button, Cancel
            // button.
            def.getElementsList().add(text);
            
            IInputTextElement inputText = new InputTextElement();
            inputText.setId("InputText");
            inputText.setValue("Enter stuff here....");
            def.getElementsList().add(inputText);
            
            IButtonElement button = new ButtonElement();
            button.setId("Button1");
            button.setLabel("OK");
            button.setValue("OK");
            def.getElementsList().add(button);

            // The variable is reused for a new object; the OK button already sits in the list and
            // is not affected.
            button = new ButtonElement();
            button.setId("Button2");
            button.setLabel("Cancel");
            button.setValue("CANCEL");
            def.getElementsList().add(button);
            
        } catch (PropertyValidationException e) {
            e.printStackTrace();
            fail(e.toString());
        }
        return def;
        
    }

}
