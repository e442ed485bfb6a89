// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues.tcp;

import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueChannel;
import com.lorvemex.core.utilities.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.function.Consumer;

/**
 * One socket carrying queue items both ways. Each item is one Java-serialised object; a thread reads
 * the items that arrive and hands each to the receiver given.
 */
class SocketLink implements IQueueChannel {
	private static Logger logger = Logger.getLogger(SocketLink.class.getName());

	private final Socket socket;
	private final ObjectOutputStream out;
	private volatile boolean open = true;

	/**
	 * @param socket the connected socket
	 * @param readTimeoutMs how long a read may wait for an item before the link is closed; zero or less waits for ever
	 */
	SocketLink(Socket socket, int readTimeoutMs) throws IOException {
		this.socket = socket;
		socket.setSoTimeout(readTimeoutMs > 0 ? readTimeoutMs : 0);
		this.out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
		this.out.flush();
	}

	/**
	 * Starts the thread that reads arriving items until the link closes.
	 */
	void startReading(final Consumer<Object> receiver, final Runnable onClose) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(socket.getInputStream()));
					while (open) {
						receiver.accept(in.readObject());
					}
				} catch (EOFException e) {
					// the far end closed the link
				} catch (SocketTimeoutException e) {
					logger.log(900, "No item arrived in time on " + SocketLink.this + ", closing it");
				} catch (SocketException e) {
					// closed here or reset by the far end
				} catch (Exception e) {
					if (open) {
						logger.log(1000, "Failed reading from " + SocketLink.this, e);
					}
				} finally {
					close();
					if (onClose != null) {
						onClose.run();
					}
				}
			}
		}, "SocketLink-" + socket.getPort());
		t.setDaemon(true);
		t.start();
	}

	synchronized void send(Object item) throws QueueException {
		if (!open) {
			throw new QueueException("QueueClosed", "The socket link " + this + " is closed");
		}
		if (!(item instanceof Serializable)) {
			throw new QueueException("InvalidData", "Only serializable items can be sent over a socket, not " + item);
		}
		try {
			out.writeObject(item);
			out.reset();
			out.flush();
		} catch (IOException e) {
			close();
			throw new QueueException(e, "SendFailed", "Failed to send an item over " + this);
		}
	}

	boolean isOpen() {
		return open && !socket.isClosed();
	}

	public boolean isClosed() {
		return !isOpen();
	}

	public void close() {
		open = false;
		try {
			socket.close();
		} catch (IOException e) {
			logger.log(900, "Failed to close " + this, e);
		}
	}

	public String toString() {
		return "socket " + socket.getLocalPort() + "<->" + socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
	}
}
