// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.BaseSequenceNumberKey;

/**
 * The key of a {@link RecipientSequenceNumberStatus}: recipient, source, sourceApplication, topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = RecipientSequenceNumberStatusKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "RecipientSequenceNumberStatusKey", namespace = "http://www.lorvemex.com/core")
public class RecipientSequenceNumberStatusKey extends BaseSequenceNumberKey implements IRecipientSequenceNumberStatusKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "recipientSequenceNumberStatusKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String recipient;

	public RecipientSequenceNumberStatusKey() {
	}

	public RecipientSequenceNumberStatusKey(String recipient, String source, String sourceApplication, String topic) {
		super(source, sourceApplication, topic);
		this.recipient = recipient;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
		markDirty();
	}

	public String[][] getComponents() {
		return components(new String[] { "recipient", recipient }, null);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return RecipientSequenceNumberStatus.ENTITY_QNAME;
	}
}
