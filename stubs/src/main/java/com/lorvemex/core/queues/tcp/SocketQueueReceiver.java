// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueChannel;
import com.lorvemex.core.utilities.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on a port of this machine and receives the queue items sent by socket queue writers.
 * Received items go to the receive queues of its channels (an item received while there is no
 * channel is logged and dropped); the items of the channels' send queues go back over the
 * connections.
 */
public class SocketQueueReceiver implements ISocketQueueReceiver {
	private static Logger logger = Logger.getLogger(SocketQueueReceiver.class.getName());

	private int messageReadTimeoutMs = 0;
	private ServerSocket serverSocket;
	private final List<SocketLink> links = new CopyOnWriteArrayList<SocketLink>();
	private final List<Channel> channels = new CopyOnWriteArrayList<Channel>();
	private volatile SocketLink lastSender;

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
		lastSender = link;
		if (channels.isEmpty()) {
			logger.log(800, "No channel to take the item received on " + link + ", dropped: " + item);
			return;
		}
		for (Channel channel : channels) {
			try {
				channel.receiveWriter.write(item);
			} catch (QueueException e) {
				logger.log(1000, "Failed to pass on the item received on " + link, e);
			}
		}
	}

	public IQueueChannel makeChannel(IQueueWriter<Object> receiveWriter, IQueueReader<Object> sendReader, boolean replyToSenderOnly) throws QueueException {
		if (!(sendReader instanceof IPollingQueueReader)) {
			throw new QueueException("InvalidData", "The send queue of a channel must be polled, not " + sendReader);
		}
		Channel channel = new Channel(receiveWriter, (IPollingQueueReader<Object>) sendReader, replyToSenderOnly);
		channels.add(channel);
		channel.start();
		return channel;
	}

	/**
	 * A pair of queues joined to the receiver; a thread sends what the send queue gives.
	 */
	private final class Channel implements IQueueChannel {
		private final IQueueWriter<Object> receiveWriter;
		private final IPollingQueueReader<Object> sendReader;
		private final boolean replyToSenderOnly;
		private volatile boolean open = true;

		Channel(IQueueWriter<Object> receiveWriter, IPollingQueueReader<Object> sendReader, boolean replyToSenderOnly) {
			this.receiveWriter = receiveWriter;
			this.sendReader = sendReader;
			this.replyToSenderOnly = replyToSenderOnly;
		}

		void start() {
			Thread t = new Thread(new Runnable() {
				public void run() {
					while (open) {
						try {
							Object item = sendReader.readWait(500);
							if (item != null) {
								send(item);
							}
						} catch (InterruptedException e) {
							return;
						} catch (QueueException e) {
							if (open) {
								logger.log(1000, "The send queue of a socket receiver channel failed; the channel closes", e);
							}
							open = false;
						}
					}
				}
			}, "SocketQueueReceiverChannel");
			t.setDaemon(true);
			t.start();
		}

		private void send(Object item) {
			if (replyToSenderOnly) {
				SocketLink link = lastSender;
				if (link == null || !link.isOpen()) {
					logger.log(800, "No connection to reply over, dropped: " + item);
					return;
				}
				sendOver(link, item);
				return;
			}
			for (SocketLink link : links) {
				sendOver(link, item);
			}
		}

		private void sendOver(SocketLink link, Object item) {
			try {
				link.send(item);
			} catch (QueueException e) {
				logger.log(1000, "Failed to send an item over " + link, e);
			}
		}

		public void close() {
			open = false;
			channels.remove(this);
		}

		public boolean isClosed() {
			return !open;
		}
	}
}
