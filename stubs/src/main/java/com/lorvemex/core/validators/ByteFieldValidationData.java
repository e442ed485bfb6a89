// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.CoreDataTypes;

/**
 * The range a byte field must lie in. A null bound is no bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ByteFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ByteFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ByteFieldValidationData extends FieldValidationData implements IByteFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "byteFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Byte minValue;
	@XmlAttribute
	private Byte maxValue;

	public ByteFieldValidationData() {
		super(CoreDataTypes.BYTE_DATA.getName());
	}

	public ByteFieldValidationData(boolean allowNulls, Byte minValue, Byte maxValue) {
		super(CoreDataTypes.BYTE_DATA.getName(), allowNulls);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Byte getMinValue() {
		return minValue;
	}

	public Byte getMaxValue() {
		return maxValue;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
