// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * A stored e-mail attachment: what is known of it is kept as an entity, its content in a file.
 */
public interface IEmailAttachment extends IKeyedEntity<IEmailAttachmentKey> {
	void setReferenceId(String referenceId);

	void setDateTimeWritten(Date dateTimeWritten);

	String getFileName();

	void setFileName(String fileName);

	String getContentType();

	void setContentType(String contentType);

	Integer getContentLength();

	void setContentLength(Integer contentLength);

	/**
	 * Gives the content to be stored (see {@code EmailAttachmentHelper.saveFile}).
	 */
	void setData(InputStream data);

	void setStoredFileName(String storedFileName);

	/**
	 * The content: read from its stored file, or the content given when not stored yet.
	 */
	InputStream getDataInputStream() throws IOException;
}
