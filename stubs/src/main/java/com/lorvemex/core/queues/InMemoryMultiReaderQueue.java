// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A queue held in memory whose every reader gets every item written after the reader was made
 * (each reader has its own list); readers poll.
 */
public class InMemoryMultiReaderQueue<T> implements IQueue<T> {
	private final String queueName;
	private final List<Reader> readers = new CopyOnWriteArrayList<Reader>();
	private volatile boolean destroyed = false;

	public InMemoryMultiReaderQueue() {
		this("InMemoryMultiReaderQueue-" + Integer.toHexString(System.identityHashCode(new Object())));
	}

	public InMemoryMultiReaderQueue(String queueName) {
		this.queueName = queueName;
	}

	public String getQueueName() {
		return queueName;
	}

	public IQueueReader<T> getReader() throws QueueException {
		checkNotDestroyed();
		Reader reader = new Reader();
		readers.add(reader);
		return reader;
	}

	public IQueueWriter<T> getWriter() throws QueueException {
		checkNotDestroyed();
		return new Writer();
	}

	public void clear() throws QueueException {
		for (Reader reader : readers)
			reader.items.clear();
	}

	public void destroy() throws QueueException {
		destroyed = true;
		readers.clear();
	}

	private void checkNotDestroyed() throws QueueException {
		if (destroyed)
			throw new QueueException("QueueDestroyed", "The queue '" + queueName + "' has been destroyed");
	}

	public String toString() {
		return "InMemoryMultiReaderQueue[" + queueName + ", " + readers.size() + " readers]";
	}

	private final class Reader implements IPollingQueueReader<T> {
		private final LinkedBlockingQueue<T> items = new LinkedBlockingQueue<T>();
		private volatile boolean closed = false;

		public String getQueueName() {
			return queueName;
		}

		private void checkOpen() throws QueueException {
			checkNotDestroyed();
			if (closed)
				throw new QueueException("QueueClosed", "This reader of the queue '" + queueName + "' has been closed");
		}

		public T read() throws QueueException {
			checkOpen();
			return items.poll();
		}

		public T readWait(int timeoutMillis) throws QueueException, InterruptedException {
			checkOpen();
			if (timeoutMillis <= 0)
				return items.take();
			return items.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		}

		public void close() {
			closed = true;
			readers.remove(this);
		}
	}

	private final class Writer implements IQueueWriter<T> {
		private volatile boolean closed = false;

		public void write(T item) throws QueueException {
			checkNotDestroyed();
			if (closed)
				throw new QueueException("QueueClosed", "This writer of the queue '" + queueName + "' has been closed");
			if (item == null)
				throw new QueueException("InvalidData", "A null item cannot be written to the queue '" + queueName + "'");
			for (Reader reader : readers)
				reader.items.add(item);
		}

		public int getNumberQueuedItems() {
			int most = 0;
			for (Reader reader : readers)
				most = Math.max(most, reader.items.size());
			return most;
		}

		public void close() {
			closed = true;
		}
	}
}
