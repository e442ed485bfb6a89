// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;
import com.lorvemex.core.sequenceNumber.SequenceNumberEntities;

/**
 * A report of sequence number statuses ({@code <core:sequenceNumberStatusUpdateMessage>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SequenceNumberStatusUpdateMessage.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequenceNumberStatusUpdateMessage", namespace = "http://www.lorvemex.com/core")
public class SequenceNumberStatusUpdateMessage implements ISequenceNumberStatusUpdateMessage, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sequenceNumberStatusUpdateMessage";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage",
			ISequenceNumberStatusUpdateMessage.class.getName());

	static {
		SequenceNumberEntities.register();
	}

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Date updateDateTime;

	@XmlElements({
		@XmlElement(name = "sequenceNumberStatus", namespace = "http://www.lorvemex.com/core", type = SequenceNumberStatus.class),
		@XmlElement(name = "recipientSequenceNumberStatus", namespace = "http://www.lorvemex.com/core", type = RecipientSequenceNumberStatus.class)
	})
	private List<ISequenceNumberIdentifier> updates = new ArrayList<ISequenceNumberIdentifier>();

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public List<ISequenceNumberIdentifier> getUpdates() {
		return updates;
	}

	public void setUpdates(List<ISequenceNumberIdentifier> updates) {
		this.updates = updates;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
