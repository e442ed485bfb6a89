// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.missing;

import java.util.Date;
import java.util.List;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.servers.IServer;

/**
 * Keeps the missing ranges of sequence numbers.
 */
public interface IMissingSequenceNumberRangeServer extends IServer<MissingSequenceNumberRangeKey, IMissingSequenceNumberRange> {
	/**
	 * The ranges of the source, application and topic found missing since the date, by start.
	 */
	List<ISequenceNumberRange> listMissingSequenceNumberRanges(String source, String sourceApplication, String topic, Date since) throws DatabaseException;

	/**
	 * The range of the source, application and topic that holds the number, or null.
	 */
	IMissingSequenceNumberRange checkRangeExists(ISequenceNumberKey key, long sequenceNumber) throws DatabaseException;

	/**
	 * Keeps the changed end of a range (its start, part of its key, unchanged).
	 */
	void updateRange(IMissingSequenceNumberRange range) throws DatabaseException;
}
