/*
 * Checks the three outcomes of ResolveQueueConnectionAction against a process connections
 * definition that setUp builds and saves through ProcessConnectionsDefServer. Each test puts the
 * same client id, process id and definition id into the input data, and varies only the connection
 * point id. It then runs the action through executeAction and inspects both the outcome and the
 * QUEUE_CONNECTION_DATA entry of the output data. The connection point ids match fromOutputId
 * values on connections leaving the "Pos" process. One reaches a provider naming
 * ManagedQueueConnectionFactory, one reaches a provider naming
 * MockDoesntConnectQueueConnectionFactory, and one matches no connection at all.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.processConnections.ConnectedApplicationProcessDef;
import com.lorvemex.core.processConnections.IConnectedApplicationProcessDef;
import com.lorvemex.core.processConnections.IProcessConnectionDef;
import com.lorvemex.core.processConnections.IProcessConnectionDef.IdType;
import com.lorvemex.core.processConnections.IProcessConnectionsDef;
import com.lorvemex.core.processConnections.IProcessConnectionsDefServer;
import com.lorvemex.core.processConnections.IQueueConnectionProviderDef;
import com.lorvemex.core.processConnections.IQueueConnectorDef;
import com.lorvemex.core.processConnections.IQueueDef;
import com.lorvemex.core.processConnections.ProcessConnectionDef;
import com.lorvemex.core.processConnections.ProcessConnectionsDef;
import com.lorvemex.core.processConnections.ProcessConnectionsDefServer;
import com.lorvemex.core.processConnections.QueueConnectionProviderDef;
import com.lorvemex.core.processConnections.QueueConnectorDef;
import com.lorvemex.core.processConnections.QueueDef;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.ManagedQueueConnectionFactory;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

public class ResolveQueueConnectionActionTest extends
		AbstractUIActionTest {

	/**
	 * Used as both the connected process client id and the connected process id; it equals the
	 * process id given to the "Pos" application definition in createProcessConnections.
	 */
	private static final Object TEST_CLIENT_ID = "Pos";

	/**
	 * Matches the fromOutputId of connection Pos2PosDB, whose provider LocalManaged names
	 * ManagedQueueConnectionFactory, so resolving it is expected to give an open connection.
	 */
	private static final Object CONNECTION_POINT_ID = "Transactions";
	
	/**
	 * Matches the fromOutputId of Pos2Server, whose provider DoesntConnectToServer names
	 * MockDoesntConnectQueueConnectionFactory, so the provider is found but connecting is expected
	 * to fail.
	 */
	private static final Object FAILING_CONNECTION_POINT_ID = "FailingTransactions";
	
	/**
	 * No connection in the definition has this fromOutputId, so the action is expected to find no
	 * provider for it.
	 */
	private static final Object FAILING_RESOLVE_CONNECTION_POINT_ID = "FailingResolve";
	
	/**
	 * Must equal the id that createProcessConnections gives the definition, which sets the same
	 * "Test" string directly.
	 */
	private static final Object PROCESS_CONNECTIONS_DEF_ID = "Test";

	/**
	 * The definition has to be saved before a test runs the action, since the tests refer to it
	 * only by PROCESS_CONNECTIONS_DEF_ID.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		createProcessConnections();
	}
	
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	
	protected IUIAction getActionInstance() {
		return new ResolveQueueConnectionAction();
	}
	
	public void testConnectionResolution() {
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		// Any exception while filling the input data fails the test, since assertFalse with a true
		// condition always fails.
		try {
			IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			providerDef.setConnectionFactoryClassName(ManagedQueueConnectionFactory.class.getName());
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA, CONNECTION_POINT_ID);
			inputData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, PROCESS_CONNECTIONS_DEF_ID);
		} catch(Exception e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		} 
		
		// For the Transactions connection point the action should return success and store a
		// connection that is not closed, which the checks below read back.
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be successful.", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);
		try {
			IQueueConnection connection = (IQueueConnection)outputData.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
			assertNotNull("Should return a valid connection", connection);
			assertTrue("Connection should not be closed.", !connection.isClosed());
		} catch (NoApplicationDataElementException e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	public void testFailingConnection() {
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try {
			IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			providerDef.setConnectionFactoryClassName(ManagedQueueConnectionFactory.class.getName());
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA, FAILING_CONNECTION_POINT_ID);
			inputData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, PROCESS_CONNECTIONS_DEF_ID);
		} catch(Exception e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		} 
		
		// Here the provider resolves but cannot connect, and the test expects the action still to
		// set QUEUE_CONNECTION_DATA, to null, because getData must return rather than throw.
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be failure.", ResolveQueueConnectionAction.FAILED_TO_CONNECT_TO_QUEUE_PROVIDER, outcome);
		try {
			IQueueConnection connection = (IQueueConnection)outputData.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
			assertNull("Should return a null connection", connection);
		} catch (NoApplicationDataElementException e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
	}
	
	public void testFailedToResolve() {
		IApplicationProcessData inputData = new ApplicationProcessData();
		IApplicationProcessData outputData = new ApplicationProcessData();
		
		try {
			IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			providerDef.setConnectionFactoryClassName(ManagedQueueConnectionFactory.class.getName());
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.CONNECTION_POINT_ID_DATA, FAILING_RESOLVE_CONNECTION_POINT_ID);
			inputData.setData(CoreUIDataTypes.PROCESS_CONNECTIONS_DEFINITION_ID_DATA, PROCESS_CONNECTIONS_DEF_ID);
		} catch(Exception e) {
			e.printStackTrace();
			assertFalse("Should not error", true);
		} 
		
		IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Should be failure.", ResolveQueueConnectionAction.FAILED_TO_RESOLVE_QUEUE_PROVIDER, outcome);
		// Here the test expects QUEUE_CONNECTION_DATA never to be set: getData must throw
		// NoApplicationDataElementException, and reaching the next line fails the test.
		try {
			IQueueConnection connection = (IQueueConnection)outputData.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
			assertTrue("Should not get here.", false);
		} catch (NoApplicationDataElementException e) {
		}
	}
	
	/**
	 * Builds a definition with three processes, two queues, two providers and five connections,
	 * then saves it. Each element is stored in its map under its own getKey(). Pos feeds queue
	 * PosTransProc, which feeds PosQC, which feeds queue ServerTransProc, which feeds ServerTP.
	 * Pos also feeds ServerTransProc directly. The provider id on each connection decides which
	 * factory class a resolved connection uses.
	 */
	@SuppressWarnings("unchecked")
	private void createProcessConnections() throws Exception {
		IProcessConnectionsDef processConnectionsDef = new ProcessConnectionsDef();
		processConnectionsDef.setProcessConnectionsId("Test");
		processConnectionsDef.setName("Test System Connectivity");
		
		IConnectedApplicationProcessDef pos = new ConnectedApplicationProcessDef();
		pos.setName("Pos Application");
		pos.setProcessId("Pos");
		pos.setHostId("Master");
		processConnectionsDef.getConnectedProcesses().put(pos.getKey(), pos);
		
		// A QueueConnectorDef is stored among the connected processes, so connections can use its
		// process id, PosQC, as a PROCESS endpoint.
		IQueueConnectorDef qc = new QueueConnectorDef();
		qc.setName("Pos Queue Connector");
		qc.setProcessId("PosQC");
		qc.setHostId("Master");
		processConnectionsDef.getConnectedProcesses().put(qc.getKey(), qc);
		
		IConnectedApplicationProcessDef tp = new ConnectedApplicationProcessDef();
		tp.setName("Server Transaction Processing");
		tp.setProcessId("ServerTP");
		tp.setHostId("Master");
		processConnectionsDef.getConnectedProcesses().put(tp.getKey(), tp);
	
		IQueueDef dbPosTransProc = new QueueDef();
		dbPosTransProc.setQueueId("PosTransProc");
		dbPosTransProc.setQueueName("TransProc");
		dbPosTransProc.setQueueDescription("Pos local database transaction queue");
		processConnectionsDef.getQueues().put(dbPosTransProc.getKey(), dbPosTransProc);
		
		IQueueDef dbServerTransProc = new QueueDef();
		dbServerTransProc.setQueueId("ServerTransProc");
		dbServerTransProc.setQueueName("ServerTransProc");
		dbServerTransProc.setQueueDescription("Server local database transaction queue");
		processConnectionsDef.getQueues().put(dbServerTransProc.getKey(), dbServerTransProc);
		
		IQueueConnectionProviderDef localManaged = new QueueConnectionProviderDef();
		localManaged.setConnectionProviderId("LocalManaged");
		localManaged.setName("Local Managed Connection.");
		localManaged.setConnectionFactoryClassName(ManagedQueueConnectionFactory.class.getName());
		processConnectionsDef.getConnectionProviders().put(localManaged.getKey(), localManaged);
		
		// This provider's factory class is the mock that makes connecting fail in
		// testFailingConnection.
		IQueueConnectionProviderDef serverDoesntConnect = new QueueConnectionProviderDef();
		serverDoesntConnect.setConnectionProviderId("DoesntConnectToServer");
		serverDoesntConnect.setName("Failing Connection to the server.");
		serverDoesntConnect.setConnectionFactoryClassName(MockDoesntConnectQueueConnectionFactory.class.getName());
		processConnectionsDef.getConnectionProviders().put(serverDoesntConnect.getKey(), serverDoesntConnect);
		
		// Pos output "Transactions" to queue PosTransProc over LocalManaged: the path
		// testConnectionResolution resolves.
		IProcessConnectionDef till2DB = new ProcessConnectionDef();
		till2DB.setConnectionId("Pos2PosDB");
		till2DB.setFromType(IdType.PROCESS);
		till2DB.setFromId("Pos");
		till2DB.setFromOutputId("Transactions");
		till2DB.setToType(IdType.QUEUE);
		till2DB.setToId("PosTransProc");
		till2DB.setProviderId("LocalManaged");
		processConnectionsDef.getProcessConnections().put(till2DB.getKey(), till2DB);
		
		// Pos output "FailingTransactions" to queue ServerTransProc over DoesntConnectToServer:
		// the path testFailingConnection resolves.
		IProcessConnectionDef till2Server = new ProcessConnectionDef();
		till2Server.setConnectionId("Pos2Server");
		till2Server.setFromType(IdType.PROCESS);
		till2Server.setFromId("Pos");
		till2Server.setFromOutputId("FailingTransactions");
		till2Server.setToType(IdType.QUEUE);
		till2Server.setToId("ServerTransProc");
		till2Server.setProviderId("DoesntConnectToServer");
		processConnectionsDef.getProcessConnections().put(till2Server.getKey(), till2Server);
		
		IProcessConnectionDef posDB2QC = new ProcessConnectionDef();
		posDB2QC.setConnectionId("PosDB2PosQC");
		posDB2QC.setFromType(IdType.QUEUE);
		posDB2QC.setFromId("PosTransProc");
		posDB2QC.setToType(IdType.PROCESS);
		posDB2QC.setToId("PosQC");
		posDB2QC.setProviderId("LocalManaged");
		processConnectionsDef.getProcessConnections().put(posDB2QC.getKey(), posDB2QC);
		
		// PosQC also writes to ServerTransProc through the failing provider, but from process
		// PosQC rather than Pos, and with no fromOutputId.
		IProcessConnectionDef posQC2HTTP = new ProcessConnectionDef();
		posQC2HTTP.setConnectionId("PosQC2HTTP");
		posQC2HTTP.setFromType(IdType.PROCESS);
		posQC2HTTP.setFromId("PosQC");
		posQC2HTTP.setToType(IdType.QUEUE);
		posQC2HTTP.setToId("ServerTransProc");
		posQC2HTTP.setProviderId("DoesntConnectToServer");
		processConnectionsDef.getProcessConnections().put(posQC2HTTP.getKey(), posQC2HTTP);
		
		IProcessConnectionDef serverDB2TP = new ProcessConnectionDef();
		serverDB2TP.setConnectionId("ServerDB2TP");
		serverDB2TP.setFromType(IdType.QUEUE);
		serverDB2TP.setFromId("ServerTransProc");
		serverDB2TP.setToType(IdType.PROCESS);
		serverDB2TP.setToId("ServerTP");
		serverDB2TP.setProviderId("LocalManaged");
		processConnectionsDef.getProcessConnections().put(serverDB2TP.getKey(), serverDB2TP);
		
		// Saved through the server returned by ProcessConnectionsDefServer.getServer(); the tests
		// pass only the definition's id to the action, so they rely on this saved copy.
		IProcessConnectionsDefServer server = ProcessConnectionsDefServer.getServer();
		server.save((IKeyedEntity) processConnectionsDef);
	}
}
