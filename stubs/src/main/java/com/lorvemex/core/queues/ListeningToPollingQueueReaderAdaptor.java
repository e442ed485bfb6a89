// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Listens to queue readers and gathers what arrives on them into one queue that is polled: a
 * thread for each reader added waits for its items, puts them here and calls
 * {@link #queueDataAvailable()} (which a subclass answers, for example by raising an event).
 */
public class ListeningToPollingQueueReaderAdaptor implements IPollingQueueReader<Object> {
	private final LinkedBlockingQueue<Object> items = new LinkedBlockingQueue<Object>();
	private final List<Thread> listeners = new CopyOnWriteArrayList<Thread>();
	private final List<IQueueReader<?>> readers = new CopyOnWriteArrayList<IQueueReader<?>>();
	private volatile boolean closed = false;

	public ListeningToPollingQueueReaderAdaptor() {
	}

	/**
	 * Starts listening to the reader, which must be a polling reader.
	 */
	public void addReader(final IQueueReader<?> reader) throws QueueException {
		if (!(reader instanceof IPollingQueueReader))
			throw new QueueException("InvalidData", "Only polling queue readers can be listened to, not " + reader);
		if (closed)
			throw new QueueException("QueueClosed", "The adaptor has been closed");
		readers.add(reader);
		Thread listener = new Thread("QueueListener-" + reader.getQueueName()) {
			public void run() {
				IPollingQueueReader<?> polling = (IPollingQueueReader<?>) reader;
				while (!closed) {
					try {
						Object item = polling.readWait(500);
						if (item != null) {
							items.add(item);
							queueDataAvailable();
						}
					}
					catch (InterruptedException e) {
						return;
					}
					catch (QueueException e) {
						return;
					}
				}
			}
		};
		listener.setDaemon(true);
		listeners.add(listener);
		listener.start();
	}

	/**
	 * Called on the listening thread each time an item has arrived.
	 */
	protected void queueDataAvailable() {
	}

	public Object read() throws QueueException {
		checkOpen();
		return items.poll();
	}

	public Object readWait(int timeoutMillis) throws QueueException, InterruptedException {
		checkOpen();
		if (timeoutMillis <= 0)
			return items.take();
		return items.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	private void checkOpen() throws QueueException {
		if (closed)
			throw new QueueException("QueueClosed", "The adaptor has been closed");
	}

	public String getQueueName() {
		StringBuilder sb = new StringBuilder();
		for (IQueueReader<?> reader : readers)
			sb.append(sb.length() > 0 ? "," : "").append(reader.getQueueName());
		return sb.toString();
	}

	/**
	 * Stops listening (the readers listened to stay open).
	 */
	public void close() {
		closed = true;
		for (Thread listener : listeners)
			listener.interrupt();
	}
}
