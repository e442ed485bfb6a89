package com.lorvemex.coreUI.processes.definitions;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Test class for the UIMessageStateDef class.
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class UIMessageStateDefTest extends UIPromptStateDefTest {

    /**
     * @see UIStateDefTest#initialise()
     * @throws Exception cannot load entity
     */
    @Override
    @BeforeClass(alwaysRun=true)
    protected void initialise() throws Exception {
        // The subclass passes its own entity class upward; this overrides the no-argument
        // initialise so that the class under test is UIMessageStateDef.
        super.initialise(UIMessageStateDef.class, "Core - UI Base Implementation");
    }

    /**
     * Test the MessageText property
     * @throws Exception cannot change property
     */
    public void testMessageTextProperty() throws Exception {
        // Property names must match the entity's accessor names exactly, as the helper looks them
        // up by these strings.
        this.validateStringProperty("messageText");
    }

    /**
     * Test the MessageBase property
     * @throws Exception cannot change property
     */
    public void testMessageBaseProperty() throws Exception {
        this.validateStringProperty("messageBase");
    }
    
    /**
     * Test the MessageId property
     * @throws Exception cannot change property
     */
    public void testMessageIdProperty() throws Exception {
        this.validateStringProperty("messageId");
    }
    
}
