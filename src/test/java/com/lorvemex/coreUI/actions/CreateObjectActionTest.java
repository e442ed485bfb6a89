/*
 * Tests that the create-object action instantiates the class named under OBJECT_CLASSNAME_DATA and
 * stores the new instance under OBJECT_DATA. Two tests name real entity classes and check for a
 * success outcome, exactly one output entry, and an instance of the named class. The third test
 * names a class the test expects not to exist and requires the action to throw UIProcessException.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.services.definitions.ServiceDefinitionKey;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.annotations.Test;

public class CreateObjectActionTest extends AbstractUIActionTest
{
    
	public CreateObjectActionTest() {
    
	}
	
    @Override
    protected IUIAction getActionInstance() {
        // Each call creates a new action, so the tests do not share one action instance.
        return new CreateObjectAction();
    }


    @Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
    public void testEntityObject()
    {
        try {   
            IApplicationProcessData inputData  = new ApplicationProcessData();
            // getValues is called on this object below to count the entries the action wrote.
            ApplicationProcessData  outputData = new ApplicationProcessData();

            // The action receives only the fully qualified name, taken from the class itself so
            // that it always matches the class checked later.
            inputData.setData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA,ServiceDefinition.class.getName());

            IApplicationProcessOutcome outcome = executeAction(inputData,outputData);
    
                  
            assertNotNull("Should not be null.", outcome);
            assertTrue("Should be successful", outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME));
                    
            // Exactly one entry means the action wrote OBJECT_DATA and nothing else into the
            // output.
            assertEquals("Should be one entry.", outputData.getValues().size(),1);        

            assertNotNull("Should not be null.", outputData.getData(CoreUIDataTypes.OBJECT_DATA));
            assertTrue("Should be a ServiceDefinition object", outputData.getData(CoreUIDataTypes.OBJECT_DATA) instanceof ServiceDefinition);             
        } catch (ApplicationProcessException e) {
            // An ApplicationProcessException fails the test through an assertion that can never
            // hold.
            assertFalse("Should not error.",true);
        }
    }

    @Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
    public void testEntityKeyObject()
    {
        try {   
            IApplicationProcessData inputData  = new ApplicationProcessData();
            ApplicationProcessData  outputData = new ApplicationProcessData();

            // Follows the same path as the previous test, using ServiceDefinitionKey as a second
            // entity type to create.
            inputData.setData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA,ServiceDefinitionKey.class.getName());

            IApplicationProcessOutcome outcome =  executeAction(inputData,outputData);

                  
            assertNotNull("Should not be null.", outcome);
            assertTrue("Should be successful", outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME));
                    
            assertEquals("Should be one entry.", outputData.getValues().size(),1);        

            assertNotNull("Should not be null.", outputData.getData(CoreUIDataTypes.OBJECT_DATA));
            assertTrue("Should be a ServiceDefinitionKey object", outputData.getData(CoreUIDataTypes.OBJECT_DATA) instanceof ServiceDefinitionKey);             
        } catch (ApplicationProcessException e) {
            assertFalse("Should not error.",true);
        }
    }

    @Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
    public void testUnknownObject()
    {
        try {   
            IApplicationProcessData inputData  = new ApplicationProcessData();
            IApplicationProcessData outputData = new ApplicationProcessData();

            // The test relies on this name matching no class the action can load.
            inputData.setData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA,"com.lorvemex.core.unknownObject");

            try {
                // Calls execute on a new action directly. The empty catch below treats
                // UIProcessException as the expected result, while a normal return reaches fail on
                // the next line.
                getActionInstance().execute(inputData,outputData);
                fail("Should get a process exception");
            } catch(UIProcessException e) {             
            }             
        } catch (ApplicationProcessException e) {
            // Any other ApplicationProcessException that reaches here fails the test.
            assertFalse("Should not error.",true);
        }
    }      
}
