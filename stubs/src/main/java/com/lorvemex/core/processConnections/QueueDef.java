// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A queue ({@code <core:queue queueId= queueName= queueDescription=/>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueDef", namespace = "http://www.lorvemex.com/core")
public class QueueDef implements IQueueDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String queueId;
	@XmlAttribute
	private String queueName;
	@XmlAttribute
	private String queueDescription;

	public String getQueueId() {
		return queueId;
	}

	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public String getQueueDescription() {
		return queueDescription;
	}

	public void setQueueDescription(String queueDescription) {
		this.queueDescription = queueDescription;
	}

	public String getKey() {
		return queueId;
	}

	public String toString() {
		return "QueueDef[" + queueId + ": " + queueName + "]";
	}
}
