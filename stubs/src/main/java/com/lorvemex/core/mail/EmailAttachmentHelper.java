// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import com.lorvemex.core.mail.store.IEmailAttachment;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Stores the content of e-mail attachments as files in the folder "EmailAttachments" of the
 * application data home.
 */
public class EmailAttachmentHelper {
	public static final String ATTACHMENT_FOLDER = "EmailAttachments";

	private EmailAttachmentHelper() {
	}

	public static File getAttachmentFolder() {
		return new File(PropertyRegistry.getApplicationDataHome(), ATTACHMENT_FOLDER);
	}

	/**
	 * Writes the attachment's content to a new file of the attachment folder and records the
	 * file in the attachment, with the content length when the attachment has none yet.
	 */
	public static void saveFile(IEmailAttachment attachment) throws IOException {
		File folder = getAttachmentFolder();
		if (!folder.isDirectory() && !folder.mkdirs())
			throw new IOException("Can't make the attachment folder " + folder);
		String storedFileName = UUID.randomUUID().toString();
		InputStream in = attachment.getDataInputStream();
		long length = 0;
		OutputStream out = new FileOutputStream(new File(folder, storedFileName));
		try {
			if (in != null) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					length += n;
				}
			}
		}
		finally {
			out.close();
		}
		attachment.setStoredFileName(storedFileName);
		attachment.setData(null);
		if (attachment.getContentLength() == null)
			attachment.setContentLength(Integer.valueOf((int) length));
	}
}
