package com.lorvemex.coreUI.queues.actions;

import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.console.ConsoleRun;

import java.net.ServerSocket;
import org.testng.annotations.Test;

/**
 * The TCP socket queue: the console program runs Test/SocketQueue on a free port of this
 * machine; a writer sends 'ping' to the socket server, the server answers over the connection and
 * the writer's reader gets the answer.
 */
public class SocketQueueProcessTest {
	@Test
	public void socketQueueProcessRunsFromTheConsoleProgram() throws Exception {
		int port;
		// Port 0 picks a free port. The socket is closed so that the socket server started by
		// Test/SocketQueue can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ConsoleRun.prepare();
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/SocketQueue", "-processData", "lorvemex.test.PortNumber=#{" + port + "}");
		// The full log is the assertion message, so a failure shows the whole run.
		assertTrue(run.logged("[Test/SocketQueue/Start/Log] server got ping, client got pong for ping"), run.getLogLines().toString());
	}
}
