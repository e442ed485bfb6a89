// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.sequenceNumber.BaseSequenceNumberKey;

/**
 * The key of a {@link ReceivedSequenceNumber}: its source, application, topic and number, and
 * (once kept) the number of its receipt, which is its id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ReceivedSequenceNumberKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ReceivedSequenceNumberKey", namespace = "http://www.lorvemex.com/core")
public class ReceivedSequenceNumberKey extends BaseSequenceNumberKey implements IReceivedSequenceNumberKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "receivedSequenceNumberKey";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Long receiptId;
	@XmlAttribute
	private long sequenceNumber;

	public ReceivedSequenceNumberKey() {
	}

	public ReceivedSequenceNumberKey(String source, String sourceApplication, String topic, long sequenceNumber) {
		super(source, sourceApplication, topic);
		this.sequenceNumber = sequenceNumber;
	}

	public long getSequenceNumber() {
		return sequenceNumber;
	}

	public Long getReceiptId() {
		return receiptId;
	}

	public String[][] getComponents() {
		return components(null, new String[] { "sequenceNumber", String.valueOf(sequenceNumber) });
	}

	/**
	 * The number of the receipt once kept, else the key's components joined.
	 */
	protected String getPrimaryId() {
		if (receiptId != null)
			return receiptId.toString();
		StringBuilder sb = new StringBuilder();
		for (String[] component : getComponents())
			sb.append(sb.length() > 0 ? String.valueOf(getKeyFileSeparatorChar()) : "").append(component[1]);
		return sb.toString();
	}

	/**
	 * Sets the number of the receipt.
	 */
	protected void setPrimaryId(String primaryId) {
		this.receiptId = Long.valueOf(primaryId);
		markDirty();
	}

	/**
	 * Whether the key names the same number of the same source, application and topic.
	 */
	public boolean sameNumber(IReceivedSequenceNumberKey other) {
		return Objects.equals(getSource(), other.getSource()) && Objects.equals(getSourceApplication(), other.getSourceApplication())
				&& Objects.equals(getTopic(), other.getTopic()) && sequenceNumber == other.getSequenceNumber();
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return ReceivedSequenceNumber.ENTITY_QNAME;
	}
}
