// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.BaseDBServer;

/**
 * Keeps the statuses of the sequence numbers issued in the database.
 */
public class SequenceNumberStatusDBServer extends BaseDBServer<ISequenceNumberStatusKey, ISequenceNumberStatus> implements ISequenceNumberStatusServer {
	public QName getServerQName() {
		return SequenceNumberStatus.ENTITY_QNAME;
	}
}
