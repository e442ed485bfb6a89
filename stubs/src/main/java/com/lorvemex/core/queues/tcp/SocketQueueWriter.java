// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.IRequestResponseQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A queue writer that sends each item over a TCP socket to a socket server or receiver. Answers
 * that come back over the socket are written to the response writer.
 */
public class SocketQueueWriter implements IRequestResponseQueueWriter<Object> {
	private static Logger logger = Logger.getLogger(SocketQueueWriter.class.getName());

	private final InetAddress host;
	private final int port;
	private final int readTimeoutMs;
	private final boolean readResponses;
	private final boolean reconnect;
	private final boolean tcpNoDelay;
	private IQueueWriter<Object> responseWriter;
	private SocketLink link;

	/**
	 * @param hostAddress the host to connect to
	 * @param port the port to connect to
	 * @param readTimeoutMs how long to wait for an answer before the link is closed; zero or less waits for ever
	 * @param readResponses whether answers are read and written to the response writer
	 * @param reconnect whether a write on a closed link connects again first
	 * @param tcpNoDelay whether small items are sent at once (TCP_NODELAY)
	 */
	public SocketQueueWriter(String hostAddress, int port, int readTimeoutMs, boolean readResponses, boolean reconnect, boolean tcpNoDelay)
			throws UnknownHostException {
		this.host = InetAddress.getByName(hostAddress);
		this.port = port;
		this.readTimeoutMs = readTimeoutMs;
		this.readResponses = readResponses;
		this.reconnect = reconnect;
		this.tcpNoDelay = tcpNoDelay;
	}

	public void setResponseWriter(IQueueWriter<Object> responseWriter) {
		this.responseWriter = responseWriter;
	}

	/**
	 * Opens the socket and, when answers are read, starts reading them.
	 */
	public synchronized void connect() throws QueueException, IOException {
		if (link != null && link.isOpen()) {
			throw new QueueException("AlreadyConnected", "Already connected to " + link);
		}
		Socket socket = new Socket(host, port);
		socket.setTcpNoDelay(tcpNoDelay);
		link = new SocketLink(socket, readTimeoutMs);
		if (readResponses) {
			link.startReading(new java.util.function.Consumer<Object>() {
				public void accept(Object answer) {
					if (responseWriter == null) {
						logger.log(900, "No response writer set, answer dropped: " + answer);
						return;
					}
					try {
						responseWriter.write(answer);
					} catch (QueueException e) {
						logger.log(1000, "Failed to queue an answer from " + host + ":" + port, e);
					}
				}
			}, null);
		}
	}

	public synchronized void write(Object item) throws QueueException {
		if ((link == null || !link.isOpen()) && reconnect) {
			try {
				connect();
			} catch (IOException e) {
				throw new QueueException(e, "FailedToConnect", "Failed to connect to " + host + ":" + port);
			}
		}
		if (link == null) {
			throw new QueueException("NotConnected", "Not connected to " + host + ":" + port);
		}
		link.send(item);
	}

	public int getNumberQueuedItems() {
		// items are sent as they are written, none wait here
		return 0;
	}

	public synchronized void close() {
		if (link != null) {
			link.close();
		}
	}

	public String toString() {
		return "SocketQueueWriter[" + host.getHostAddress() + ":" + port + "]";
	}

	/**
	 * A writer sending over a link taken by a server; closing it closes the link.
	 */
	static class LinkWriter implements IQueueWriter<Object> {
		private final SocketLink link;

		LinkWriter(SocketLink link) {
			this.link = link;
		}

		public void write(Object item) throws QueueException {
			link.send(item);
		}

		public int getNumberQueuedItems() {
			return 0;
		}

		public void close() {
			link.close();
		}

		public String toString() {
			return "Writer over " + link;
		}
	}
}
