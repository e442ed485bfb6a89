/*
 * Round-trips a UI process definition through XML. testSerialize builds a definition with one
 * selection state, one action, and metadata listing inputs, outputs, state data types and
 * outcomes, then serializes it. It stores the definition in the entity field and calls verifyXML,
 * which fills the other three fields by serializing, parsing and re-serializing it. The assertions
 * that follow read from the rebuilt copy, so they depend on verifyXML having run first. setUp
 * registers packages through PackageDeployerUtil before each test, ahead of any XML work.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.AbstractXMLTest;
import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.entities.IXMLSerializer;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.StringBufferXMLWriter;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import org.testng.annotations.BeforeMethod;

/**
 * Unit tests for the <code>UIProcessDefXMLSerializer</code> class.
 */
public class ProcessDefXMLSerializerTest extends AbstractXMLTest {

    /**
     * Set by testSerialize just before verifyXML, which uses it as the source of the round trip.
     */
    private IUIProcessDef entity = null;
    /**
     * Filled by verifyXML from the parsed XML; testSerialize checks this copy, not the original.
     */
    private IUIProcessDef rebuiltEntity = null;
    private String entityXML = null;
    private String rebuiltEntityXML = null;

    /**
     * @see junit.framework.TestCase#setUp()
     * @throws Exception sub classes can throw exceptions if required
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception {
        super.setUp();
        // Runs after the base setUp, so registration is done before any serialization in the test.
        PackageDeployerUtil.registerPackages();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     * @throws Exception sub classes can throw exceptions if required
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test serializing a process definition and rebuilding it from the XML.
     */
    public void testSerialize() {
        IUIProcessDef processDef = new UIProcessDef();

        
        
        try {
            processDef.setProcessID("UserMaintenance");
            processDef.setVersion(Version.getInstance());
            processDef.setName("User Maintenance");
            processDef.setFirstStateID("SelectUser");
            IUISelectionStateDef selectPromptDef =
                new UISelectionStateDef();
            // The state ID SelectUser matches the first state ID set on the process, so the first
            // state is one that exists in the state map.
            selectPromptDef.setStateID("SelectUser");
            selectPromptDef.setName("/UserMaintenance/SelectUser.jsp");
            
            processDef.getMetaData().setInputs(new IApplicationProcessDataType[]{CoreUIDataTypes.USER_ID_DATA});
            processDef.getMetaData().setOutputs(new IApplicationProcessDataType[]{SignedOnUser.ENTITY_DATA_TYPE});
            // Two state data types are declared here, which is why the rebuilt metadata is
            // expected to report 2; inputs, outputs and outcomes are declared with one each.
            processDef.getMetaData().setStateDataTypes(new IApplicationProcessDataType[]{CoreUIDataTypes.USER_ID_DATA,
                                                                                        SignedOnUser.ENTITY_DATA_TYPE});
            processDef.getMetaData().setOutcomes(new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME});
            // One state goes into the keyed map, giving the size of 1 checked after the round
            // trip.
            processDef.getStateDefinitionMap().put((IKeyedEntity) selectPromptDef);
            IUIActionDef editActionDef = new UIActionDef();
            editActionDef.setActionID("edit");
            editActionDef.setName("Edit User");
            editActionDef.setDefaultNextStateID("EditUser");
            // Actions get no count assertion below; they are covered only by the XML comparison in
            // verifyXML.
            processDef.getActionDefinitionMap().put((IKeyedEntity) editActionDef);
            // Serialize
            IXMLSerializer serializer = new UIProcessDefXMLSerializer();
            IXMLWriter writer = new StringBufferXMLWriter();
            // An XMLSerializationException from this call is caught below and fails the test.
            serializer.serialize(writer, true, (IXMLSerializable) processDef);
            this.entity = processDef;
            // Must run before the assertions, since it is what sets entityXML and rebuiltEntity.
            this.verifyXML();
            
            assertNotNull(this.entityXML);
            
            assertEquals("UserMaintenance", this.rebuiltEntity.getProcessID());
            IEntityMap map = this.rebuiltEntity.getStateDefinitionMap();
            assertEquals("Should be one state.",1, map.size());
            assertEquals("Should be one input type", 1, this.rebuiltEntity.getMetaData().getInputs().length);
            assertEquals("Should be one output type", 1, this.rebuiltEntity.getMetaData().getOutputs().length);
            assertEquals("Should be two state data types", 2, this.rebuiltEntity.getMetaData().getStateDataTypes().length);
            assertEquals("Should be one outcome data type", 1, this.rebuiltEntity.getMetaData().getOutcomes().length);
        } catch (PropertyValidationException e) {
            e.printStackTrace();
            // assertFalse with true always fails, so a validation or serialization exception ends
            // the test after its stack trace is printed.
            assertFalse("Should not error.", true);
        } catch (XMLSerializationException e) {
            e.printStackTrace();
            assertFalse("Should not error.", true);            
        }
    }

    /**
     * Verify the xml generated.
     */
    private void verifyXML() {
        try {
            // Get the XML from the entity.
            this.entityXML = XMLSerializerUtil.getInstance().getXML(this.entity);
            /*
             * Create an entity from the generated XML then do the reverse and generate XML
             * from the re-created entity. The two XML fragments should match
             */
            this.rebuiltEntity = (IUIProcessDef) XMLDeserializerUtil.getInstance().createFromXML(this.entityXML);
            // Re-serializing the parsed copy and comparing both strings shows whether parsing lost
            // or changed anything; assertXMLEqual comes from AbstractXMLTest.
            this.rebuiltEntityXML = XMLSerializerUtil.getInstance().getXML(this.rebuiltEntity);
            this.assertXMLEqual(this.entityXML, this.rebuiltEntityXML);
        } catch (Exception e) {
            // An exception from any of the three steps becomes a failure whose message includes
            // it.
            this.fail("Exception generating / parsing / comparing XML: " + e);
        }
    }
}
