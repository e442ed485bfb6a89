/*
 * Checks that ResolveConnectedProcessEndpointReferenceByRequestAction fails with
 * UIProcessException when run on input data holding nothing. The base test class drives the action
 * through getActionInstance, and setUp gives each test method fresh, empty input and output data.
 */
package com.lorvemex.coreUI.processConnections.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class ResolveConnectedProcessEndpointReferenceByRequestActionTest extends AbstractUIActionTest
{
    
    private IApplicationProcessOutcome outcome = null;
    private IApplicationProcessData inputData = null;
    private IApplicationProcessData outputData = null;
    
    
    @Override
    protected IUIAction getActionInstance()
    {
        return new ResolveConnectedProcessEndpointReferenceByRequestAction();
    }
    
    @Override
    @BeforeMethod
    protected void setUp() throws Exception
    {
        // The base setup runs first, then the data objects are replaced so no test method sees
        // data left by another.
        super.setUp();
        inputData = new ApplicationProcessData();
        outputData = new ApplicationProcessData();
    }
    
    @Override
    @AfterMethod
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    @Test(expectedExceptions = UIProcessException.class)
    public void testExecute_withNoRequest_ThenThrowException() throws Exception
    {
        // The input data is empty here, so the action has no request to read; the test passes only
        // if execute throws UIProcessException.
        getActionInstance().execute(inputData, outputData);
    }

}
