// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.sequenceNumber.SequenceNumberEntities;

/**
 * The latest sequence number issued for a source, application and topic
 * ({@code <core:sequenceNumberStatus>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SequenceNumberStatus.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequenceNumberStatus", namespace = "http://www.lorvemex.com/core")
public class SequenceNumberStatus implements ISequenceNumberStatus, ITimestampedEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sequenceNumberStatus";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		SequenceNumberEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private SequenceNumberStatusKey key = new SequenceNumberStatusKey();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private long latestIssued;

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date lastUpdated;

	public SequenceNumberStatus() {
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

	public long getLatestIssued() {
		return latestIssued;
	}

	public void setLatestIssued(long latestIssued) {
		this.latestIssued = latestIssued;
	}

	public SequenceNumberStatusKey getKey() {
		return key;
	}

	/**
	 * When the status was last changed.
	 */
	public Date getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setKeyProperties(ISequenceNumberStatusKey key) {
		this.key = new SequenceNumberStatusKey(key.getSource(), key.getSourceApplication(), key.getTopic());
	}

	public String getId() {
		return key.getId();
	}

	public void setId(String id) {
		key.setId(id);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public String toString() {
		return key + " latest issued " + latestIssued;
	}
}
