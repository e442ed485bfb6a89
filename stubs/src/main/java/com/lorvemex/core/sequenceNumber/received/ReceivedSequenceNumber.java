// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.SequenceNumberEntities;

/**
 * A sequence number received, kept in the database ({@code <core:receivedSequenceNumber>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ReceivedSequenceNumber.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ReceivedSequenceNumber", namespace = "http://www.lorvemex.com/core")
public class ReceivedSequenceNumber implements IReceivedSequenceNumber {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "receivedSequenceNumber";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		SequenceNumberEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private ReceivedSequenceNumberKey key;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date dateReceived;

	public ReceivedSequenceNumber() {
	}

	public ReceivedSequenceNumber(String source, String sourceApplication, String topic, long sequenceNumber, Date dateReceived) {
		this.key = new ReceivedSequenceNumberKey(source, sourceApplication, topic, sequenceNumber);
		this.dateReceived = dateReceived;
	}

	public String getSource() {
		return key.getSource();
	}

	public String getSourceApplication() {
		return key.getSourceApplication();
	}

	public String getTopic() {
		return key.getTopic();
	}

	public long getSequenceNumber() {
		return key.getSequenceNumber();
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public IReceivedSequenceNumberKey getKey() {
		return key;
	}

	public void setKeyProperties(IReceivedSequenceNumberKey key) {
		this.key = (ReceivedSequenceNumberKey) key;
	}

	/**
	 * The number of the receipt (once kept).
	 */
	public String getId() {
		return key.getId();
	}

	public void setId(String id) {
		key.setId(id);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
