package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.AbstractXMLTest;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.validators.BrokenRulesValidator;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import java.util.List;

import org.testng.annotations.BeforeMethod;

/**
 * Unit tests for the <code>UIEventLinkDef</code> class.
 */
public class UIEventLinkDefTest extends AbstractXMLTest {
    
    private IUIEventLinkDef entity = null;
    private IUIEventLinkDef rebuiltEntity = null;
    private String entityXML = null;
    private String rebuiltEntityXML = null;
    /**
     * Broken rules are kept in a field only for use within a single test.
     */
    private List<IBrokenRule> brokenRules = null;
    
    private static final String TEST_EVENT = "TestEvent";
    private static final String TEST_LINK_ID = "TestLinkID";
    private static final String TEST_TO_STATE_ID = "TestToStateID";
    private static final String TEST_TO_ACTION_ID= "TestToActionID";
    


    /**
     * @see junit.framework.TestCase#setUp()
     * @throws Exception sub classes can throw exceptions if required
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception {
        super.setUp();
        PackageDeployerUtil.registerPackages();
        // Each test starts from a new link that has only the property under test set, so
        // validation checks that property alone.
        this.entity = new UIEventLinkDef();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     * @throws Exception sub classes can throw exceptions if required
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        this.entity = null;
        this.rebuiltEntity = null;
        this.entityXML = null;
        this.rebuiltEntityXML = null;
    }
    
    /**
     * Test associated property.
     */
    public void testEventProperty() {
    	
        // Set the property value(s)
        try {
            this.entity.setEvent(TEST_EVENT);
        } catch (PropertyValidationException pve) {
            this.fail("Exception calling setEvent: " + pve);
        }
        
        // Validate broken rules
        this.brokenRules = BrokenRulesValidator.getInstance().validate(this.entity);
        // Setting one property must break no rules, which means none of the other unset properties
        // is required.
        assertTrue(this.brokenRules.size() == 0);
        
        // Get the property value(s)
        String entityGet = this.entity.getEvent();
        assertEquals(entityGet, TEST_EVENT);
        
        // Test XML compliance
        this.verifyXML();
        String xmlGet = this.rebuiltEntity.getEvent();
        // The property must survive the round trip, in addition to the two XML strings being
        // equal.
        assertEquals(xmlGet, TEST_EVENT);
    }
    
    /**
     * Test associated property.
     */
    public void testLinkIDProperty() {
    	
        // Set the property value(s)
        try {
            this.entity.setLinkID(TEST_LINK_ID);
        } catch (PropertyValidationException pve) {
            this.fail("Exception calling setLinkID: " + pve);
        }
        
        // Validate broken rules
        this.brokenRules = BrokenRulesValidator.getInstance().validate(this.entity);
        assertTrue(this.brokenRules.size() == 0);
        
        // Get the property value(s)
        String entityGet = this.entity.getLinkID();
        assertEquals(entityGet, TEST_LINK_ID);
        
        // Test XML compliance
        this.verifyXML();
        String xmlGet = this.rebuiltEntity.getLinkID();
        assertEquals(xmlGet, TEST_LINK_ID);        
    }

    /**
     * Test associated property.
     */
    public void testToStateIDProperty() {
    	
        // Set the property value(s)
        try {
            this.entity.setToStateID(TEST_TO_STATE_ID);
        } catch (PropertyValidationException pve) {
            this.fail("Exception calling setToStateID: " + pve);
        }
        
        // Validate broken rules
        this.brokenRules = BrokenRulesValidator.getInstance().validate(this.entity);
        assertTrue(this.brokenRules.size() == 0);
        
        // Get the property value(s)
        String entityGet = this.entity.getToStateID();
        assertEquals(entityGet, TEST_TO_STATE_ID);
        
        // Test XML compliance
        this.verifyXML();
        String xmlGet = this.rebuiltEntity.getToStateID();
        assertEquals(xmlGet, TEST_TO_STATE_ID);        
    }

    /**
     * Test associated property.
     */
    public void testToActionIDProperty() {
    	
        // Set the property value(s)
        try {
            this.entity.setToActionID(TEST_TO_ACTION_ID);
        } catch (PropertyValidationException pve) {
            this.fail("Exception calling setToActionID: " + pve);
        }
        
        // Validate broken rules
        this.brokenRules = BrokenRulesValidator.getInstance().validate(this.entity);
        assertTrue(this.brokenRules.size() == 0);
        
        // Get the property value(s)
        String entityGet = this.entity.getToActionID();
        assertEquals(entityGet, TEST_TO_ACTION_ID);
        
        // Test XML compliance
        this.verifyXML();
        String xmlGet = this.rebuiltEntity.getToActionID();
        assertEquals(xmlGet, TEST_TO_ACTION_ID);     
    }

   /**
     * Verify the xml generated.
     */
    private void verifyXML() {

        try {

            // Get the XML from the entity.
            this.entityXML = XMLSerializerUtil.getInstance().getXML(this.entity);
                                
            /*
             * Create an entity from the generated XML then do the reverse and generate
             * XML from the re-created entity. The two XML fragments should match
             */
            this.rebuiltEntity = (IUIEventLinkDef) XMLDeserializerUtil.getInstance().createFromXML(this.entityXML);

            this.rebuiltEntityXML = XMLSerializerUtil.getInstance().getXML(this.rebuiltEntity);
            // Any exception, including a mismatch thrown here, is turned into a test failure with
            // its message.
            this.assertXMLEqual(this.entityXML, this.rebuiltEntityXML);
            
        } catch (Exception e) {
            this.fail("Exception generating / parsing / comparing xml: " + e);
        }
    }
}
