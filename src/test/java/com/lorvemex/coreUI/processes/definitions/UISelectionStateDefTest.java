package com.lorvemex.coreUI.processes.definitions;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Test class for the UISelectionStateDef class.
 */
@Test(groups="com.lorvemex.core.test.categories.Continuous")
public class UISelectionStateDefTest extends UIPromptStateDefTest {

    /**
     * @see UIStateDefTest#initialise()
     * @throws Exception cannot load entity
     */
    @Override
    @BeforeClass(alwaysRun=true)
    protected void initialise() throws Exception {
        // This subclass inherits every state and prompt property test, run here against
        // UISelectionStateDef.
        super.initialise(UISelectionStateDef.class, "Core - UI Base Implementation");
    }

    /**
     * Test the associated property
     * @throws Exception cannot change property
     */
    public void testListProperty() throws Exception {
         IListDef list = new ListDef();
         // The third argument is false here, as in the other validateObjectProperty calls that
         // pass one.
         this.validateObjectProperty("list", list, false);
    }
}
