/*
 * Checks that a UI process definition and the states, actions, links, meta data, comments and
 * groups hung off it survive a JAXB round trip to XML bytes and back. Each test starts from the
 * base process built by createProcess, adds the part under test, turns it into bytes with marshal,
 * reads them back with unmarshal and compares the copy with the original field by field. The one
 * exception is the comment and group test, which marshals the copy a second time and compares the
 * two XML texts. loadMetaData and checkMetaData are shared by the three meta data tests: the first
 * fills one input and one output, the second checks that those survived.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.jaxb.JAXBVersion;
import com.lorvemex.coreUI.actions.IUIActionMetaData;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcessMetaData;
import com.lorvemex.coreUI.processes.UIHandledEvent;
import com.lorvemex.coreUI.states.IUIStateMetaData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import junit.framework.TestCase;

import org.testng.annotations.Test;

public class ProcessDefJAXBTest extends TestCase {

	/**
	 * Round-trips only the process built by createProcess. It then checks its scalar fields, the
	 * single ui hint, the version and the single privilege.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testBasicProcess() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertEquals("Process ID changed during marshalling/unmarshalling", processDef.getProcessID(), checkDef.getProcessID());
		assertEquals("Process Name changed during marshalling/unmarshalling", processDef.getName(), checkDef.getName());
		assertEquals("First State ID changed during marshalling/unmarshalling", processDef.getFirstStateID(), checkDef.getFirstStateID());
		assertEquals("Process Classname changed during marshalling/unmarshalling", processDef.getClassName(), checkDef.getClassName());
		// Only the "processHint" key is compared, because that is the only hint createProcess
		// sets.
		assertEquals("Process UI hints changed during marshalling/unmarshalling", processDef.getUiHint("processHint"), checkDef.getUiHint("processHint"));
		assertEquals("Process Version changed during marshalling/unmarshalling", processDef.getVersion(), checkDef.getVersion());
		assertNotNull("Process privileges did not marshall/unmarshall", checkDef.getPrivileges());
		assertEquals("Process privileges changed during marshalling/unmarshalling", processDef.getPrivileges().size(), checkDef.getPrivileges().size());
		// Taking element 0 of each set only works because createProcess puts exactly one privilege
		// in. With a single entry, the iteration order of either set cannot change the result.
		assertEquals("Process privileges changed during marshalling/unmarshalling", processDef.getPrivileges().toArray()[0], checkDef.getPrivileges().toArray()[0]);
	}		

	/**
	 * Adds one plain state to the base process. The state has a parameter and an event link, and
	 * the test checks each of its fields after the round trip.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithState() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create a UIStateDef
		IUIStateDef stateDef = new UIStateDef();
		stateDef.setClassName("stateClassname");
		stateDef.setDefaultNextStateID("defaultNextStateID");
		stateDef.setName("stateName");
		stateDef.setStateID("stateID");
		stateDef.setUiHint("stateHint", "stateValue");
		
		// Add a parameter:
		List<IParameterDef>params=new ArrayList<IParameterDef>();
		// The type string "java.lang.String" is never asserted after the round trip. Only the
		// parameter's name and value are compared further down.
		params.add(new ParameterDef("stateParamName", "java.lang.String", "stateParamValue"));
		stateDef.setParameters(params);
		
		// Create an event link
		IUIEventLinkDef linkDef = new UIEventLinkDef();
		linkDef.setLinkID("eventLinkID");
		linkDef.setToActionID("eventToActionID");
		linkDef.setToStateID("eventToStateID");
		linkDef.setEvent("event");
		
		// The link is filed under the literal key "stateEventLink". The lookup after unmarshalling
		// uses the same literal, so the two must stay in step.
		stateDef.getLinkMap().put("stateEventLink", linkDef);
		// The state goes in under its own key. The lookup after unmarshalling uses
		// stateDef.getKey() from the original object, so it only finds the copy if the rebuilt key
		// equals the original one.
		processDef.getStateDefinitionMap().put(stateDef.getKey(), stateDef);
		
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertNotNull("States did not marshall/unmarshall", checkDef.getStateDefinitionMap());
		// Comparing sizes first makes a lost or duplicated state fail here, before the lookup by
		// key.
		assertEquals("States changed during marshalling/unmarshalling", processDef.getStateDefinitionMap().size(), checkDef.getStateDefinitionMap().size());
		
		// If this returns null, the state either did not survive or came back under a key that
		// does not equal the original.
		IUIStateDef checkState = checkDef.getStateDefinitionMap().get(stateDef.getKey());
		assertNotNull("Could not find added state with old key", checkState);
		assertEquals("States classname changed during marshalling/unmarshalling", stateDef.getClassName(), checkState.getClassName());
		assertEquals("States default next state ID changed during marshalling/unmarshalling", stateDef.getDefaultNextStateID(), checkState.getDefaultNextStateID());
		assertEquals("States name changed during marshalling/unmarshalling", stateDef.getName(), checkState.getName());
		assertEquals("States id changed during marshalling/unmarshalling", stateDef.getStateID(), checkState.getStateID());
		assertEquals("States ui hints changed during marshalling/unmarshalling", stateDef.getUiHint("stateHint"), checkState.getUiHint("stateHint"));
		
		assertNotNull("States parameters did not marshall/unmarshall", checkState.getParameters());
		assertEquals("States parameters changed during marshalling/unmarshalling", stateDef.getParameters().size(), checkState.getParameters().size());
		assertEquals("State Parameter name changed during marshalling/unmarshalling", stateDef.getParameters().get(0).getName(), checkState.getParameters().get(0).getName());
		assertEquals("State Parameter value changed during marshalling/unmarshalling", stateDef.getParameters().get(0).getValue(), checkState.getParameters().get(0).getValue());
		
		assertNotNull("States event links did not marshall/unmarshall", checkState.getLinkMap());
		assertEquals("States event links changed during marshalling/unmarshalling", stateDef.getLinkMap().size(), checkState.getLinkMap().size());
		IUIEventLinkDef checkLink = checkState.getLinkMap().get("stateEventLink");
		assertNotNull("Did not find event link after marshalling/unmarshalling", checkLink);
		assertEquals("Event links ID changed during marshalling/unmarshalling", linkDef.getLinkID(), checkLink.getLinkID());
		assertEquals("Event links toActionID changed during marshalling/unmarshalling", linkDef.getToActionID(), checkLink.getToActionID());
		assertEquals("Event links toStateID changed during marshalling/unmarshalling", linkDef.getToStateID(), checkLink.getToStateID());
		assertEquals("Event links event changed during marshalling/unmarshalling", linkDef.getEvent(), checkLink.getEvent());
	}		

	/**
	 * Round-trips a selection state whose list definition carries one filter and a method call
	 * with one parameter. The state's own id and name are left unset, so only the list contents
	 * are checked.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithSelectionState() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create a UISelectionStateDef
		IUISelectionStateDef stateDef = new UISelectionStateDef();
		
		// Add a list
		IListDef listDef = new ListDef();
		
		// Add a filter
		List<IListFilterDef>filterList=new ArrayList<IListFilterDef>();
		IListFilterDef filterDef = new ListFilterDef();
		filterDef.setId("filterID");
		filterDef.setType("filterType");
		filterList.add(filterDef);
		listDef.setFilters(filterList);
		
		// Add a method call
		IMethodDef methodDef = new MethodDef();
		methodDef.setName("methodName");
		// The parameter is added to the list returned by getParameters instead of being passed to
		// a setter. The count check after the round trip compares against this same list, so it
		// only expects one entry if the method def hands back its own list.
		List<IParameterDef>params=methodDef.getParameters();
		params.add(new ParameterDef("methodParamName", "java.lang.String", "methodParamValue"));
		listDef.setMethod(methodDef);

		stateDef.setList(listDef);

		// Put state def in map
		processDef.getStateDefinitionMap().put((IKeyedEntity)stateDef);
		
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertNotNull("States did not marshall/unmarshall", checkDef.getStateDefinitionMap());
		assertEquals("States changed during marshalling/unmarshalling", processDef.getStateDefinitionMap().size(), checkDef.getStateDefinitionMap().size());
		
		// The cast requires the unmarshalled entry to come back as a selection state, not a plain
		// state. If only the base type were rebuilt, the test fails with a ClassCastException
		// instead of an assertion message.
		IUISelectionStateDef checkState = (IUISelectionStateDef)checkDef.getStateDefinitionMap().get(stateDef.getKey());
		assertNotNull("Could not find added state with old key", checkState);
		assertNotNull("List defintion did not marhsall/unmarshall", checkState.getList());
		
		IListDef checkList = checkState.getList();
		assertNotNull("Filters did not marshall/unmarshall", checkList.getFilters());
		// Only element 0 of the filters and method parameters is compared, matching the single
		// entry each list was given above.
		assertEquals("Filters changed during marhsalling/unmarshalling", listDef.getFilters().size(), checkList.getFilters().size());
		assertEquals("Filter id changed during marshalling/unmarshalling", listDef.getFilters().get(0).getId(), checkList.getFilters().get(0).getId());
		assertEquals("Filter type changed during marshalling/unmarshalling", listDef.getFilters().get(0).getType(), checkList.getFilters().get(0).getType());
		
		assertNotNull("Method did not marshall/unmarshall", checkList.getMethod());
		assertNotNull("Method parameters did not marshall/unmarshall", checkList.getMethod().getParameters());
		assertEquals("Method parameters changed during marshalling/unmarshalling", params.size(), checkList.getMethod().getParameters().size());
		assertEquals("Method parameter name changed during marshalling/unmarshalling", params.get(0).getName(), checkList.getMethod().getParameters().get(0).getName());
		assertEquals("Method parameter value changed during marshalling/unmarshalling", params.get(0).getValue(), checkList.getMethod().getParameters().get(0).getValue());
	}

	/**
	 * Round-trips a full action with a class name, a default next state, a ui hint, one privilege,
	 * one parameter and one outcome link. It is the action counterpart of testProcessWithState.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithAction() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create an action
		IUIActionDef actionDef = new UIActionDef();
		actionDef.setActionID("actionID");
		actionDef.setClassName("actionClassname");
		actionDef.setDefaultNextStateID("actionDefaultNextStateID");
		actionDef.setName("actionName");
		actionDef.setUiHint("actionHint", "actionValue");
		
		// Add privilege
		Set<String> privilegeSet=new HashSet<String>();
		privilegeSet.add("actionPrivilege");
		// One privilege only, for the same reason as in createProcess: the check below reads
		// element 0 of each set.
		actionDef.setPrivileges(privilegeSet);

		// Add a parameter
		List<IParameterDef>params=new ArrayList<IParameterDef>();
		params.add(new ParameterDef("actionParamName", "java.lang.String", "actionParamValue"));
		actionDef.setParameters(params);

		// Add an outcome link
		IUIOutcomeLinkDef linkDef = new UIOutcomeLinkDef();
		linkDef.setLinkID("outcomeLinkID");
		linkDef.setToActionID("outcomeToActionID");
		linkDef.setToStateID("outcomeToStateID");
		linkDef.setOutcome("outcome");
		
		// The outcome link is keyed by the literal "actionOutcomeLink", and the same literal is
		// used for the lookup after the round trip.
		actionDef.getLinkMap().put("actionOutcomeLink", linkDef);
		// Stored under the action's own key and fetched back with the original actionDef.getKey(),
		// so the rebuilt key has to equal the original.
		processDef.getActionDefinitionMap().put(actionDef.getKey(), actionDef);
			
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertNotNull("Actions did not marshall/unmarshall", checkDef.getActionDefinitionMap());
		assertEquals("Actions changed during marshalling/unmarshalling", processDef.getActionDefinitionMap().size(), checkDef.getActionDefinitionMap().size());
		
		IUIActionDef checkAction = checkDef.getActionDefinitionMap().get(actionDef.getKey());
		assertNotNull("Could not find added action with old key", checkAction);
		assertEquals("Actions classname changed during marshalling/unmarshalling", actionDef.getClassName(), checkAction.getClassName());
		assertEquals("Actions default next state ID changed during marshalling/unmarshalling", actionDef.getDefaultNextStateID(), checkAction.getDefaultNextStateID());
		assertEquals("Actions name changed during marshalling/unmarshalling", actionDef.getName(), checkAction.getName());
		assertEquals("Actions id changed during marshalling/unmarshalling", actionDef.getActionID(), checkAction.getActionID());
		assertEquals("Actions ui hints changed during marshalling/unmarshalling", actionDef.getUiHint("actionHint"), checkAction.getUiHint("actionHint"));
		
		assertNotNull("Actions parameters did not marshall/unmarshall", checkAction.getParameters());
		assertEquals("Actions parameters changed during marshalling/unmarshalling", actionDef.getParameters().size(), checkAction.getParameters().size());
		assertEquals("Actions Parameter name changed during marshalling/unmarshalling", actionDef.getParameters().get(0).getName(), checkAction.getParameters().get(0).getName());
		assertEquals("Actions Parameter value changed during marshalling/unmarshalling", actionDef.getParameters().get(0).getValue(), checkAction.getParameters().get(0).getValue());
		
		assertNotNull("Actions privileges did not marshall/unmarshall", checkAction.getPrivileges());
		assertEquals("Actions privileges changed during marshalling/unmarshalling", actionDef.getPrivileges().size(), checkAction.getPrivileges().size());
		// Comparing element 0 is order-safe only while the set holds the single "actionPrivilege"
		// entry.
		assertEquals("Actions privileges changed during marshalling/unmarshalling", actionDef.getPrivileges().toArray()[0], checkAction.getPrivileges().toArray()[0]);
		
		assertNotNull("Action outcome links did not marshall/unmarshall", checkAction.getLinkMap());
		assertEquals("Action outcome links changed during marshalling/unmarshalling", actionDef.getLinkMap().size(), checkAction.getLinkMap().size());
		IUIOutcomeLinkDef checkLink = checkAction.getLinkMap().get("actionOutcomeLink");
		assertNotNull("Did not find outcome link after marshalling/unmarshalling", checkLink);
		assertEquals("Outcome links ID changed during marshalling/unmarshalling", linkDef.getLinkID(), checkLink.getLinkID());
		assertEquals("Outcome links toActionID changed during marshalling/unmarshalling", linkDef.getToActionID(), checkLink.getToActionID());
		assertEquals("Outcome links toStateID changed during marshalling/unmarshalling", linkDef.getToStateID(), checkLink.getToStateID());
		assertEquals("Outcome links outcome changed during marshalling/unmarshalling", linkDef.getOutcome(), checkLink.getOutcome());
	}
	
	/**
	 * Checks that the execute-process subtype survives in the action map and keeps its target
	 * process id. No other action field is set.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithExecuteProcessAction() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create an execute process action
		IUIExecuteProcessActionDef actionDef = new UIExecuteProcessActionDef();
		actionDef.setExecuteProcessId("executeProcessID");
		processDef.getActionDefinitionMap().put(actionDef.getKey(), actionDef);
			
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertNotNull("Actions did not marshall/unmarshall", checkDef.getActionDefinitionMap());
		assertEquals("Actions changed during marshalling/unmarshalling", processDef.getActionDefinitionMap().size(), checkDef.getActionDefinitionMap().size());
		
		// The cast fails with a ClassCastException rather than an assertion if unmarshalling
		// rebuilds the entry as a different action type.
		IUIExecuteProcessActionDef checkAction = (IUIExecuteProcessActionDef)checkDef.getActionDefinitionMap().get(actionDef.getKey());
		assertNotNull("Could not find added action with old key", checkAction);
		assertEquals("Actions execute process ID changed during marshalling/unmarshalling", actionDef.getExecuteProcessId(), checkAction.getExecuteProcessId());
	}	

	/**
	 * Same pattern as the execute-process test, for the script action subtype and its script text.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithExecuteScriptAction() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create an execute script action
		IUIExecuteScriptActionDef actionDef = new UIExecuteScriptActionDef();
		actionDef.setScript("executeScript");
		processDef.getActionDefinitionMap().put(actionDef.getKey(), actionDef);
			
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);

		// Check the object made the return trip
		assertNotNull("Actions did not marshall/unmarshall", checkDef.getActionDefinitionMap());
		assertEquals("Actions changed during marshalling/unmarshalling", processDef.getActionDefinitionMap().size(), checkDef.getActionDefinitionMap().size());
		
		// As with the other subtypes, the cast makes a wrong rebuilt type surface as a
		// ClassCastException.
		IUIExecuteScriptActionDef checkAction = (IUIExecuteScriptActionDef)checkDef.getActionDefinitionMap().get(actionDef.getKey());
		assertNotNull("Could not find added action with old key", checkAction);
		assertEquals("Actions script changed during marshalling/unmarshalling", actionDef.getScript(), checkAction.getScript());
	}	

	/**
	 * Round-trips the process meta data. It carries the shared input and output from loadMetaData
	 * plus one state data type.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithMetaData() throws Exception
	{
		// Create a UIProcessDef with meta data
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Load meta data
		IUIProcessMetaData metaData=processDef.getMetaData();
		// The meta data object is fetched from the process and filled in place. The round trip
		// only carries these values if getMetaData returns the process's own instance rather than
		// a fresh one.
		loadMetaData(metaData);

		// Add some process specific data
		IApplicationProcessDataType[] stateData=new IApplicationProcessDataType[1];
		stateData[0] = new ApplicationProcessDataType("stateDataName", "stateDataType");
		// The same one-element array is kept in stateData so the checks below can compare against
		// it directly.
		metaData.setStateDataTypes(stateData);
		
		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);
		
		// Check meta data
		IUIProcessMetaData checkMeta=checkDef.getMetaData();
		
		// Checks the shared input and output; "Process" only prefixes the failure messages.
		checkMetaData("Process", metaData, checkMeta);
		
		assertNotNull("Process meta data's state data did not marshall/unmarshall", checkMeta.getStateDataTypes());
		assertEquals("Process meta data's state data changed during marshalling/unmarshalling", stateData.length, checkMeta.getStateDataTypes().length);
		assertEquals("Process meta data's state data name changed during marshalling/unmarshalling", stateData[0].getName(), checkMeta.getStateDataTypes()[0].getName());
		assertEquals("Process meta data's state data type changed during marshalling/unmarshalling", stateData[0].getJavaInterfaceName(), checkMeta.getStateDataTypes()[0].getJavaInterfaceName());
	}	

	/**
	 * Round-trips a state's meta data. It carries the shared input and output plus one state data
	 * type and one handled event, and the state has only its id set.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithStateWithMetaData() throws Exception
	{
		// Create a UIProcessDef with meta data
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create a UIStateDef with meta data
		IUIStateDef stateDef = new UIStateDef();
		stateDef.setStateID("stateID");
		
		// Load meta data
		IUIStateMetaData metaData=stateDef.getMetaData();
		// As in the process test, values are written into the object returned by getMetaData, so
		// they persist only if it is the state's own.
		loadMetaData(metaData);
		
		// Add state specific data
		IApplicationProcessDataType[] stateData=new IApplicationProcessDataType[1];
		stateData[0] = new ApplicationProcessDataType("stateDataName", "stateDataType");
		metaData.setStateDataTypes(stateData);
		
		// Add some handled events
		IUIHandledEvent[] handledEvents = new IUIHandledEvent[1];
		handledEvents[0] = new UIHandledEvent("handledEvent");
		metaData.setHandledEvents(handledEvents);
		
		// The one-argument put, with the lookup below using the original stateDef.getKey().
		processDef.getStateDefinitionMap().put((IKeyedEntity)stateDef);

		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);
		
		// Check meta data
		IUIStateDef checkState=checkDef.getStateDefinitionMap().get(stateDef.getKey());
		assertNotNull("Did not find state with old key", checkState);
		
		IUIStateMetaData checkMeta=checkState.getMetaData();
		
		// "State" only prefixes the failure messages; the checks are the shared input and output
		// ones.
		checkMetaData("State", metaData, checkMeta);
		
		assertNotNull("State meta data's state data did not marshall/unmarshall", checkMeta.getStateDataTypes());
		assertEquals("State meta data's state data changed during marshalling/unmarshalling", stateData.length, checkMeta.getStateDataTypes().length);
		assertEquals("State meta data's state data name changed during marshalling/unmarshalling", stateData[0].getName(), checkMeta.getStateDataTypes()[0].getName());
		assertEquals("State meta data's state data type changed during marshalling/unmarshalling", stateData[0].getJavaInterfaceName(), checkMeta.getStateDataTypes()[0].getJavaInterfaceName());
		
		assertNotNull("State meta data's handled events did not marshall/unmarshall", checkMeta.getHandledEvents());
		assertEquals("State meta data's handled events changed during marshalling/unmarshalling", handledEvents.length, checkMeta.getHandledEvents().length);
		assertEquals("State meta data's handled event name changed during marshalling/unmarshalling", handledEvents[0].getName(), checkMeta.getHandledEvents()[0].getName());
	}	

	/**
	 * Round-trips an action's meta data. Only the shared input and output are set and checked;
	 * actions get no state data or handled events here.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithActionWithMetaData() throws Exception
	{
		// Create a UIProcessDef with meta data
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		// Create a UIActionDef with meta data
		IUIActionDef actionDef = new UIActionDef();
		actionDef.setActionID("actionID");
		
		// Load meta data
		IUIActionMetaData metaData=actionDef.getMetaData();
		loadMetaData(metaData);
		
		// Filed with the one-argument put and fetched below with the original actionDef.getKey().
		processDef.getActionDefinitionMap().put((IKeyedEntity)actionDef);

		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);

		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);
		
		// Check meta data
		IUIActionDef checkAction=checkDef.getActionDefinitionMap().get(actionDef.getKey());
		assertNotNull("Did not find state with old key", checkAction);
		
		IUIActionMetaData checkMeta=checkAction.getMetaData();
		
		checkMetaData("Action", metaData, checkMeta);
	}

	/**
	 * Adds one comment and one group to the base process. Instead of comparing fields, it checks
	 * that marshalling the unmarshalled copy gives the same XML text as the first marshalling. The
	 * group's three children are keys of three different kinds, so the second marshalling only
	 * matches if each comes back as the same kind with the same id.
	 */
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testProcessWithCommentAndGroup() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = ProcessDefJAXBTest.createProcess();
		
		IUIComment comment = new UIComment();
		// The comment gets flow options with only the visible flag set; the group below gets a new
		// FlowOptions that also has a comment.
		IFlowOptions flowOptions = new FlowOptions();
		flowOptions.setVisible(true);
		comment.setFlowOptions(flowOptions);
		comment.setComment("Comment goes here");
		processDef.addComment(comment);
		
		IUIGroup group = new UIGroup();
		flowOptions = new FlowOptions();
		flowOptions.setVisible(true);
		flowOptions.setComment("Flow comment");
		group.setGroupId("Group1");
		group.setFlowOptions(flowOptions);
		// These child keys name ids that no action, state or group in this process defines. The
		// test only checks that they are written and read back, not that they resolve.
		group.getChildren().add(new UIActionDefKey("action1"));
		group.getChildren().add(new UIStateDefKey("state1"));
		group.getChildren().add(new UIGroupKey("group2"));
		processDef.getGroupMap().put(group.getKey(), group);

		// Marshall the object
		byte[] buffer = ProcessDefJAXBTest.marshal(processDef);
		
		// Unmarshall it
		IUIProcessDef checkDef = (IUIProcessDef)ProcessDefJAXBTest.unmarshal(buffer);
		
		// Marshall it again and check it produces the same output
		byte[] buffer2 = ProcessDefJAXBTest.marshal(checkDef);
		
		// Both buffers are decoded with the same default charset, so the strings are equal exactly
		// when the two marshallings write the same characters. Any field dropped, added or
		// reordered on the way back shows up here.
		assertEquals(new String(buffer), new String(buffer2));
	}
	
	
	/**
	 * Takes the shared meta data interface, so the process, state and action tests can all use it.
	 * Exactly one input and one output are set, which is what checkMetaData relies on when it
	 * reads index 0.
	 */
	private static void loadMetaData(IApplicationProcessMetaData metaData)
	{
		IApplicationProcessDataType[] inputs=new IApplicationProcessDataType[1];
		inputs[0] = new ApplicationProcessDataType("inputName", "inputType");
		metaData.setInputs(inputs);
		
		IApplicationProcessDataType[] outputs=new IApplicationProcessDataType[1];
		outputs[0] = new ApplicationProcessDataType("outputName", "outputType");
		metaData.setOutputs(outputs);
	}
	
	/**
	 * Compares the inputs and outputs written by loadMetaData against the unmarshalled copy. It
	 * checks array lengths and then the name and interface name at index 0. The title is only used
	 * to label which owner's meta data failed. metaData must be the original with inputs and
	 * outputs set, since its arrays are read without null checks.
	 */
	private static void checkMetaData(String title, IApplicationProcessMetaData metaData, IApplicationProcessMetaData checkMeta)
	{
		assertNotNull(title + " meta data did not marshall/unmarshall", checkMeta);
		assertNotNull(title + " meta data's inputs did not marshall/unmarshall", checkMeta.getInputs());
		assertEquals(title + " meta data's inputs changed during marshalling/unmarshalling", metaData.getInputs().length, checkMeta.getInputs().length);
		assertEquals(title + " meta data's input name changed during marshalling/unmarshalling", metaData.getInputs()[0].getName(), checkMeta.getInputs()[0].getName());
		assertEquals(title + " meta data's input type changed during marshalling/unmarshalling", metaData.getInputs()[0].getJavaInterfaceName(), checkMeta.getInputs()[0].getJavaInterfaceName());
		
		assertNotNull(title + " meta data's outputs did not marshall/unmarshall", checkMeta.getOutputs());
		assertEquals(title + " meta data's outputs changed during marshalling/unmarshalling", metaData.getOutputs().length, checkMeta.getOutputs().length);
		assertEquals(title + " meta data's outputs name changed during marshalling/unmarshalling", metaData.getOutputs()[0].getName(), checkMeta.getOutputs()[0].getName());
		assertEquals(title + " meta data's outputs type changed during marshalling/unmarshalling", metaData.getOutputs()[0].getJavaInterfaceName(), checkMeta.getOutputs()[0].getJavaInterfaceName());
	}

	/**
	 * Builds the base process every test starts from. It has an id, a name, a first state id, a
	 * class name, one ui hint, one privilege and a version. It adds no states, actions, groups or
	 * comments, so each test's map sizes count only what that test puts in.
	 */
	private static IUIProcessDef createProcess() throws Exception
	{
		// Create a UIProcessDef
		IUIProcessDef processDef = new UIProcessDef();
		processDef.setProcessID("processid");
		processDef.setName("processName");
		processDef.setFirstStateID("firstStateID");
		processDef.setClassName("processClassname");
		processDef.setUiHint("processHint", "processValue");

		// Add a privilege
		Set<String> privilegeSet=new HashSet<String>();
		privilegeSet.add("processPrivilege");
		// A single privilege keeps the element 0 comparison in testBasicProcess independent of set
		// order.
		processDef.setPrivileges(privilegeSet);
		
		// Add version
		IVersion version=Version.getInstance();
		// The version string "1.2" is later compared through equals on the process versions.
		version.setVersionString("1.2");
		processDef.setVersion(version);

		return processDef;
	}

	/**
	 * Creates a new JAXB context bound to UIProcessDef on each call and writes the object to an
	 * in-memory byte array with the default marshaller settings. JAXB can only write an object it
	 * can treat as a root element, so callers pass the process def itself.
	 */
	private static byte[] marshal(Object object) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(UIProcessDef.class);
		Marshaller marshaller = context.createMarshaller();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		marshaller.marshal(object, baos);
		return baos.toByteArray();
	}

	/**
	 * Reads the bytes back with a context that also knows JAXBVersion, which the marshalling
	 * context is not given. The result comes back as Object, and callers cast it to IUIProcessDef.
	 */
	private static Object unmarshal(byte[] buffer) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(UIProcessDef.class, JAXBVersion.class);
		
		Unmarshaller unmarshaller = context.createUnmarshaller();
		
		Object obj = unmarshaller.unmarshal(new ByteArrayInputStream(buffer));
		
		// JAXB returns a JAXBElement wrapper when the root element is matched through an element
		// declaration rather than a root element annotation. Unwrapping it here lets callers cast
		// straight to the process def type in either case.
		if (obj instanceof JAXBElement)
		{
			obj = ((JAXBElement) obj).getValue();
		}
		
		return obj;
	}
	
}
