/*
 * Checks that the generate-id action asks the generated-id server for the next id of the named
 * sequence and writes that id to the output data. setUp installs mock factories, makes the factory
 * hand back a mocked IGeneratedIdServer, and stubs that server twice. A null reset date yields the
 * record whose last id is 100, and the shared LAST_RESET_DATE yields the record whose last id is
 * 200. Each test runs the action and tells from the value, 100 or 200, which stub was used.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.MockDataAccessContext;
import com.lorvemex.core.factories.IDBServerFactory;
import com.lorvemex.core.generatedId.GeneratedId;
import com.lorvemex.core.generatedId.GeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedId;
import com.lorvemex.core.generatedId.IGeneratedIdKey;
import com.lorvemex.core.generatedId.IGeneratedIdServer;
import com.lorvemex.core.utilities.CoreTestHelper;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.util.Date;

import org.mockito.Matchers;
import org.mockito.Mockito;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * At class level TestNG turns the public methods declared here, the two test methods, into tests
 * of the Continuous group.
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class GenerateIdActionTest extends AbstractUIActionTest {

	private static final String SEQUENCE_1 = "sequence-1";
	private static final IGeneratedIdKey GENERATED_ID_KEY = new GeneratedIdKey(SEQUENCE_1);
	private static final Date LAST_RESET_DATE = new Date();
	private static final long LAST_GENERATED_ID = 100;
	// These static records are shared by every run; setUp fills them again each time with the same
	// values.
	private static final IGeneratedId GENERATED_ID = new GeneratedId();
	private static final long LAST_GENERATED_ID_WITH_RESET_DATE = 200;
	private static final IGeneratedId GENERATED_ID_WITH_RESET_DATE = new GeneratedId();

	private ApplicationProcessData inputData;
	private ApplicationProcessData outputData;
	
	@Override
	protected IUIAction getActionInstance() {
		return new GenerateIdAction();
	}
	
	// alwaysRun makes TestNG run this before each test method even when groups are filtered, so
	// every test gets fresh mocks and data.
	@Override
	@BeforeMethod(alwaysRun=true)
	protected void setUp() throws Exception {
		super.setUp();
		
		// (1) Setup mocks and test data.
		//
		IDBServerFactory mockFactory = CoreTestHelper.installMockFactories();
		MockDataAccessContext.init();
		
		IGeneratedIdServer mockGeneratedIdServer = Mockito.mock(IGeneratedIdServer.class);
		// doReturn(...).when(mockFactory) needs the factory from installMockFactories to be a
		// Mockito mock or spy.
		Mockito.doReturn(mockGeneratedIdServer).when(mockFactory).getServerByName(GeneratedId.ENTITY_QNAME);
		
		// Test data with default mock behaviour.
		GENERATED_ID.setKeyProperties(GENERATED_ID_KEY);
		GENERATED_ID.setName(SEQUENCE_1);
		GENERATED_ID.setLastGeneratedId(LAST_GENERATED_ID);
		
		// Test data with mock behaviour if reset date is specified.
		GENERATED_ID_WITH_RESET_DATE.setKeyProperties(GENERATED_ID_KEY);
		GENERATED_ID_WITH_RESET_DATE.setName(SEQUENCE_1);
		GENERATED_ID_WITH_RESET_DATE.setLastGeneratedId(LAST_GENERATED_ID_WITH_RESET_DATE);
		GENERATED_ID_WITH_RESET_DATE.setLastResetDate(LAST_RESET_DATE);
		
		// Setup mock invocations.
		Mockito.when(mockGeneratedIdServer.getNextGeneratedId(Matchers.eq(GENERATED_ID_KEY), Matchers.isNull(Date.class))).thenReturn(GENERATED_ID);
		// isNull(Date.class) on the line above matches only a null date, and eq(LAST_RESET_DATE)
		// matches only a date equal to it. Any other non-null date matches neither stub, so the
		// mock returns null.
		Mockito.when(mockGeneratedIdServer.getNextGeneratedId(Matchers.eq(GENERATED_ID_KEY), Matchers.eq(LAST_RESET_DATE))).thenReturn(GENERATED_ID_WITH_RESET_DATE);
		
		// (2) Setup test data shared by tests.
		//
		inputData = new ApplicationProcessData();
		outputData = new ApplicationProcessData();
		
		// The name equals the key's sequence, SEQUENCE_1, and both stubs answer only a key equal
		// to GENERATED_ID_KEY.
		inputData.setData(CoreUIDataTypes.GENERATED_ID_NAME_DATA, SEQUENCE_1);
	}
	
	public void testExecuteWithoutResetDate() {
		
		// (1) Invoke test method.
		//
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		
		// (2) Verify results.
		// 
		assertEquals(CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		// The value is boxed as Long because assertEquals compares with equals, and an Integer 100
		// would not equal a Long 100.
		assertEquals(Long.valueOf(LAST_GENERATED_ID), outputData.get("lorvemex.coreUI.GeneratedIdValue"));
	}
	
	public void testExecuteWithResetDate() throws Exception {
		
		// (1) Setup test data.
		//
		inputData.setData(GenerateIdAction.GENERATED_ID_NEXT_RESET_DATE_DATA, LAST_RESET_DATE);
		
		// (2) Invoke test method.
		//
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		
		// (3) Verify results.
		// 
		assertEquals(CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		assertEquals(Long.valueOf(LAST_GENERATED_ID_WITH_RESET_DATE), outputData.get("lorvemex.coreUI.GeneratedIdValue"));
	}

}
