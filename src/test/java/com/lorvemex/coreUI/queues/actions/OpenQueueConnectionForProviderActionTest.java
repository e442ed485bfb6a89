/*
 * Exercises OpenQueueConnectionForProviderAction with input holding a client id under
 * CONNECTED_PROCESS_ID_DATA and, under QUEUE_PROVIDER_DEFINITION_DATA, a provider definition
 * naming a connection factory class. The three tests vary only that class name.
 * ManagedQueueConnectionFactory must yield an open connection under QUEUE_CONNECTION_DATA in the
 * output. MockDoesntConnectQueueConnectionFactory must yield the
 * FAILED_TO_CONNECT_TO_QUEUE_PROVIDER outcome. A name that matches no class must make execute
 * throw an ApplicationProcessException. The action under test comes from getActionInstance through
 * AbstractUIActionTest.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.processConnections.IQueueConnectionProviderDef;
import com.lorvemex.core.processConnections.QueueConnectionProviderDef;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.ManagedQueueConnectionFactory;
import com.lorvemex.coreUI.actions.AbstractUIActionTest;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * <p>
 * <b> Description</b> <br>
 * Class definition of OpenQueueConnectionForProviderActionTest.java
 * </p>
 */
public class OpenQueueConnectionForProviderActionTest extends
		AbstractUIActionTest
{
	/** The Client Id to use for testing */
	private static final Object TEST_CLIENT_ID = "Client1";
	
	/**
	 * 
	 * @see com.lorvemex.coreUI.actions.AbstractUIActionTest#getActionInstance()
	 */
	@Override
	protected IUIAction getActionInstance()
	{
		return new OpenQueueConnectionForProviderAction();
	}
	
	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
	}
	
	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
	}
	
	/**
	 * Test 'opening' a queue.
	 * 
	 */
	public void testOpenQueue()
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();
		
		try
		{
			// The definition carries only the factory class name; the other tests differ from this
			// one only in that name.
			final IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			providerDef
					.setConnectionFactoryClassName(ManagedQueueConnectionFactory.class
							.getName());
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA,
					TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.QUEUE_PROVIDER_DEFINITION_DATA,
					providerDef);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
		
		// The outcome is ignored here; success is judged from the output data instead.
		executeAction(inputData, outputData);
		
		try
		{
			// If this lookup throws NoApplicationDataElementException, the catch below fails the
			// test.
			final IQueueConnection connection = (IQueueConnection) outputData
					.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA);
			assertNotNull("Should return a valid connection", connection);
			// The action must hand back a connection that is already open, not just created.
			assertTrue("Connection should not be closed.", !connection
					.isClosed());
		}
		catch (final NoApplicationDataElementException e)
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
		
	}
	
	/**
	 * Test failing to connect.
	 * 
	 */
	public void testFailedToOpenQueue()
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();
		
		try
		{
			final IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			
			//Pass through no endpoint reference property to the factory.
			providerDef.setConnectionFactoryClassName(MockDoesntConnectQueueConnectionFactory.class.getName());
			// The client id is the same as in testOpenQueue, so the only change is the factory,
			// whose connections throw on open().
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.QUEUE_PROVIDER_DEFINITION_DATA, providerDef);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
		
		// The open failure must come back as this outcome constant rather than escape as an
		// exception.
		final IApplicationProcessOutcome outcome = executeAction(inputData, outputData);
		assertEquals("Outcome should be failed to connect.", OpenQueueConnectionForProviderAction.FAILED_TO_CONNECT_TO_QUEUE_PROVIDER, outcome);
		
	}
	
	/**
	 * Test an unknown connection factory class name.
	 * 
	 */
	public void testUnknownClassFactory()
	{
		final IApplicationProcessData inputData = new ApplicationProcessData();
		final IApplicationProcessData outputData = new ApplicationProcessData();
		
		try
		{
			// The factory class name set below contains spaces, so no Java class can match it.
			final IQueueConnectionProviderDef providerDef = new QueueConnectionProviderDef();
			
			//Pass through no endpoint reference property to the factory.
			providerDef.setConnectionFactoryClassName("Blah blah blah");
			inputData.setData(CoreUIDataTypes.CONNECTED_PROCESS_ID_DATA, TEST_CLIENT_ID);
			inputData.setData(CoreUIDataTypes.QUEUE_PROVIDER_DEFINITION_DATA, providerDef);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			assertFalse("Should not error", true);
		}
		
		try
		{
			// execute is called directly so that its exception reaches the catches below; if it
			// returns normally, the next line fails the test.
			getAction().execute(inputData, outputData);
			assertFalse("Expected exception not thrown", true);
		}
		catch (final UIProcessException e)
		{
			// A UIProcessException fails the test, while any other ApplicationProcessException
			// falls into the empty catch below and lets the test pass; an exception of any other
			// type leaves the method.
			assertFalse("Unexpected exception thrown", true);
		}
		catch (final ApplicationProcessException e)
		{
		}
	}
}
