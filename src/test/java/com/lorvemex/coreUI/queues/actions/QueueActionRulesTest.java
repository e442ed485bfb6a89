/*
 * Drives the queue actions directly with hand-built process data and checks their outcome names.
 * Queues registered with the manager keep their names for later calls, because a second initialise
 * under the same name is refused. For that reason each test uses a queue name of its own. A queue
 * session is opened on an in-memory connection to show that asking for a reader without a queue
 * name gives a failure outcome rather than an exception.
 */
package com.lorvemex.coreUI.queues.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.InMemoryQueueConnectionFactory;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.annotations.Test;

/**
 * The rules of the queue actions the queue process rests on: a writer is had only for a queue
 * the manager holds, a registered queue is made once, and a session asked for a reader or writer
 * needs a queue name.
 */
public class QueueActionRulesTest
{
	/**
	 * Returns fresh process data holding only the queue name, so each action call starts from its
	 * own input.
	 */
	private static IApplicationProcessData named(String queueName) throws Exception
	{
		IApplicationProcessData data = new ApplicationProcessData();
		data.setData(CoreUIDataTypes.QUEUE_NAME_DATA, queueName);
		return data;
	}

	@Test
	public void writersAreHadForHeldQueuesAndRegisteredQueuesAreMadeOnce() throws Exception
	{
		IApplicationProcessData make = named("Test.Rules.Held");
		// The flag asks for the queue to be registered with the manager; both the writer lookup
		// and the duplicate check below rely on that registration.
		make.setData("lorvemex.coreUI.MustRegisterWithManager", Boolean.TRUE);
		new InitialiseQueueAction().execute(make, new ApplicationProcessData());
		IApplicationProcessData out = new ApplicationProcessData();
		// The unknown name was never initialised, so the lookup gives the Fail outcome; the same
		// output data is then reused, and the held queue's writer is put into it.
		assertEquals(new GetQueueWriterAction().execute(named("Test.Rules.Unknown"), out).getName(), "Fail");
		assertEquals(new GetQueueWriterAction().execute(named("Test.Rules.Held"), out).getName(), "Success");
		assertNotNull(out.getData(CoreUIDataTypes.QUEUE_WRITER_DATA));

		// Running the same initialisation input again throws, with "Queue already exists" as the
		// description.
		UIProcessException again = expectThrows(UIProcessException.class, () -> new InitialiseQueueAction().execute(make, new ApplicationProcessData()));
		assertEquals(again.getDescription(), "Queue already exists");
	}

	@Test
	public void readersTakeTheInactivityTimeoutAsDeclaredAString() throws Exception
	{
		IApplicationProcessData make = named("Test.Rules.Timed");
		make.setData("lorvemex.coreUI.MustRegisterWithManager", Boolean.TRUE);
		new InitialiseQueueAction().execute(make, new ApplicationProcessData());
		IApplicationProcessData timed = named("Test.Rules.Timed");
		// The timeout is given as the String "30", not a number, and both the plain and the
		// managed reader actions accept it.
		timed.setData(CoreUIDataTypes.INACTIVITY_TIMEOUT_SECS_NAME, "30");
		assertEquals(new GetQueueReaderAction().execute(timed, new ApplicationProcessData()).getName(), "Success");
		assertEquals(new GetManagedQueueReaderAction().execute(timed, new ApplicationProcessData()).getName(), "Success");
	}

	@Test
	public void aSessionAskedForAReaderNeedsAQueueName() throws Exception
	{
		// The connection is opened, but no queue name is set, only the flag asking for a reader,
		// so beginning the session returns FailedToOpenQueueSession instead of throwing.
		IQueueConnection connection = new InMemoryQueueConnectionFactory().createConnection("Till1", null);
		connection.open();
		IApplicationProcessData session = new ApplicationProcessData();
		session.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, connection);
		session.setData(BeginQueueSessionAction.OPEN_QUEUE_READER_DATA_NAME, Boolean.TRUE);
		assertEquals(new BeginQueueSessionAction().execute(session, new ApplicationProcessData()).getName(), "FailedToOpenQueueSession");
	}
}
