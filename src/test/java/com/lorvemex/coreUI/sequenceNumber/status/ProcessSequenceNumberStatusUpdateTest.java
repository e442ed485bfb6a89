/*
 * Applies the shared AbstractUIActionTest checks to ProcessSequenceNumberStatusUpdate, which the
 * base class obtains through getActionInstance. testSerialization is overridden only to call the
 * base check, so it behaves exactly like the inherited test.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;

import org.testng.annotations.Test;

/** Test class for the {@link ProcessSequenceNumberStatusUpdate}. */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class ProcessSequenceNumberStatusUpdateTest extends AbstractUIActionTest
{

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance()
    {
        // Returns a new action on every call, so no state is carried between calls.
        return new ProcessSequenceNumberStatusUpdate();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#testSerialization()
     */
    @Override
    public void testSerialization()
    {
        super.testSerialization();
    }

}
