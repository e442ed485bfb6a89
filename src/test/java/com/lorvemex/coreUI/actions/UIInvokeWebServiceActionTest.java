/*
 * Runs UIInvokeWebServiceAction against a SOAP endpoint passed in the input data under
 * ENDPOINT_REFERENCE_DATA. The definition names the operation "search", four input parameter names
 * and the output parameter "AddressListItem". The single test supplies SearchText and MaxHits,
 * expects the SUCCESS outcome, expects a List under "AddressListItem" in the output data, and
 * prints each element. The endpoint URL points at a local server, so the test passes only while
 * that service answers.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.webService.epr.SoapHttpEndpoint;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockUIProcessRunner;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIInvokeWebServiceActionDef;
import com.lorvemex.coreUI.processes.definitions.UIInvokeWebServiceActionDef;
import com.lorvemex.coreUI.states.IUIState;

import java.util.List;

import javax.xml.namespace.QName;

public class UIInvokeWebServiceActionTest extends AbstractUIBuiltInActionTest
{
	@Override
	protected void setUp() throws Exception 
	{
		super.setUp();
		((MockUIProcessRunner)getView().getProcessRunner()).forceSuccess(true);
	}

	@Override
	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}
	
	/**
	 * Returns a bare action with no process, state or definition set, unlike
	 * getBuiltInActionInstance below, which wires all three.
	 */
	@Override
	protected IUIAction getActionInstance() 
	{
		return new UIInvokeWebServiceAction();
	}
	
	public void testExecute()
	{
		try
		{
			IApplicationProcessData inputData = new ApplicationProcessData();
			IApplicationProcessData outputData = new ApplicationProcessData();
			
			SoapHttpEndpoint epr = new SoapHttpEndpoint();
			epr.setServiceName(new QName("http://www.vendor.example/addressLookup/service", "AddressLookupInternalService"));
			epr.setPortName("SOAPPort");
			epr.setUrl("http://localhost:8080/axis2/services/AddressLookupInternalService");
			
			inputData.setData(CoreUIDataTypes.ENDPOINT_REFERENCE_DATA, epr);
			// Data types pair a name with a Java class name; these names match input parameters
			// listed in the definition.
			inputData.setData(new ApplicationProcessDataType("SearchText", String.class.getName()), "ut");
			// The literal 3 is autoboxed to Integer, matching the Integer class name the type
			// declares.
			inputData.setData(new ApplicationProcessDataType("MaxHits", Integer.class.getName()), 3);
			
			IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
			
			assertEquals(CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
			
			Object result = outputData.getData("AddressListItem");
			
			// instanceof is false for null, so a missing output also fails here.
			assertTrue(result instanceof List);
			
			List<?> list = (List<?>)result;
			
			for(Object object : list)
				System.out.println(object);
			
		} 
		catch (Throwable t)
		{
			// Catching Throwable also catches the assertion errors thrown above, so every failure
			// is reported as "Should not error." after its trace is printed.
			t.printStackTrace();
			fail("Should not error.");
		}
	}

	/**
	 * Builds the definition of the web-service call. "AddressListItem" is the key testExecute
	 * reads the result from. A PropertyValidationException is only printed, and the partly set
	 * definition is still returned.
	 */
	@Override
	protected IUIActionDef createActionDefinition() 
	{
		IUIInvokeWebServiceActionDef actionDef = new UIInvokeWebServiceActionDef();
		try 
		{
			actionDef.setClassName(UICallWebProcessAction.class.getName());
			actionDef.setActionID("InvokeAddressLookupInternalService");
			actionDef.setOperation("search");
			actionDef.getInputParameters().add("SearchText");
			actionDef.getInputParameters().add("PostCode");
			actionDef.getInputParameters().add("Address");
			actionDef.getInputParameters().add("MaxHits");
			actionDef.setInvokeWrapped(false);
			
			actionDef.setOutputParameter("AddressListItem");
		} catch (PropertyValidationException e) {
			e.printStackTrace();
		}
		
		return actionDef;
	}

	/**
	 * Sets process, state and definition on the new action before returning it.
	 */
	@Override
	protected IUIAction getBuiltInActionInstance(IUIProcess process, IUIState state, IUIActionDef definition) 
	{
		IUIBuiltInAction action = new UIInvokeWebServiceAction();
		action.setProcess(process);
    	action.setState(state);
    	action.setDefinition(definition);
    	
		return action;
	}

}
