// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import java.util.List;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;

/**
 * Keeps the sequence numbers received. A number is kept once: inserting it again fails with
 * "AlreadyExists", and whether it is kept is checked by source, application, topic and number.
 */
public interface IReceivedSequenceNumberServer extends IServer<IReceivedSequenceNumberKey, IReceivedSequenceNumber> {
	/**
	 * For each source, application and topic received from (of the numbers meeting the criteria):
	 * its key with the highest number received, as "lastReceived".
	 */
	@SuppressWarnings("rawtypes")
	List<IKeyedListElement> listLastReceivedFromSource(IListCriteria criteria) throws DatabaseException;
}
