// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.util.List;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;

/**
 * Keeps the stored e-mail attachments.
 */
public interface IEmailAttachmentServer extends IServer<IEmailAttachmentKey, IEmailAttachment> {
	@SuppressWarnings("rawtypes")
	List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException;
}
