/*
 * Drives the record-sequence-number action and the update-missing action to check how gaps in
 * received numbers become missing ranges. The record helper puts a numbered message from Till9/POS
 * on a topic into process data and returns the outcome name. The missing helper first runs the
 * update action, then lists the stored ranges for the topic from one day back and formats each one
 * as start-end. Both tests share the in-memory JNDI set up once for the class, and each test
 * records on topics of its own.
 */
package com.lorvemex.coreUI.sequenceNumber.status;

import static org.testng.Assert.assertEquals;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.message.SequencedMessage;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.sequenceNumber.received.RecordSequenceNumberAction;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The rules of the missing sequence numbers: a gap in what is received is recorded as a range,
 * a late number splits its range, and a number received twice is a duplicate.
 */
public class MissingSequenceNumbersTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		// Entity servers and actions are looked up through JNDI, so this must run before any test;
		// being per class, its stored ranges last across both tests.
		InMemoryJNDIInitialiser.init();
	}

	private static String record(long number) throws Exception
	{
		return record("Rules", number);
	}

	private static String record(String topic, long number) throws Exception
	{
		SequencedMessage message = new SequencedMessage("Till9", "POS", topic, "body");
		message.setSequenceNumber(number);
		IApplicationProcessData input = new ApplicationProcessData();
		input.setData(CoreUIDataTypes.SEQUENCED_MESSAGE_DATA, message);
		// A fresh output data is passed, and only the outcome name is kept; for example, a
		// repeated number gives DuplicateSequenceNumber.
		return new RecordSequenceNumberAction().execute(input, new ApplicationProcessData()).getName();
	}

	private static List<String> missing() throws Exception
	{
		return missing("Rules");
	}

	private static List<String> missing(String topic) throws Exception
	{
		// The update action runs before the listing, so the ranges read reflect the numbers
		// recorded up to this call.
		new UpdateMissingSequenceNumbersAction().execute(new ApplicationProcessData(), new ApplicationProcessData());
		IMissingSequenceNumberRangeServer server = (IMissingSequenceNumberRangeServer) EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME);
		List<String> ranges = new ArrayList<String>();
		// The window starts one day before now, so ranges stored during this run fall inside it.
		for (ISequenceNumberRange range : server.listMissingSequenceNumberRanges("Till9", "POS", topic, DateUtils.addDays(DateUtils.getNow(), -1)))
		{
			// A range from 2 to 4 becomes "2-4"; a single missing number such as 2 gives "2-2".
			ranges.add(range.getStart() + "-" + range.getEnd());
		}
		return ranges;
	}

	@Test
	public void gapsAreRangesThatLateNumbersSplit() throws Exception
	{
		record(1);
		record(5);
		// Receiving 1 and then 5 leaves 2, 3 and 4 missing, which is one range [2-4].
		assertEquals(missing().toString(), "[2-4]");
		record(3);
		// The late 3 splits that range into [2-2, 4-4], and receiving 3 a second time is reported
		// as a duplicate.
		assertEquals(missing().toString(), "[2-2, 4-4]");
		assertEquals(record(3), "DuplicateSequenceNumber");
	}

	/**
	 * A topic first met in a run after a known topic whose numbers were received later still has
	 * the gaps of that run recorded.
	 */
	@Test
	public void gapsOfATopicFirstMetAfterLaterNumbersOfAKnownTopic() throws Exception
	{
		record("Early", 1);
		// Reading Early here makes it a known topic before Late is first met.
		missing("Early");
		record("Late", 1);
		record("Late", 3);
		// Early's later number arrives after Late's numbers, yet the gap at 2 between Late's 1 and
		// 3 must still be listed.
		record("Early", 2);
		assertEquals(missing("Late").toString(), "[2-2]");
	}
}
