// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.utilities.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A server socket on this machine that takes connections from socket queue writers. The first item
 * that arrives on a new connection is handed out by {@link #waitForData(int)} together with that
 * connection's reader (for the items that follow), writer (for answers) and channel.
 */
public class ListeningSocketServer {
	private static Logger logger = Logger.getLogger(ListeningSocketServer.class.getName());

	private final int port;
	private ServerSocket serverSocket;
	private Thread acceptor;
	private final LinkedBlockingQueue<ConnectionData> arrived = new LinkedBlockingQueue<ConnectionData>();
	private final List<SocketLink> links = new CopyOnWriteArrayList<SocketLink>();

	public ListeningSocketServer(int port) {
		this.port = port;
	}

	/**
	 * Binds the port and starts taking connections on a background thread.
	 */
	public synchronized void run() throws QueueException {
		if (serverSocket != null) {
			throw new QueueException("AlreadyRunning", "The socket server on port " + port + " is already running");
		}
		try {
			serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			throw new QueueException(e, "FailedToListen", "Failed to listen on port " + port);
		}
		final ServerSocket listening = serverSocket;
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!listening.isClosed()) {
					try {
						accept(listening.accept());
					} catch (IOException e) {
						if (!listening.isClosed()) {
							logger.log(1000, "Failed to accept a connection on port " + port, e);
						}
					}
				}
			}
		}, "ListeningSocketServer-" + port);
		t.setDaemon(true);
		t.start();
		acceptor = t;
		logger.log(700, "Socket server listening on port " + port);
	}

	private void accept(Socket socket) throws IOException {
		final SocketLink link = new SocketLink(socket, 0);
		links.add(link);
		final InMemoryMultiReaderPollingQueue<Object> received = new InMemoryMultiReaderPollingQueue<Object>("socket:" + port + ":" + socket.getPort());
		final IQueueWriter<Object> receivedWriter;
		final IPollingQueueReader<Object> receivedReader;
		try {
			receivedWriter = received.getWriter();
			receivedReader = (IPollingQueueReader<Object>) received.getReader();
		} catch (QueueException e) {
			link.close();
			throw new IOException(e);
		}
		final IQueueWriter<Object> sendWriter = new SocketQueueWriter.LinkWriter(link);
		link.startReading(new java.util.function.Consumer<Object>() {
			private boolean first = true;

			public void accept(Object item) {
				if (first) {
					first = false;
					arrived.add(new ConnectionData(item, receivedReader, sendWriter, link));
				} else {
					try {
						receivedWriter.write(item);
					} catch (QueueException e) {
						logger.log(1000, "Failed to queue an item received on " + link, e);
					}
				}
			}
		}, new Runnable() {
			public void run() {
				links.remove(link);
			}
		});
	}

	/**
	 * Waits for the first item of a new connection.
	 *
	 * @param timeoutMillis milliseconds to wait; zero or less waits until one comes
	 * @return the item with its connection, or null when none came in time
	 */
	public ConnectionData waitForData(int timeoutMillis) throws QueueException {
		if (serverSocket == null || serverSocket.isClosed()) {
			throw new QueueException("NotRunning", "The socket server on port " + port + " is not running");
		}
		try {
			return timeoutMillis <= 0 ? arrived.take() : arrived.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new QueueException(e, "Interrupted", "Interrupted waiting for data on port " + port);
		}
	}

	/**
	 * Stops listening and closes every connection taken. The port no longer takes connections once
	 * this returns: the socket is only released when the thread taking connections leaves accept.
	 */
	public synchronized void stop() throws QueueException {
		if (serverSocket == null) {
			return;
		}
		try {
			serverSocket.close();
			acceptor.join(5000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			throw new QueueException(e, "FailedToStop", "Failed to stop the socket server on port " + port);
		} finally {
			for (SocketLink link : links) {
				link.close();
			}
			links.clear();
			logger.log(700, "Socket server on port " + port + " stopped");
		}
	}

	public String toString() {
		return "ListeningSocketServer[port " + port + "]";
	}

	/**
	 * The first item of a new connection, with the ends to go on talking over it.
	 */
	public static class ConnectionData {
		private final Object data;
		private final IPollingQueueReader<Object> receiveQueueReader;
		private final IQueueWriter<Object> sendQueueWriter;
		private final IQueueConnection queueChannel;

		ConnectionData(Object data, IPollingQueueReader<Object> receiveQueueReader, IQueueWriter<Object> sendQueueWriter, IQueueConnection queueChannel) {
			this.data = data;
			this.receiveQueueReader = receiveQueueReader;
			this.sendQueueWriter = sendQueueWriter;
			this.queueChannel = queueChannel;
		}

		public Object getData() {
			return data;
		}

		public IPollingQueueReader<Object> getReceiveQueueReader() {
			return receiveQueueReader;
		}

		public IQueueWriter<Object> getSendQueueWriter() {
			return sendQueueWriter;
		}

		public IQueueConnection getQueueChannel() {
			return queueChannel;
		}
	}
}
