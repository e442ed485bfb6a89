// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

/**
 * Keeps the e-mail attachments in the database.
 */
public class EmailAttachmentDBServer extends BaseDBServer<IEmailAttachmentKey, IEmailAttachment> implements IEmailAttachmentServer {
	public QName getServerQName() {
		return EmailAttachment.ENTITY_QNAME;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
		return super.listAll(criteria);
	}
}
