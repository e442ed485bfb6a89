// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.message;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A sequenced message with a text body ({@code <core:sequencedMessage>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "sequencedMessage", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequencedMessage", namespace = "http://www.lorvemex.com/core")
public class SequencedMessage implements ISequencedMessage, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String source;
	@XmlAttribute
	private String sourceApplication;
	@XmlAttribute
	private String topic;
	@XmlAttribute
	private long sequenceNumber;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String body;

	public SequencedMessage() {
	}

	public SequencedMessage(String source, String sourceApplication, String topic, String body) {
		this.source = source;
		this.sourceApplication = sourceApplication;
		this.topic = topic;
		this.body = body;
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

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getBody() {
		return body;
	}

	public String toString() {
		return source + "/" + sourceApplication + "/" + topic + "#" + sequenceNumber;
	}
}
