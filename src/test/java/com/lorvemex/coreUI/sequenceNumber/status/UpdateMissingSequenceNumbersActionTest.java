/*
 * Runs the AbstractUIActionTest checks against UpdateMissingSequenceNumbersAction. Setup adds a
 * mock JNDI environment and registers packages after the base setup. testUpdate runs the action
 * with empty input and output data while a data access session it opened is open.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.jndi.mock.MockJNDIInitialiser;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;

public class UpdateMissingSequenceNumbersActionTest extends AbstractUIActionTest
{

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#setUp()
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        // Called after super.setUp, so the mock JNDI context and the registered packages are ready
        // before any test opens a session.
        MockJNDIInitialiser.init();

        PackageDeployerUtil.registerPackages();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#tearDown()
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    /**
     * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance()
    {
        return new UpdateMissingSequenceNumbersAction();
    }

    public void testUpdate() throws Exception
    {
        // Both data objects are left empty, so the action runs with no input entries.
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        // Opened before executeAction so the action runs inside a session, and closed after it
        // returns.
        IDataAccessSession session = DataAccessContext.openSession();

        super.executeAction(inputData, outputData);

        session.close();
    }

}
