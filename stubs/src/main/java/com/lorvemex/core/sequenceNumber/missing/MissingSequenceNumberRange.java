// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.missing;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.SequenceNumberEntities;

/**
 * A missing range of sequence numbers, kept in the database ({@code <core:missingSequenceNumberRange>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = MissingSequenceNumberRange.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "MissingSequenceNumberRange", namespace = "http://www.lorvemex.com/core")
public class MissingSequenceNumberRange implements IMissingSequenceNumberRange {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "missingSequenceNumberRange";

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
	private long start;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private long end;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date dateCreated = new Date();

	public MissingSequenceNumberRange() {
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourceApplication() {
		return sourceApplication;
	}

	public void setSourceApplication(String sourceApplication) {
		this.sourceApplication = sourceApplication;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public MissingSequenceNumberRangeKey getKey() {
		return new MissingSequenceNumberRangeKey(source, sourceApplication, topic, start);
	}

	public void setKeyProperties(MissingSequenceNumberRangeKey key) {
		setId(key.getId());
	}

	public String getId() {
		return getKey().getId();
	}

	public void setId(String id) {
		MissingSequenceNumberRangeKey key = new MissingSequenceNumberRangeKey();
		key.setId(id);
		String[][] components = key.getComponents();
		source = components[0][1];
		sourceApplication = components[1][1];
		topic = components[2][1];
		start = Long.parseLong(components[3][1]);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public String toString() {
		return source + "/" + sourceApplication + "/" + topic + " missing " + start + "-" + end;
	}
}
