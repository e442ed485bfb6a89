// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key of a {@link SequenceNumber}: source, source application and topic.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SequenceNumberKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SequenceNumberKey", namespace = "http://www.lorvemex.com/core")
public class SequenceNumberKey extends BaseSequenceNumberKey implements ISequenceNumberKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sequenceNumberKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public SequenceNumberKey() {
	}

	public SequenceNumberKey(String source, String sourceApplication, String topic) {
		super(source, sourceApplication, topic);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return SequenceNumber.ENTITY_QNAME;
	}
}
