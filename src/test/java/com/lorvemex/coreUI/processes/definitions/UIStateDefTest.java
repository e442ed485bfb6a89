package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.AbstractEntityTest;
import com.lorvemex.core.application.process.ApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIHandledEvent;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Test class for the UIStateDef class.
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class UIStateDefTest extends AbstractEntityTest {

    /**
     * Initialise the test with the entity class under test.
     * @throws Exception cannot load entity
     */
    @BeforeClass(alwaysRun=true)
    protected void initialise() throws Exception {
        // Subclasses override this method to swap in their own entity class, so every test here
        // also runs against them.
        super.initialise(UIStateDef.class, "Core - UI Base Implementation");
    }

    /**
     * Test the UiHints property
     * @throws Exception cannot change property
     */
    public void testUiHintsProperty() throws Exception {
        // uiHints is skipped, not validated, unlike the other properties.
        this.skipValidatingProperty("uiHints");
    }

    /**
     * Test the StateID property
     * @throws Exception cannot change property
     */
    public void testStateIDProperty() throws Exception {
        this.validateStringProperty("stateID");
    }

    /**
     * Test the Name property
     * @throws Exception cannot change property
     */
    public void testNameProperty() throws Exception {
        this.validateStringProperty("name");
    }

    /**
     * Test the ClassName property
     * @throws Exception cannot change property
     */
    public void testClassNameProperty() throws Exception {
        this.validateStringProperty("className");
    }

    /**
     * Test the Url property
     * @throws Exception cannot change property
     */
    public void testUrlProperty() throws Exception {
        this.validateStringProperty("url");
    }

    /**
     * Test the DefaultNextStateID property
     * @throws Exception cannot change property
     */
    public void testDefaultNextStateIDProperty() throws Exception {
        this.validateStringProperty("defaultNextStateID");
    }

    /**
     * Test the Parameters property
     * @throws Exception cannot change property
     */
    public void testParametersProperty() throws Exception {
        // A sample ParameterDef is passed as the element used to exercise the list property.
        this.validateListProperty("parameters", new ParameterDef());
    }

    /**
     * Test the Comment property
     * @throws Exception cannot change property
     */
    public void testCommentProperty() throws Exception {
        this.validateStringProperty("comment");
    }

    /**
     * Test the Type ID property
     * @throws Exception cannot change property
     */
    public void testTypeIdProperty() throws Exception {
        this.validateStringProperty("typeId");
    }

    /**
     * Test the SingleInstance property
     * @throws Exception cannot change property
     */
    public void testSingleInstanceProperty() throws Exception {
        this.validateBooleanProperty("singleInstance");
    }

    /**
     * Test the RespondToViewEvents property
     * @throws Exception cannot change property
     */
    public void testRespondToViewEventsProperty() throws Exception {
        this.validateBooleanProperty("respondToViewEvents");
    }
    
    /**
     * Test the FlowOptions property
     * @throws Exception cannot change property
     */
    public void testFlowOptionsProperty() throws Exception {
        IFlowOptions flowOptions = new FlowOptions();
        // Object properties are checked with a concrete instance, here a new FlowOptions.
        this.validateObjectProperty("flowOptions", flowOptions, false);
    }

    /**
     * Test the UnusedEvents property
     * @throws Exception cannot change property
     */
    public void testUnusedEventsProperty() throws Exception {
        IUIHandledEvent[] unusedEvents  = new IUIHandledEvent[]{new UIHandledEvent("TestEvent")};
        // This call uses the two-argument form, unlike the other object properties, which pass
        // false as a third argument.
        this.validateObjectProperty("unusedEvents", unusedEvents );
    }


    /**
     * Test the StateInputMappings property
     * @throws Exception cannot change property
     */
    public void testStateInputMappingsProperty() throws Exception {
        IApplicationProcessDataMappings stateInputMappings = new ApplicationProcessDataMappings();
        this.validateObjectProperty("stateInputMappings", stateInputMappings, false);
    }

    /**
     * Test the StateOutputMappings property
     * @throws Exception cannot change property
     */
    public void testStateOutputMappingsProperty() throws Exception {
        IApplicationProcessDataMappings stateOutputMappings = new ApplicationProcessDataMappings();
        this.validateObjectProperty("stateOutputMappings", stateOutputMappings, false);
    }    
}
