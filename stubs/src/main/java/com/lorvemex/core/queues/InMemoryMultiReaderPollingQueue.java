// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A queue held in memory. Any number of polling readers and writers may be taken from it; they share
 * the one list of items, and each item is read once, in the order written.
 */
public class InMemoryMultiReaderPollingQueue<T> implements IQueue<T> {
	private final String queueName;
	private final LinkedBlockingQueue<T> items = new LinkedBlockingQueue<T>();
	private volatile boolean destroyed = false;

	public InMemoryMultiReaderPollingQueue() {
		this("InMemoryQueue-" + Integer.toHexString(System.identityHashCode(new Object())));
	}

	public InMemoryMultiReaderPollingQueue(String queueName) {
		this.queueName = queueName;
	}

	public String getQueueName() {
		return queueName;
	}

	public IQueueReader<T> getReader() throws QueueException {
		checkNotDestroyed();
		return new Reader();
	}

	public IQueueWriter<T> getWriter() throws QueueException {
		checkNotDestroyed();
		return new Writer();
	}

	public void clear() throws QueueException {
		items.clear();
	}

	public void destroy() throws QueueException {
		destroyed = true;
		items.clear();
	}

	private void checkNotDestroyed() throws QueueException {
		if (destroyed) {
			throw new QueueException("QueueDestroyed", "The queue '" + queueName + "' has been destroyed");
		}
	}

	public String toString() {
		return "InMemoryMultiReaderPollingQueue[" + queueName + ", " + items.size() + " items]";
	}

	private abstract class End {
		protected volatile boolean closed = false;

		public String getQueueName() {
			return queueName;
		}

		public void close() throws QueueException {
			closed = true;
		}

		protected void checkOpen() throws QueueException {
			checkNotDestroyed();
			if (closed) {
				throw new QueueException("QueueClosed", "This end of the queue '" + queueName + "' has been closed");
			}
		}
	}

	private class Reader extends End implements IPollingQueueReader<T> {
		public T read() throws QueueException {
			checkOpen();
			return items.poll();
		}

		public T readWait(int timeoutMillis) throws QueueException, InterruptedException {
			checkOpen();
			if (timeoutMillis <= 0) {
				return items.take();
			}
			return items.poll(timeoutMillis, TimeUnit.MILLISECONDS);
		}

		public String toString() {
			return "Reader of " + InMemoryMultiReaderPollingQueue.this;
		}
	}

	private class Writer extends End implements IQueueWriter<T> {
		public void write(T item) throws QueueException {
			checkOpen();
			if (item == null) {
				throw new QueueException("InvalidData", "A null item cannot be written to the queue '" + queueName + "'");
			}
			items.add(item);
		}

		public int getNumberQueuedItems() throws QueueException {
			return items.size();
		}

		public String toString() {
			return "Writer of " + InMemoryMultiReaderPollingQueue.this;
		}
	}
}
