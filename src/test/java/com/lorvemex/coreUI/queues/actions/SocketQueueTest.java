/*
 * Starts a listening socket server on a free local port and connects a socket writer to it, both
 * through the actions. It checks how items arrive: the first item of a connection comes back from
 * the server read, and later ones from the connection's own polling reader. An idle server times
 * out, and closing the server-side connection leaves the client's reader with nothing to read.
 * Once the server is closed, reading from it is an error. A second server cannot take a port
 * already in use, and a writer to a port with no listener fails. Missing inputs give MissingData.
 */
package com.lorvemex.coreUI.queues.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertNotNull;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.tcp.ListeningSocketServer;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.net.ServerSocket;

import org.testng.annotations.Test;

/**
 * The rules of the socket queue actions: a connection's first item comes from the server, the
 * items after it from the connection's reader; an idle server times out; a stopped server, a port
 * already taken and a port nobody listens on are errors.
 */
public class SocketQueueTest {

	/**
	 * Binds port 0 so the system picks a free port, then closes the socket and returns the port
	 * number for the server to bind.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Builds input data from alternating names and values, the same way as in the other queue
	 * tests.
	 */
	private static ApplicationProcessData data(Object... nameValues) throws Exception {
		ApplicationProcessData d = new ApplicationProcessData();
		for (int i = 0; i < nameValues.length; i += 2) {
			d.setData((String) nameValues[i], nameValues[i + 1]);
		}
		return d;
	}

	/**
	 * Runs the initialise action on the port and returns the listening server it puts into the
	 * output data.
	 */
	private static ListeningSocketServer listen(int port) throws Exception {
		ApplicationProcessData out = new ApplicationProcessData();
		new InitialiseSocketServerAction().execute(data(InitialiseSocketServerAction.PORT_DATA_NAME, port), out);
		return (ListeningSocketServer) out.getData(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA);
	}

	@Test
	public void laterItemsOfAConnectionComeFromItsReader() throws Exception {
		int port = freePort();
		ListeningSocketServer server = listen(port);
		try {
			ApplicationProcessData client = new ApplicationProcessData();
			// The writer gets a host and the port; it and its polling reader end up in the client
			// data.
			new InitialiseSocketWriterAction().execute(data("lorvemex.coreUI.HostAddress", "localhost", InitialiseSocketServerAction.PORT_DATA_NAME, port), client);
			IQueueWriter<Object> writer = (IQueueWriter<Object>) client.getData(CoreUIDataTypes.QUEUE_WRITER_DATA);
			writer.write("first");
			writer.write("second");
			ApplicationProcessData received = new ApplicationProcessData();
			// The 5000 ms timeout gives the connection time to arrive; the read returns the first
			// item and puts the connection and its reader into the received data.
			ApplicationProcessData in = data(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME, server, "lorvemex.coreUI.QueueReadTimeout", 5000);
			assertEquals(new ReadFromSocketServerAction().execute(in, received), CoreUIOutcomes.SUCCESS_OUTCOME);
			assertEquals(received.getData(CoreUIDataTypes.QUEUE_DATA_DATA), "first");
			assertNotNull(received.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA));
			IPollingQueueReader<Object> connectionReader = (IPollingQueueReader<Object>) received.getData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA);
			// The second item did not come from the server read, but from the connection reader.
			assertEquals(connectionReader.readWait(5000), "second");

			in.setData("lorvemex.coreUI.QueueReadTimeout", 100);
			// No new connection arrives within 100 ms, so the server read gives TIMEOUT.
			assertEquals(new ReadFromSocketServerAction().execute(in, new ApplicationProcessData()), CoreUIOutcomes.TIMEOUT_OUTCOME);

			new CloseQueueConnectionAction().execute(data(CoreUIDataTypes.QUEUE_CONNECTION_DATA_NAME, received.getData(CoreUIDataTypes.QUEUE_CONNECTION_DATA)), new ApplicationProcessData());
			IPollingQueueReader<Object> clientReader = (IPollingQueueReader<Object>) client.getData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA);
			// After the server side of the connection is closed, the client's reader gets null
			// within 200 ms rather than an item.
			assertNull(clientReader.readWait(200));
		} finally {
			// Closing in finally frees the port even when an assertion fails; reading from the
			// closed server afterwards fails with ErrorRunningAction.
			new CloseSocketServerAction().execute(data(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME, server), new ApplicationProcessData());
		}
		UIProcessException e = expectThrows(UIProcessException.class, () -> new ReadFromSocketServerAction().execute(
				data(InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME, server), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "ErrorRunningAction");
	}

	@Test
	public void takenOrDeadPortsAndMissingInputsAreErrors() throws Exception {
		int port = freePort();
		ListeningSocketServer server = listen(port);
		try {
			// While the first server holds the port, a second listen on it throws.
			expectThrows(UIProcessException.class, () -> listen(port));
		} finally {
			server.stop();
		}
		// After stop nobody listens on the port, so the writer's connection fails; without a host
		// address the writer gives MissingData, and closing a server or starting a receiver with
		// no inputs does too.
		expectThrows(UIProcessException.class, () -> new InitialiseSocketWriterAction().execute(
				data("lorvemex.coreUI.HostAddress", "localhost", InitialiseSocketServerAction.PORT_DATA_NAME, port), new ApplicationProcessData()));
		assertEquals(expectThrows(UIProcessException.class, () -> new InitialiseSocketWriterAction().execute(
				data(InitialiseSocketServerAction.PORT_DATA_NAME, port), new ApplicationProcessData())).getErrorCode(), "MissingData");
		assertEquals(expectThrows(UIProcessException.class, () -> new CloseSocketServerAction().execute(data(), new ApplicationProcessData())).getErrorCode(), "MissingData");
		assertEquals(expectThrows(UIProcessException.class, () -> new InitialiseSocketReceiverAction().execute(data(), new ApplicationProcessData())).getErrorCode(), "MissingData");
	}
}
