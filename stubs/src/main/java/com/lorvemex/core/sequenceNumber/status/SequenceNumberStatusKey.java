// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.BaseSequenceNumberKey;

/**
 * The key of a {@link SequenceNumberStatus}: source, sourceApplication, topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SequenceNumberStatusKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequenceNumberStatusKey", namespace = "http://www.lorvemex.com/core")
public class SequenceNumberStatusKey extends BaseSequenceNumberKey implements ISequenceNumberStatusKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sequenceNumberStatusKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public SequenceNumberStatusKey() {
	}

	public SequenceNumberStatusKey(String source, String sourceApplication, String topic) {
		super(source, sourceApplication, topic);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return SequenceNumberStatus.ENTITY_QNAME;
	}
}
