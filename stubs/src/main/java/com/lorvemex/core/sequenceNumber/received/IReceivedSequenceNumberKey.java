// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;

/**
 * The key of a received sequence number: its source, application, topic and number; once kept,
 * its id is the number of its receipt (counted on by one).
 */
public interface IReceivedSequenceNumberKey extends ISequenceNumberKey {
	long getSequenceNumber();
}
