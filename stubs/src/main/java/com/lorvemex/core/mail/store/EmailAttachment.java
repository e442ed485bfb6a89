// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.mail.EmailAttachmentHelper;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;

/**
 * A stored e-mail attachment ({@code <core:emailAttachment>}), kept in the database; its content
 * is in a file of the attachment folder. The entity and its database server are made known when
 * the class is first used.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = EmailAttachment.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "EmailAttachment", namespace = "http://www.lorvemex.com/core")
public class EmailAttachment implements IEmailAttachment {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "emailAttachment";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		EntityFactory.getInstance().registerEntity(ENTITY_QNAME, EmailAttachment.class);
		EntityFactory.getInstance().registerEntity(EmailAttachmentKey.ENTITY_QNAME, EmailAttachmentKey.class);
		if (DefaultServerConfigurationBindings.getBinding(ENTITY_QNAME, null) == null)
			DefaultServerConfigurationBindings.setLocalJavaBinding(ENTITY_QNAME, EmailAttachmentDBServer.class.getName());
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String referenceId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date dateTimeWritten;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String fileName;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String contentType;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Integer contentLength;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String contentId;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String storedFileName;

	/** The content given to be stored; not part of the entity's XML. */
	private transient InputStream data;

	public EmailAttachment() {
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public Date getDateTimeWritten() {
		return dateTimeWritten;
	}

	public void setDateTimeWritten(Date dateTimeWritten) {
		this.dateTimeWritten = dateTimeWritten;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public Integer getContentLength() {
		return contentLength;
	}

	public void setContentLength(Integer contentLength) {
		this.contentLength = contentLength;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setData(InputStream data) {
		this.data = data;
	}

	public String getStoredFileName() {
		return storedFileName;
	}

	public void setStoredFileName(String storedFileName) {
		this.storedFileName = storedFileName;
	}

	public InputStream getDataInputStream() throws IOException {
		if (storedFileName != null)
			return new FileInputStream(new File(EmailAttachmentHelper.getAttachmentFolder(), storedFileName));
		return data;
	}

	public IEmailAttachmentKey getKey() {
		return new EmailAttachmentKey(referenceId, dateTimeWritten);
	}

	public void setKeyProperties(IEmailAttachmentKey key) {
		this.referenceId = key.getReferenceId();
		this.dateTimeWritten = key.getDateTimeWritten();
	}

	public String getId() {
		return getKey().getId();
	}

	public void setId(String id) {
		EmailAttachmentKey key = new EmailAttachmentKey();
		key.setId(id);
		setKeyProperties(key);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
