// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.queues;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.queues.managers.QueueManager;
import com.lorvemex.core.utilities.Logger;

/**
 * Reads a set of the queues the queue manager holds, through one reader: a polling reader that
 * takes from each queue in turn, or a listening adaptor. Both readers expire when left unread
 * longer than their inactivity timeout.
 */
public class RemoteListeningQReaderManager {
	private static final Logger logger = Logger.getLogger(RemoteListeningQReaderManager.class.getName());

	private final List<IPollingQueueReader<?>> readers = new ArrayList<IPollingQueueReader<?>>();

	public RemoteListeningQReaderManager() {
	}

	/**
	 * Adds the queue of that name held by the queue manager.
	 */
	public void addQueue(String queueName) throws QueueException, ManagerException {
		IQueueReader<?> reader = QueueManager.getInstance(false).getQueueReader(queueName);
		if (!(reader instanceof IPollingQueueReader))
			throw new QueueException("InvalidData", "The queue " + queueName + " cannot be polled");
		readers.add((IPollingQueueReader<?>) reader);
	}

	/**
	 * Adds the queue, logging (rather than raising) a failure.
	 * @return whether it was added
	 */
	public boolean addQueueIgnoreError(String queueName) {
		try {
			addQueue(queueName);
			return true;
		}
		catch (Exception e) {
			logger.log(800, "The queue " + queueName + " is not read: " + e.getMessage());
			return false;
		}
	}

	public IPollingQueueReader<Object> makePollingQueueAdapter() throws QueueException {
		return new PollingAdapter(new ArrayList<IPollingQueueReader<?>>(readers));
	}

	public ListeningToPollingQueueReaderAdaptor makeListeningQueueAdapter() throws QueueException {
		ListeningAdapter adaptor = new ListeningAdapter();
		for (IPollingQueueReader<?> reader : readers)
			adaptor.addReader(reader);
		return adaptor;
	}

	/** Keeps the time of the last read, and expires. */
	private static final class Expiry {
		private long inactivityTimeoutMs = 0;
		private long lastRead = System.currentTimeMillis();

		synchronized void check() throws QueueException {
			if (expired())
				throw new QueueException("QueueExpired", "The reader has not been read for " + inactivityTimeoutMs + " ms and has expired");
			lastRead = System.currentTimeMillis();
		}

		synchronized boolean expired() {
			return inactivityTimeoutMs > 0 && System.currentTimeMillis() - lastRead > inactivityTimeoutMs;
		}

		synchronized void setTimeout(long timeoutMs) {
			inactivityTimeoutMs = timeoutMs;
			lastRead = System.currentTimeMillis();
		}
	}

	private static final class ListeningAdapter extends ListeningToPollingQueueReaderAdaptor implements IExpiringQueueReader<Object> {
		private final Expiry expiry = new Expiry();

		public Object read() throws QueueException {
			expiry.check();
			return super.read();
		}

		public Object readWait(int timeoutMillis) throws QueueException, InterruptedException {
			expiry.check();
			return super.readWait(timeoutMillis);
		}

		public void setInactivityTimeout(long inactivityTimeoutMs) {
			expiry.setTimeout(inactivityTimeoutMs);
		}
	}

	private static final class PollingAdapter implements IPollingQueueReader<Object>, IExpiringQueueReader<Object> {
		private final List<IPollingQueueReader<?>> readers;
		private final Expiry expiry = new Expiry();
		private int next = 0;
		private volatile boolean closed = false;

		PollingAdapter(List<IPollingQueueReader<?>> readers) {
			this.readers = readers;
		}

		public synchronized Object read() throws QueueException {
			if (closed)
				throw new QueueException("QueueClosed", "The reader has been closed");
			expiry.check();
			for (int i = 0; i < readers.size(); i++) {
				IPollingQueueReader<?> reader = readers.get((next + i) % readers.size());
				Object item = reader.read();
				if (item != null) {
					next = (next + i + 1) % readers.size();
					return item;
				}
			}
			return null;
		}

		public Object readWait(int timeoutMillis) throws QueueException, InterruptedException {
			long end = System.currentTimeMillis() + timeoutMillis;
			while (true) {
				Object item = read();
				if (item != null || (timeoutMillis > 0 && System.currentTimeMillis() >= end))
					return item;
				Thread.sleep(50);
			}
		}

		public void setInactivityTimeout(long inactivityTimeoutMs) {
			expiry.setTimeout(inactivityTimeoutMs);
		}

		public String getQueueName() {
			StringBuilder sb = new StringBuilder();
			for (IPollingQueueReader<?> reader : readers)
				sb.append(sb.length() > 0 ? "," : "").append(reader.getQueueName());
			return sb.toString();
		}

		public void close() {
			closed = true;
		}
	}
}
