// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on a port of this machine and receives the queue items sent by socket queue writers.
 * No caller yet takes items from it, so each received item is logged and dropped.
 */
public class SocketQueueReceiver implements ISocketQueueReceiver {
	private static Logger logger = Logger.getLogger(SocketQueueReceiver.class.getName());

	private int messageReadTimeoutMs = 0;
	private ServerSocket serverSocket;
	private final List<SocketLink> links = new CopyOnWriteArrayList<SocketLink>();

	public SocketQueueReceiver() {
	}

	public void setMessageReadTimeoutMs(int messageReadTimeoutMs) {
		this.messageReadTimeoutMs = messageReadTimeoutMs;
	}

	public void start(boolean block, final int port) throws QueueException {
		final ServerSocket listening;
		synchronized (this) {
			if (serverSocket != null) {
				throw new QueueException("AlreadyRunning", "The socket receiver on port " + port + " is already running");
			}
			try {
				serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			} catch (IOException e) {
				throw new QueueException(e, "FailedToListen", "Failed to listen on port " + port);
			}
			listening = serverSocket;
		}
		Runnable acceptor = new Runnable() {
			public void run() {
				while (!listening.isClosed()) {
					try {
						final SocketLink link = new SocketLink(listening.accept(), messageReadTimeoutMs);
						links.add(link);
						link.startReading(new java.util.function.Consumer<Object>() {
							public void accept(Object item) {
								received(link, item);
							}
						}, new Runnable() {
							public void run() {
								links.remove(link);
							}
						});
					} catch (IOException e) {
						if (!listening.isClosed()) {
							logger.log(1000, "Failed to accept a connection on port " + port, e);
						}
					}
				}
			}
		};
		logger.log(700, "Socket receiver listening on port " + port);
		if (block) {
			acceptor.run();
		} else {
			Thread t = new Thread(acceptor, "SocketQueueReceiver-" + port);
			t.setDaemon(true);
			t.start();
		}
	}

	private void received(SocketLink link, Object item) {
		logger.log(800, "No channel to take the item received on " + link + ", dropped: " + item);
	}

	public synchronized void stop() throws QueueException {
		if (serverSocket == null) {
			return;
		}
		try {
			serverSocket.close();
		} catch (IOException e) {
			throw new QueueException(e, "FailedToStop", "Failed to stop the socket receiver");
		} finally {
			for (SocketLink link : links) {
				link.close();
			}
			links.clear();
		}
	}
}
