// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.namespace.QName;

import com.lorvemex.core.servers.BaseDBServer;

/**
 * Keeps in the database what each recipient has received of the sequence numbers.
 */
public class RecipientSequenceNumberStatusDBServer extends BaseDBServer<IRecipientSequenceNumberStatusKey, IRecipientSequenceNumberStatus>
		implements IRecipientSequenceNumberStatusServer {
	public QName getServerQName() {
		return RecipientSequenceNumberStatus.ENTITY_QNAME;
	}
}
