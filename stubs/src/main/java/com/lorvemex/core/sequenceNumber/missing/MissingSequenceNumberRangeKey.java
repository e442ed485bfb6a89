// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.missing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.BaseSequenceNumberKey;

/**
 * The key of a missing range: source, application, topic and start.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = MissingSequenceNumberRangeKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "MissingSequenceNumberRangeKey", namespace = "http://www.lorvemex.com/core")
public class MissingSequenceNumberRangeKey extends BaseSequenceNumberKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "missingSequenceNumberRangeKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private long start;

	public MissingSequenceNumberRangeKey() {
	}

	public MissingSequenceNumberRangeKey(String source, String sourceApplication, String topic, long start) {
		super(source, sourceApplication, topic);
		this.start = start;
	}

	public void setStart(long start) {
		this.start = start;
		markDirty();
	}

	public String[][] getComponents() {
		return components(null, new String[] { "start", String.valueOf(start) });
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return MissingSequenceNumberRange.ENTITY_QNAME;
	}
}
