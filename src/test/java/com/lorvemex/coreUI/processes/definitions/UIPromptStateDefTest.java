package com.lorvemex.coreUI.processes.definitions;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Test class for the UIPromptStateDef class.
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class UIPromptStateDefTest extends UIStateDefTest {

    /**
     * @see UIStateDefTest#initialise()
     * @throws Exception cannot load entity
     */
    @Override
    @BeforeClass(alwaysRun=true)
    protected void initialise() throws Exception {
        // This overrides the parent's initialise, so every inherited property test runs against
        // UIPromptStateDef.
        super.initialise(UIPromptStateDef.class, "Core - UI Base Implementation");
    }

    /**
     * Test the KeepPromptOpen property
     * @throws Exception cannot change property
     */
    public void testKeepPromptOpenProperty() throws Exception {
         this.validateBooleanProperty("keepPromptOpen");
    }

    /**
     * Test the CloseOnNextPrompt property
     * @throws Exception cannot change property
     */
    public void testCloseOnNextPromptProperty() throws Exception {
         this.validateBooleanProperty("closeOnNextPrompt");
    }

    /**
     * Test the KeepPreviousPromptOpen property
     * @throws Exception cannot change property
     */
    public void testKeepPreviousPromptOpenProperty() throws Exception {
         this.validateBooleanProperty("keepPreviousPromptOpen");
    }

    /**
     * Test the HideOpenPrompt property
     * @throws Exception cannot change property
     */
    public void testHideOpenPromptProperty() throws Exception {
         this.validateBooleanProperty("hideOpenPrompt");
    }

    /**
     * Test the PromptTimeout property
     * @throws Exception cannot change property
     */
    public void testPromptTimeoutProperty() throws Exception {
        // promptTimeout is checked as an int, while the other prompt flags are checked as
        // booleans.
        this.validateIntProperty("promptTimeout");
    }
    
    /**
     * Test the AllowDatabasePromptLookup property
     * @throws Exception cannot change property
     */
    public void testAllowDatabasePromptLookupProperty() throws Exception {
        this.validateBooleanProperty("allowDatabasePromptLookup");
    }
}
