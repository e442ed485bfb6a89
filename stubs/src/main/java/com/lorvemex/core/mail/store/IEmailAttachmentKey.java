// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.util.Date;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of a stored e-mail attachment: the reference id it was stored under and when it was
 * written.
 */
public interface IEmailAttachmentKey extends IEntityKey {
	String getReferenceId();

	Date getDateTimeWritten();
}
