// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The sequence numbers issued for a source, application and topic, kept in the database
 * ({@code <core:sequenceNumber>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SequenceNumber.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequenceNumber", namespace = "http://www.lorvemex.com/core")
public class SequenceNumber implements ISequenceNumber {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sequenceNumber";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		SequenceNumberEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String source;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String sourceApplication;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String topic;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private long nextSequenceNumber = 1;

	public SequenceNumber() {
	}

	public SequenceNumber(ISequenceNumberIdentifier id, long nextSequenceNumber) {
		this.source = id.getSource();
		this.sourceApplication = id.getSourceApplication();
		this.topic = id.getTopic();
		this.nextSequenceNumber = nextSequenceNumber;
	}

	public String getSource() {
		return source;
	}

	public String getSourceApplication() {
		return sourceApplication;
	}

	public String getTopic() {
		return topic;
	}

	public long getNextSequenceNumber() {
		return nextSequenceNumber;
	}

	public void setNextSequenceNumber(long nextSequenceNumber) {
		this.nextSequenceNumber = nextSequenceNumber;
	}

	public ISequenceNumberKey getKey() {
		return new SequenceNumberKey(source, sourceApplication, topic);
	}

	public void setKeyProperties(ISequenceNumberKey key) {
		this.source = key.getSource();
		this.sourceApplication = key.getSourceApplication();
		this.topic = key.getTopic();
	}

	public String getId() {
		return getKey().getId();
	}

	public void setId(String id) {
		SequenceNumberKey key = new SequenceNumberKey();
		key.setId(id);
		setKeyProperties(key);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
