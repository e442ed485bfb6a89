/*
 * Runs process definitions that hand work to extension processes and checks what comes back.
 * initialiseExtensionProcesses reads each definition from a resource folder and wraps it in a
 * Mockito spy. It then stubs the process manager so that both createProcess overloads return that
 * spy for the definition's id. Each test sets the processId field, which getProcessId returns,
 * then calls createProcess and executes with fresh input and output data. It asserts the outcome
 * name and the flags or message left in the output. Every scenario's stubs are registered
 * together, so any test can resolve any of the definitions.
 */
package com.lorvemex.coreUI.processes.extensions;

import static org.mockito.Mockito.any;
import static org.mockito.Mockito.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessResolverContext;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.InputStream;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public class ExtensionPointProcessTest extends AbstractExtensionPointProcessTest {

	// Resource folder names; each is joined to a process id with File.separator to form the
	// resource name passed to deSerializeProcess.
	private static final String TEST_EXTENSIONS_RESOURCE_NAME = "testExtensions";
	private static final String TEST_INVENTORY_RESOURCE_NAME = "testInventory";
	private static final String TEST_POS_RESOURCE_NAME = "testPos";
	private static final String TEST_ORDERS_RESOURCE_NAME = "testOrders";
	private static final String TEST_RESTAURANT_RESOURCE_NAME = "testRestaurant";
	private static final String TEST_INPUT_OUTPUT_DATA = "testInputOutputData";

	// Handed to the base class through getResourceBaseFolderList; the array itself is returned,
	// not a copy, so changes to it would be seen there.
	private String[] sub = { 
			TEST_EXTENSIONS_RESOURCE_NAME,
			TEST_INVENTORY_RESOURCE_NAME,
			TEST_ORDERS_RESOURCE_NAME,
			TEST_POS_RESOURCE_NAME,
			TEST_RESTAURANT_RESOURCE_NAME,
			TEST_INPUT_OUTPUT_DATA};

	// ============================================================================
	// Process
	// ============================================================================
	private static final String TEST_EXTENSION_END_TRANSACTION_PROCESS = "TestExtensionEndTransaction";
	// Process ids serve twice: as the key stubbed on the process manager and as the file name
	// inside a resource folder; the end-transaction one is read from the pos folder, not the
	// extensions folder.
	private static final String TEST_EXTENSION_COMPLETE_TRANSACTION_POS_PROCESS = "TestExtensionCompleteTransactionPos";
	private static final String TEST_EXTENSION_COMPLETE_TRANSACTION_INVENTORY_PROCESS = "TestExtensionCompleteTransactionInventory";
	private static final String TEST_EXTENSION_COMPLETE_TRANSACTION_ORDERS_PROCESS = "TestExtensionCompleteTransactionOrders";

	// Only the calling process is registered for this id; no extension definitions are loaded
	// alongside it.
	private static final String TEST_EXTENSION_NOT_FOUND_PROCESS = "TestExtensionNotFound";

	// The calling process for the fail scenario plus its orders and restaurant extensions; the odd
	// spelling in the orders constant name is kept as it stands.
	private static final String TEST_EXTENSION_FAIL_PROCESS = "TestExtensionFail";
	private static final String TEST_EXTENSION_FAIL_ORDES_PROCESS = "TestExtensionFailOrders";
	private static final String TEST_EXTENSION_FAIL_RESTAURANT_PROCESS = "TestExtensionFailRestaurant";

	// The calling process for the exception scenario plus its orders and restaurant extensions.
	private static final String TEST_EXTENSION_PROCESS_EXCEPTION_PROCESS = "TestExtensionProcessException";
	private static final String TEST_EXTENSION_PROCESS_EXCEPTION_ORDERS_PROCESS = "TestExtensionProcessExceptionOrders";
	private static final String TEST_EXTENSION_PROCESS_EXCEPTION_RESTAURANT_PROCESS = "TestExtensionProcessExceptionRestaurant";

	// Stop-linking ids; the custom-outcome calling process reuses the orders, restaurant and
	// inventory ids here and swaps only the pos one for the custom-outcome pos definition.
	private static final String TEST_EXTENSION_STOP_LINKING_PROCESS = "TestExtensionStopLinking";
	private static final String TEST_EXTENSION_STOP_LINKING_CUSTOM_OUTCOME_PROCESS = "TestExtensionStopLinkingCustomOutcome";
	private static final String TEST_EXTENSION_STOP_LINKING_POS_PROCESS = "TestExtensionStopLinkingPos";
	private static final String TEST_EXTENSION_STOP_LINKING_POS_CUSTOM_OUTCOME = "TestExtensionStopLinkingPosCustomOutcome";
	private static final String TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS = "TestExtensionStopLinkingOrders";
	private static final String TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS = "TestExtensionStopLinkingInventory";
	private static final String TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS = "TestExtensionStopLinkingRestaurant";

	// The calling process for the success scenario plus its pos and inventory extensions.
	private static final String TEST_EXTENSION_SUCESS_PROCESS = "TestExtensionSucess";
	private static final String TEST_EXTENSION_SUCESS_POS_PROCESS = "TestExtensionSucessPos";
	private static final String TEST_EXTENSION_SUCESS_INVENTORY_PROCESS = "TestExtensionSucessInventory";

	// One calling process and two extension definitions, the latter read from the input/output
	// folder.
	private static final String TEST_EXTENSION_INPUT_OUTPUT_PROCESS = "TestExtensionInputOutput";
	private static final String TEST_EXTENSION_INPUT_OUTPUT_1_PROCESS = "TestExtensionInputOutput1";
	private static final String TEST_EXTENSION_INPUT_OUTPUT_2_PROCESS = "TestExtensionInputOutput2";

	// ============================================================================
	// Process Data Elements
	// ============================================================================
	public static final String TEST_EXTENSION_POS_DATA_NAME = "lorvemex.test.TestExtensionPos";
	// Each data type pairs one of the boolean keys below with the Boolean class name; the tests
	// themselves read and write these flags by the _NAME strings.
	public static final IApplicationProcessDataType TEST_EXTENSION_POS_DATA = new ApplicationProcessDataType(
			TEST_EXTENSION_POS_DATA_NAME,
			Boolean.class.getName());

	// The inventory flag: false on input in the overrides and stop-linking tests, and set true by
	// the overrides and success scenarios.
	public static final String TEST_EXTENSION_INVENTORY_DATA_NAME = "lorvemex.test.TestExtensionInventory";
	public static final IApplicationProcessDataType TEST_EXTENSION_INVENTORY_DATA = new ApplicationProcessDataType(
			TEST_EXTENSION_INVENTORY_DATA_NAME,
			Boolean.class.getName());

	// The orders flag: true after the overrides and fail scenarios, but false after the
	// stop-linking and exception scenarios.
	public static final String TEST_EXTENSION_ORDERS_DATA_NAME = "lorvemex.test.TestExtensionOrders";
	public static final IApplicationProcessDataType TEST_EXTENSION_ORDERS_DATA = new ApplicationProcessDataType(
			TEST_EXTENSION_ORDERS_DATA_NAME,
			Boolean.class.getName());

	// The restaurant flag: in every scenario that uses it, it is still false when the test reads
	// the output.
	public static final String TEST_EXTENSION_RESTAURANT_DATA_NAME = "lorvemex.test.TestExtensionRestaurant";
	public static final IApplicationProcessDataType TEST_EXTENSION_RESTAURANT_DATA = new ApplicationProcessDataType(
			TEST_EXTENSION_RESTAURANT_DATA_NAME,
			Boolean.class.getName());

	// Calls initialise() rather than super.setUp(); alwaysRun keeps this running before each test
	// even when tests are selected by group.
	@Override
	@BeforeMethod(alwaysRun=true)
	protected void setUp() throws Exception {
		initialise();
	}

	@Override
	@AfterMethod(alwaysRun=true)
	protected void tearDown() throws Exception {
		// Delegates to the base class; alwaysRun makes it run after every test regardless of group
		// filtering.
		super.tearDown();
	}

	// Supplies the folder names from sub to the base class.
	@Override
	protected String[] getResourceBaseFolderList() {
		return sub;
	}

	// ============================================================================
	//// Tests
	// ============================================================================
	public void testExtensionOverrides() throws Exception {

		// Destroys any process already held before processId changes, so the next createProcess
		// works from the new id.
		if(getUIProcess() != null) {
			destroyProcess();
		}

		// getProcessId returns this field, so it has to be set before createProcess.
		processId = TEST_EXTENSION_END_TRANSACTION_PROCESS;

		createProcess();

		// All three flags start false, so any true value in the output must have been written
		// during execution.
		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		// Both data objects are passed in; results are read from outputData afterwards, not from
		// the returned outcome.
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Success", outcome.getName());
		// containsNotNullData first proves each key reached the output, so the false defaults
		// passed to getBooleanData below cannot hide a missing key.
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_INVENTORY_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_POS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_ORDERS_DATA_NAME));

		Boolean testExtensionOrders = outputData.getBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		Boolean testExtensionPos = outputData.getBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		Boolean testExtensionInventory = outputData.getBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		// Expected split for the overrides scenario: orders and inventory end true while pos stays
		// at its input value of false.
		assertFalse(testExtensionPos);
		assertTrue(testExtensionOrders);
		assertTrue(testExtensionInventory);

	}
	
	// With no extension definitions loaded, the process is still expected to finish with the
	// "Success" outcome.
	public void testExtensionNotFound() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_NOT_FOUND_PROCESS;

		createProcess();

		// Empty input and output; only the outcome name is checked.
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();

		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);
		
		// Check the results
		assertEquals("Success", outcome.getName());
		
	}
	
	// The success scenario writes only pos and inventory flags; both are expected to be flipped
	// from false to true.
	public void testExtensionSucess() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_SUCESS_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Success", outcome.getName());
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_INVENTORY_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_POS_DATA_NAME));

		Boolean testExtensionPos = outputData.getBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		Boolean testExtensionInventory = outputData.getBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		assertTrue(testExtensionPos);
		assertTrue(testExtensionInventory);
		
	}
	
	// Expects outcome "Fail" with orders set true and restaurant left at its input value of false.
	public void testExtensionFail() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_FAIL_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Fail", outcome.getName());
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_ORDERS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_RESTAURANT_DATA_NAME));

		Boolean testExtensionRestaurant = outputData.getBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		Boolean testExtensionOrders = outputData.getBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		
		assertTrue(testExtensionOrders);
		assertFalse(testExtensionRestaurant);
		
	}
	
	// All four flags start false; afterwards only pos is true and the outcome name is the
	// stop-linking action rather than "Success".
	public void testExtensionStopLinking() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_STOP_LINKING_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("lorvemex.action.StopExtensionLinking", outcome.getName());
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_ORDERS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_RESTAURANT_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_POS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_INVENTORY_DATA_NAME));

		Boolean testExtensionRestaurant = outputData.getBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		Boolean testExtensionOrders = outputData.getBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		Boolean testExtensionPos = outputData.getBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		Boolean testExtensionInventory = outputData.getBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		assertTrue(testExtensionPos);
		assertFalse(testExtensionRestaurant);
		assertFalse(testExtensionOrders);
		assertFalse(testExtensionInventory);
		
	}
	
	// Same inputs and flag expectations as testExtensionStopLinking, but the outcome is "Success";
	// the only registered difference is the pos extension definition.
	public void testExtensionStopLinkingCustomOutcome() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_STOP_LINKING_CUSTOM_OUTCOME_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Success", outcome.getName());
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_ORDERS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_RESTAURANT_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_POS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_INVENTORY_DATA_NAME));

		Boolean testExtensionRestaurant = outputData.getBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		Boolean testExtensionOrders = outputData.getBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		Boolean testExtensionPos = outputData.getBooleanData(TEST_EXTENSION_POS_DATA_NAME, false);
		Boolean testExtensionInventory = outputData.getBooleanData(TEST_EXTENSION_INVENTORY_DATA_NAME, false);
		
		assertTrue(testExtensionPos);
		assertFalse(testExtensionRestaurant);
		assertFalse(testExtensionOrders);
		assertFalse(testExtensionInventory);
		
	}
	
	// Expects outcome "Exception" with both orders and restaurant still false, as they were on
	// input.
	public void testProcessException() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_PROCESS_EXCEPTION_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		inputData.putBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Exception", outcome.getName());
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_ORDERS_DATA_NAME));
		assertTrue(outputData.containsNotNullData(TEST_EXTENSION_RESTAURANT_DATA_NAME));

		Boolean testExtensionRestaurant = outputData.getBooleanData(TEST_EXTENSION_RESTAURANT_DATA_NAME, false);
		Boolean testExtensionOrders = outputData.getBooleanData(TEST_EXTENSION_ORDERS_DATA_NAME, false);
		
		assertFalse(testExtensionOrders);
		assertFalse(testExtensionRestaurant);
		
	}

	// Carries a string rather than flags: the message key is the only input value set.
	public void testInputOutputData() throws Exception {

		if(getUIProcess() != null) {
			destroyProcess();
		}

		processId = TEST_EXTENSION_INPUT_OUTPUT_PROCESS;

		createProcess();

		IApplicationProcessData inputData = new ApplicationProcessData();
		inputData.putStringData("lorvemex.test.Message", "TestMessage");

		IApplicationProcessData outputData = new ApplicationProcessData();
		
		IApplicationProcessOutcome outcome = executeProcess(inputData, outputData);

		// Check the results
		assertEquals("Success", outcome.getName());
		assertTrue(outputData.containsNotNullData("lorvemex.test.Message"));

		String testMessage = outputData.getStringData("lorvemex.test.Message", "");
		
		// Starting from "TestMessage", the expected value has three suffixes in a fixed order:
		// _TestExtensionInputOutput, then _Output_1, then _Output_2. That sequence is the order in
		// which the three definitions touched the message.
		assertEquals("TestMessage_TestExtensionInputOutput_Output_1_Output_2", testMessage);
		
	}

	// Returns the mutable processId field declared below, which is null until a test assigns it.
	@Override
	protected String getProcessId() {
		return processId;
	}

	// ============================================================================
	//// Helpers
	// ============================================================================
	private String processId = null;

	// Registers every scenario's stubs for each setup, whatever test is about to run. The
	// stop-linking and custom-outcome helpers stub the same orders, restaurant and inventory ids.
	// Because the custom-outcome call comes later, its fresh spies replace the earlier ones; under
	// Mockito the latest stubbing for the same arguments wins.
	@Override
	protected void initialiseExtensionProcesses() throws UIProcessException, XMLParseException {
		
		initTestExtensionNotFound();
		
		initTestExtensionSucess();

		initTestExtensionFail();

		initTestExtensionStopLinking();
	
		initTestExtensionStopLinkingCustomOutcome();
		
		initTestExtensionProcessExceptionFail();

		initTestExtensionOverrides();
		
		initTestInputOutputData();

	}

	// Follows the pattern shared by the helpers below: deserialize the definition, wrap it in a
	// spy, and stub createProcess to return it.
	private void initTestInputOutputData() throws UIProcessException, XMLParseException {
		
		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_INPUT_OUTPUT_PROCESS;
		// The spy keeps the deserialized process's real behaviour while letting Mockito record and
		// stub calls on it.
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		// The calling process is stubbed only on the id-only overload; the tests create it
		// directly by id.
		when(getProcessManager().createProcess(TEST_EXTENSION_INPUT_OUTPUT_PROCESS)).thenReturn(callingProcess);
		
		// Reuses resourceName; this definition comes from the input/output folder rather than the
		// extensions folder.
		resourceName = TEST_INPUT_OUTPUT_DATA + File.separator + TEST_EXTENSION_INPUT_OUTPUT_1_PROCESS;
		IUIProcess processInputOutput1 = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_INPUT_OUTPUT_1_PROCESS)).thenReturn(processInputOutput1);
		// The resolver-context overload uses any() for the context, so eq() is needed on the id
		// because Mockito requires matchers on every argument once one is used. Each extension id
		// is stubbed on both overloads, so either call path yields the same spy.
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_INPUT_OUTPUT_1_PROCESS))).thenReturn(processInputOutput1);
		
		resourceName = TEST_INPUT_OUTPUT_DATA + File.separator + TEST_EXTENSION_INPUT_OUTPUT_2_PROCESS;
		IUIProcess processInputOutput2 = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_INPUT_OUTPUT_2_PROCESS)).thenReturn(processInputOutput2);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_INPUT_OUTPUT_2_PROCESS))).thenReturn(processInputOutput2);
	}

	// Only the calling process is stubbed here, matching the not-found scenario.
	private void initTestExtensionNotFound() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_NOT_FOUND_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_NOT_FOUND_PROCESS)).thenReturn(callingProcess);
		
	}
	
	// Stubs the calling process on the id-only overload, then the pos and inventory extensions on
	// both overloads.
	private void initTestExtensionSucess() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_SUCESS_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_SUCESS_PROCESS)).thenReturn(callingProcess);
		
		// The pos extension for the success scenario is read from the pos folder.
		resourceName = TEST_POS_RESOURCE_NAME + File.separator + TEST_EXTENSION_SUCESS_POS_PROCESS;
		IUIProcess processPos = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_SUCESS_POS_PROCESS)).thenReturn(processPos);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_SUCESS_POS_PROCESS))).thenReturn(processPos);

		// The inventory extension is read from the inventory folder and returned for either
		// overload.
		resourceName = TEST_INVENTORY_RESOURCE_NAME + File.separator + TEST_EXTENSION_SUCESS_INVENTORY_PROCESS;
		IUIProcess processInventory = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_SUCESS_INVENTORY_PROCESS)).thenReturn(processInventory);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_SUCESS_INVENTORY_PROCESS))).thenReturn(processInventory);
	
	}

	// Stubs the calling process, then the orders and restaurant extensions used by
	// testExtensionFail.
	private void initTestExtensionFail() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_FAIL_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_FAIL_PROCESS)).thenReturn(callingProcess);
		
		resourceName = TEST_ORDERS_RESOURCE_NAME + File.separator + TEST_EXTENSION_FAIL_ORDES_PROCESS;
		IUIProcess processOrders = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_FAIL_ORDES_PROCESS)).thenReturn(processOrders);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_FAIL_ORDES_PROCESS))).thenReturn(processOrders);

		// The restaurant extension for the fail scenario; the test expects its flag to remain
		// false.
		resourceName = TEST_RESTAURANT_RESOURCE_NAME + File.separator + TEST_EXTENSION_FAIL_RESTAURANT_PROCESS;
		IUIProcess processRestaurant = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_FAIL_RESTAURANT_PROCESS)).thenReturn(processRestaurant);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_FAIL_RESTAURANT_PROCESS))).thenReturn(processRestaurant);
	
	
	}
	
	// Loads the calling process plus four extensions, one from each of the orders, restaurant, pos
	// and inventory folders.
	private void initTestExtensionStopLinking() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_PROCESS)).thenReturn(callingProcess);
		
		resourceName = TEST_ORDERS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS;
		IUIProcess processOrders = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS)).thenReturn(processOrders);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS))).thenReturn(processOrders);

		resourceName = TEST_RESTAURANT_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS;
		IUIProcess processRestaurant = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS)).thenReturn(processRestaurant);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS))).thenReturn(processRestaurant);
	
		// The pos extension here is the only one whose flag the stop-linking test expects to be
		// true.
		resourceName = TEST_POS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_POS_PROCESS;
		IUIProcess processPos = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_POS_PROCESS)).thenReturn(processPos);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_POS_PROCESS))).thenReturn(processPos);
	
		resourceName = TEST_INVENTORY_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS;
		IUIProcess processInventory = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS)).thenReturn(processInventory);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS))).thenReturn(processInventory);
	
	}
	
	// Repeats the stop-linking setup with a different calling process and pos definition; it
	// re-stubs the shared ids with new spy instances.
	private void initTestExtensionStopLinkingCustomOutcome() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_CUSTOM_OUTCOME_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_CUSTOM_OUTCOME_PROCESS)).thenReturn(callingProcess);
		
		// These orders, restaurant and inventory ids were already stubbed by
		// initTestExtensionStopLinking; these calls replace those spies.
		resourceName = TEST_ORDERS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS;
		IUIProcess processOrders = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS)).thenReturn(processOrders);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_ORDERS_PROCESS))).thenReturn(processOrders);

		resourceName = TEST_RESTAURANT_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS;
		IUIProcess processRestaurant = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS)).thenReturn(processRestaurant);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_RESTAURANT_PROCESS))).thenReturn(processRestaurant);
	
		// The pos id differs from the stop-linking one, and that change alone separates the two
		// scenarios' outcomes.
		resourceName = TEST_POS_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_POS_CUSTOM_OUTCOME;
		IUIProcess processPos = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_POS_CUSTOM_OUTCOME)).thenReturn(processPos);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_POS_CUSTOM_OUTCOME))).thenReturn(processPos);
	
		resourceName = TEST_INVENTORY_RESOURCE_NAME + File.separator + TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS;
		IUIProcess processInventory = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS)).thenReturn(processInventory);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_STOP_LINKING_INVENTORY_PROCESS))).thenReturn(processInventory);
	
	}

	// Stubs the calling process and the orders and restaurant extensions for testProcessException.
	private void initTestExtensionProcessExceptionFail() throws UIProcessException, XMLParseException {

		String resourceName = TEST_EXTENSIONS_RESOURCE_NAME + File.separator + TEST_EXTENSION_PROCESS_EXCEPTION_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_PROCESS_EXCEPTION_PROCESS)).thenReturn(callingProcess);
		
		resourceName = TEST_ORDERS_RESOURCE_NAME + File.separator + TEST_EXTENSION_PROCESS_EXCEPTION_ORDERS_PROCESS;
		IUIProcess processOrders = spy(deSerializeProcess(resourceName));

		when(getProcessManager().createProcess(TEST_EXTENSION_PROCESS_EXCEPTION_ORDERS_PROCESS)).thenReturn(processOrders);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_PROCESS_EXCEPTION_ORDERS_PROCESS))).thenReturn(processOrders);

		// The restaurant extension for the exception scenario is loaded from the restaurant
		// folder.
		resourceName = TEST_RESTAURANT_RESOURCE_NAME + File.separator + TEST_EXTENSION_PROCESS_EXCEPTION_RESTAURANT_PROCESS;
		IUIProcess processRestaurant = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_PROCESS_EXCEPTION_RESTAURANT_PROCESS)).thenReturn(processRestaurant);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_PROCESS_EXCEPTION_RESTAURANT_PROCESS))).thenReturn(processRestaurant);
	
	
	}

	// The calling process for the overrides scenario is read from the pos folder, alongside its
	// pos extension.
	private void initTestExtensionOverrides() throws UIProcessException, XMLParseException {

		String resourceName = TEST_POS_RESOURCE_NAME + File.separator + TEST_EXTENSION_END_TRANSACTION_PROCESS;
		IUIProcess callingProcess = spy(deSerializeProcess(resourceName));
		when(getProcessManager().createProcess(TEST_EXTENSION_END_TRANSACTION_PROCESS)).thenReturn(callingProcess);
		
		resourceName = TEST_POS_RESOURCE_NAME + File.separator + TEST_EXTENSION_COMPLETE_TRANSACTION_POS_PROCESS;

		IUIProcess processPos = spy(deSerializeProcess(resourceName));
		
		when(getProcessManager().createProcess(TEST_EXTENSION_COMPLETE_TRANSACTION_POS_PROCESS)).thenReturn(processPos);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_COMPLETE_TRANSACTION_POS_PROCESS))).thenReturn(processPos);
	
		// The orders extension for the overrides scenario; the test expects its flag to become
		// true.
		resourceName = TEST_ORDERS_RESOURCE_NAME + File.separator + TEST_EXTENSION_COMPLETE_TRANSACTION_ORDERS_PROCESS;
		IUIProcess processOrders = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_COMPLETE_TRANSACTION_ORDERS_PROCESS)).thenReturn(processOrders);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_COMPLETE_TRANSACTION_ORDERS_PROCESS))).thenReturn(processOrders);
	
		// The inventory extension for the overrides scenario is stubbed on both overloads like the
		// rest.
		resourceName = TEST_INVENTORY_RESOURCE_NAME + File.separator + TEST_EXTENSION_COMPLETE_TRANSACTION_INVENTORY_PROCESS;
		IUIProcess processInventory = spy(deSerializeProcess(resourceName));
	
		when(getProcessManager().createProcess(TEST_EXTENSION_COMPLETE_TRANSACTION_INVENTORY_PROCESS)).thenReturn(processInventory);
		when(getProcessManager().createProcess(any(IUIProcessResolverContext.class), eq(TEST_EXTENSION_COMPLETE_TRANSACTION_INVENTORY_PROCESS))).thenReturn(processInventory);
	
		
	}

	// Class.getResourceAsStream resolves a name without a leading slash relative to this class's
	// package and returns null when no such resource exists.
	@Override
	protected InputStream getResourceAsInputStream(String resourceName) {
		return this.getClass().getResourceAsStream(resourceName);
	}

}
