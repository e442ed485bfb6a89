// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail.store;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityComplexKey;

/**
 * The key of an {@link EmailAttachment}: its reference id and the time it was written (in
 * milliseconds; none for an attachment written without a time).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = EmailAttachmentKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "EmailAttachmentKey", namespace = "http://www.lorvemex.com/core")
public class EmailAttachmentKey extends BaseEntityComplexKey implements IEmailAttachmentKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "emailAttachmentKey";

	@SuppressWarnings("hiding")
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String referenceId;
	@XmlAttribute
	private Long timeWritten;

	public EmailAttachmentKey() {
	}

	public EmailAttachmentKey(String referenceId, Date dateTimeWritten) {
		this.referenceId = referenceId;
		this.timeWritten = (dateTimeWritten == null) ? null : Long.valueOf(dateTimeWritten.getTime());
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
		markDirty();
	}

	public Date getDateTimeWritten() {
		return (timeWritten == null) ? null : new Date(timeWritten.longValue());
	}

	public void setTimeWritten(Long timeWritten) {
		this.timeWritten = timeWritten;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "referenceId", referenceId }, { "timeWritten", (timeWritten == null) ? null : timeWritten.toString() } };
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return EmailAttachment.ENTITY_QNAME;
	}

	@Override
	public String toString() {
		return "EmailAttachmentKey[" + referenceId + ", " + getDateTimeWritten() + "]";
	}
}
