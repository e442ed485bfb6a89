package com.lorvemex.coreUI.queues.actions;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.lorvemex.coreUI.console.ConsoleRun;

import java.net.ServerSocket;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The queue actions: the console program runs Test/Queues, which uses an
 * in-memory queue registered with the queue manager, a TCP socket queue on a free port of this
 * machine, and the queue of a process connection (in-memory provider).
 */
public class QueueActionsProcessTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		ConsoleRun.prepare();
	}

	@Test
	public void queueActionsRunInMemoryOverTcpAndThroughAProvider() throws Exception
	{
		int port;
		// Port 0 picks a free port. The socket is closed so that the process's TCP socket queue
		// can bind the port.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		// The port goes into the process data wrapped as #{...}, the same form
		// SocketQueueProcessTest uses.
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Queues", "-processData", "lorvemex.test.QueuePort=#{" + port + "}");
		String log = run.getLogLines().toString();
		assertTrue(run.logged("memory queue registered"), log);
		assertTrue(run.logged("memory read: first"), log);
		assertTrue(run.logged("memory read: second"), log);
		assertTrue(run.logged("after destroy: gone"), log);
		assertTrue(run.logged("tcp received: ping over tcp"), log);
		assertTrue(run.logged("tcp reply: pong"), log);
		assertTrue(run.logged("provider read: kept"), log);
		assertTrue(run.logged("provider read: sent"), log);
		// The provider process sends an item that must not be read, so its line must never appear
		// in the log.
		assertFalse(run.logged("provider read: dropped"), log);
	}
}
