// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;

/**
 * Keeps in the database the next sequence number of each source, application and topic; its
 * list gives each key with its "nextSequenceNumber". Numbers are issued one call at a time in the
 * virtual machine.
 */
public class SequenceNumberDBServer extends BaseDBServer<ISequenceNumberKey, ISequenceNumber> implements ISequenceNumberServer {
	public QName getServerQName() {
		return SequenceNumber.ENTITY_QNAME;
	}

	public synchronized ISequenceNumber getNext(ISequenceNumberKey key) throws DatabaseException {
		long next;
		try {
			next = load(key, LockType.UPDATE_LOCK).getNextSequenceNumber();
		}
		catch (NoSuchRecordException e) {
			next = 1;
		}
		save(new SequenceNumber(key, next + 1));
		return new SequenceNumber(key, next);
	}

	@SuppressWarnings("rawtypes")
	public List listAll(IListCriteria criteria) throws DatabaseException {
		return list("listAll", criteria, Arrays.asList("nextSequenceNumber"));
	}
}
