// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

/**
 * Issues the sequence numbers of each source, application and topic, from 1 on.
 */
public interface ISequenceNumberServer extends IServer<ISequenceNumberKey, ISequenceNumber> {
	/**
	 * Issues the next sequence number of the key: the number given is the one issued.
	 */
	ISequenceNumber getNext(ISequenceNumberKey key) throws DatabaseException;
}
