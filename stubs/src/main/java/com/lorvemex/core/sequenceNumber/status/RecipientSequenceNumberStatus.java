// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.SequenceNumberEntities;
import com.lorvemex.core.sequenceNumber.SequenceNumberRange;

/**
 * What a recipient has received of the numbers of a source, application and topic
 * ({@code <core:recipientSequenceNumberStatus>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = RecipientSequenceNumberStatus.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "RecipientSequenceNumberStatus", namespace = "http://www.lorvemex.com/core")
public class RecipientSequenceNumberStatus implements IRecipientSequenceNumberStatus, ITimestampedEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "recipientSequenceNumberStatus";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	static {
		SequenceNumberEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private RecipientSequenceNumberStatusKey key = new RecipientSequenceNumberStatusKey();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private long latestReceived;
	@XmlElement(name = "missing", namespace = "http://www.lorvemex.com/core", type = SequenceNumberRange.class)
	private List<ISequenceNumberRange> missingList = new ArrayList<ISequenceNumberRange>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date lastCommunication;

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date lastUpdated;

	public RecipientSequenceNumberStatus() {
	}

	public String getRecipient() {
		return key.getRecipient();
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

	public long getLatestReceived() {
		return latestReceived;
	}

	public void setLatestReceived(long latestReceived) {
		this.latestReceived = latestReceived;
	}

	public List<ISequenceNumberRange> getMissingList() {
		return missingList;
	}

	/**
	 * Keeps the ranges (as plain ranges).
	 */
	public void setMissingList(List<ISequenceNumberRange> missingList) {
		this.missingList = new ArrayList<ISequenceNumberRange>();
		if (missingList != null)
			for (ISequenceNumberRange range : missingList)
				this.missingList.add(new SequenceNumberRange(range.getStart(), range.getEnd()));
	}

	public Date getLastCommunication() {
		return lastCommunication;
	}

	public void setLastCommunication(Date lastCommunication) {
		this.lastCommunication = lastCommunication;
	}

	public RecipientSequenceNumberStatusKey getKey() {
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

	public void setKeyProperties(IRecipientSequenceNumberStatusKey key) {
		this.key = new RecipientSequenceNumberStatusKey(key.getRecipient(), key.getSource(), key.getSourceApplication(), key.getTopic());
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
		return key + " latest received " + latestReceived + ", missing " + missingList;
	}
}
