/*
 * Runs the in-memory queue actions one at a time against real queues and hand-made stub readers
 * and writers. The tests check outcomes for data, for no data, for a busy queue and for a wait
 * that runs out. Inputs go in through a name/value helper, and results are read back from the
 * output process data. Stubs that throw let one test see the busy wait time, and another see that
 * a failing close still reaches the writer. Missing, unsuitable or interrupted inputs are checked
 * by error code.
 */
package com.lorvemex.coreUI.queues.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import org.testng.annotations.Test;

/**
 * The rules of the in-memory queue actions: outcomes for data, no data, a busy queue and a wait
 * that runs out, and the errors for missing or unsuitable inputs.
 */
public class QueueActionsTest {

	/**
	 * Takes alternating names and values; an odd count fails with an index out of bounds, and a
	 * name that is not a String fails the cast.
	 */
	private static ApplicationProcessData data(Object... nameValues) throws Exception {
		ApplicationProcessData d = new ApplicationProcessData();
		for (int i = 0; i < nameValues.length; i += 2) {
			d.setData((String) nameValues[i], nameValues[i + 1]);
		}
		return d;
	}

	@Test
	public void readGivesDataThenNoDataInWriteOrder() throws Exception {
		// Two writes through separate writer calls, then reads on one reader: "a" then "b" in
		// write order, and a third read on the empty queue gives NO_DATA. The reused output data
		// is overwritten by each read.
		InMemoryMultiReaderPollingQueue<Object> queue = new InMemoryMultiReaderPollingQueue<Object>("q");
		ApplicationProcessData out = new ApplicationProcessData();
		new WriteToQueueAction().execute(data(CoreUIDataTypes.QUEUE_WRITER_DATA_NAME, queue.getWriter(), CoreUIDataTypes.QUEUE_DATA_DATA_NAME, "a"), out);
		new WriteToQueueAction().execute(data(CoreUIDataTypes.QUEUE_WRITER_DATA_NAME, queue.getWriter(), CoreUIDataTypes.QUEUE_DATA_DATA_NAME, "b"), out);
		ApplicationProcessData in = data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, queue.getReader());
		ReadFromQueueAction read = new ReadFromQueueAction();
		assertEquals(read.execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(out.getData(CoreUIDataTypes.QUEUE_DATA_DATA), "a");
		assertEquals(read.execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(out.getData(CoreUIDataTypes.QUEUE_DATA_DATA), "b");
		assertEquals(read.execute(in, new ApplicationProcessData()), CoreUIOutcomes.NO_DATA_OUTCOME);
	}

	@Test
	public void busyQueueGivesBusyWithItsWaitTime() throws Exception {
		// Stub reader whose reads always throw busy with 250 ms; the read action turns this into
		// BUSY and puts 250 into WAIT_TIME_MS.
		IPollingQueueReader<Object> busyReader = new IPollingQueueReader<Object>() {
			public Object read() throws QueueException { throw new QueueBusyException("busy", 250); }
			public Object readWait(int t) throws QueueException { throw new QueueBusyException("busy", 250); }
			public String getQueueName() { return "busy"; }
			public void close() { }
		};
		IQueueWriter<Object> busyWriter = new IQueueWriter<Object>() {
			public void write(Object item) throws QueueException { throw new QueueBusyException("busy", 500); }
			public int getNumberQueuedItems() { return 0; }
			public void close() { }
		};
		// The reader and the writer share this output data, so the 500 after the write shows the
		// writer's wait time replaced the reader's 250.
		ApplicationProcessData out = new ApplicationProcessData();
		assertEquals(new ReadFromQueueAction().execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, busyReader), out), CoreUIOutcomes.BUSY_OUTCOME);
		assertEquals(out.getData(CoreUIDataTypes.WAIT_TIME_MS), 250);
		assertEquals(new WriteToQueueAction().execute(data(CoreUIDataTypes.QUEUE_WRITER_DATA_NAME, busyWriter, CoreUIDataTypes.QUEUE_DATA_DATA_NAME, "x"), out),
				CoreUIOutcomes.BUSY_OUTCOME);
		assertEquals(out.getData(CoreUIDataTypes.WAIT_TIME_MS), 500);
	}

	@Test
	public void writeWithoutDataWritesNothing() throws Exception {
		// A writer with no queue data still gives SUCCESS, and the queue count stays 0, so nothing
		// was written.
		InMemoryMultiReaderPollingQueue<Object> queue = new InMemoryMultiReaderPollingQueue<Object>();
		IQueueWriter<Object> writer = queue.getWriter();
		assertEquals(new WriteToQueueAction().execute(data(CoreUIDataTypes.QUEUE_WRITER_DATA_NAME, writer), new ApplicationProcessData()),
				CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(writer.getNumberQueuedItems(), 0);
	}

	@Test
	public void readWaitTimesOutAndTreatsInterruptAsSet() throws Exception {
		// A 100 ms read timeout on an empty queue gives TIMEOUT, and the elapsed time is checked
		// to be at least 100 ms.
		IQueueReader<Object> reader = new InMemoryMultiReaderPollingQueue<Object>().getReader();
		ReadFromQueueWaitAction wait = new ReadFromQueueWaitAction();
		long start = System.currentTimeMillis();
		assertEquals(wait.execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, reader, "lorvemex.coreUI.QueueReadTimeout", 100), new ApplicationProcessData()),
				CoreUIOutcomes.TIMEOUT_OUTCOME);
		assertTrue(System.currentTimeMillis() - start >= 100);

		// The interrupt is set before the call, so the wait starts with the thread already
		// interrupted; with the ignore flag set, the outcome is still TIMEOUT.
		Thread.currentThread().interrupt();
		assertEquals(wait.execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, reader, ReadFromQueueWaitAction.IGNORE_INTERRUPTS_DATA_NAME, true), new ApplicationProcessData()),
				CoreUIOutcomes.TIMEOUT_OUTCOME);
		Thread.currentThread().interrupt();
		// Without the ignore flag, the interrupted wait fails with ErrorRunningAction;
		// Thread.interrupted then finds no flag set on the thread.
		UIProcessException e = expectThrows(UIProcessException.class, () -> wait.execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, reader), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "ErrorRunningAction");
		assertFalse(Thread.interrupted());
	}

	@Test
	public void missingOrUnsuitableInputsAreErrors() throws Exception {
		// Missing reader or writer gives MissingData, and the reader message names the data item
		// lorvemex.coreUI.QueueReader; a reader that is not a polling reader gives InvalidData
		// instead.
		UIProcessException e = expectThrows(UIProcessException.class, () -> new ReadFromQueueWaitAction().execute(data(), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "MissingData");
		assertTrue(e.getMessage().contains("lorvemex.coreUI.QueueReader"));
		e = expectThrows(UIProcessException.class, () -> new ReadFromQueueAction().execute(data(), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "MissingData");
		e = expectThrows(UIProcessException.class, () -> new WriteToQueueAction().execute(data(CoreUIDataTypes.QUEUE_DATA_DATA_NAME, "x"), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "MissingData");
		IQueueReader<Object> notPolling = new IQueueReader<Object>() {
			public String getQueueName() { return "plain"; }
			public void close() { }
		};
		e = expectThrows(UIProcessException.class, () -> new ReadFromQueueAction().execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, notPolling), new ApplicationProcessData()));
		assertEquals(e.getErrorCode(), "InvalidData");
	}

	@Test
	public void closeTriesBothEndsAndThenReportsTheFailure() throws Exception {
		// A one-element array lets the anonymous writer record that its close ran, since a local
		// captured by it cannot be assigned.
		final boolean[] writerClosed = { false };
		IQueueReader<Object> failingReader = new IQueueReader<Object>() {
			public String getQueueName() { return "r"; }
			public void close() throws QueueException { throw new QueueException("CloseFailed", "reader"); }
		};
		IQueueWriter<Object> writer = new IQueueWriter<Object>() {
			public void write(Object item) { }
			public int getNumberQueuedItems() { return 0; }
			public void close() { writerClosed[0] = true; }
		};
		// The reader's close throws, yet the writer is still closed, and the action then reports
		// the reader's CloseFailed code.
		UIProcessException e = expectThrows(UIProcessException.class, () -> new CloseQueueReaderWriterAction().execute(
				data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, failingReader, CoreUIDataTypes.QUEUE_WRITER_DATA_NAME, writer), new ApplicationProcessData()));
		assertTrue(writerClosed[0]);
		assertEquals(e.getErrorCode(), "CloseFailed");

		// Closing a real reader makes its next read fail with QueueClosed; a close call with
		// neither reader nor writer just gives SUCCESS.
		IPollingQueueReader<Object> reader = (IPollingQueueReader<Object>) new InMemoryMultiReaderPollingQueue<Object>().getReader();
		new CloseQueueReaderWriterAction().execute(data(CoreUIDataTypes.QUEUE_READER_DATA_NAME, reader), new ApplicationProcessData());
		assertEquals(expectThrows(QueueException.class, reader::read).getErrorCode(), "QueueClosed");
		assertEquals(new CloseQueueReaderWriterAction().execute(data(), new ApplicationProcessData()), CoreUIOutcomes.SUCCESS_OUTCOME);
	}
}
