/*
 * Applies the shared AbstractUIActionTest checks to UpdateSequenceNumberStatusesAction, which the
 * base class gets through getActionInstance. It overrides the serialization, null-output,
 * null-input and missing-input tests. Each override only calls its base version, so the base class
 * decides what a pass is.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;

import org.testng.annotations.Test;

/** Test class for the {@link UpdateSequenceNumberStatusesAction}. */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class UpdateSequenceNumberStatusesActionTest extends AbstractUIActionTest
{

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance()
    {
        // Returns a new action on every call, so each check starts from a fresh instance.
        return new UpdateSequenceNumberStatusesAction();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#testSerialization()
     */
    @Override
    public void testSerialization()
    {
        super.testSerialization();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#testNullOutputDataException()
     */
    @Override
    public void testNullOutputDataException()
    {
        // The override adds nothing: the base test decides which exception a null output must
        // raise.
        super.testNullOutputDataException();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#testNullInputDataException()
     */
    @Override
    public void testNullInputDataException()
    {
        super.testNullInputDataException();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#testMissingInputDataException()
     */
    @Override
    public void testMissingInputDataException()
    {
        // The base test defines the missing-input case and its expected exception.
        super.testMissingInputDataException();
    }

}
