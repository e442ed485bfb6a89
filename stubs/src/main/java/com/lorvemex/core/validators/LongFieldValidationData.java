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
 * The range a long field must lie in. A null bound is no bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LongFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = LongFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class LongFieldValidationData extends FieldValidationData implements ILongFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "longFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Long minValue;
	@XmlAttribute
	private Long maxValue;

	public LongFieldValidationData() {
		super(CoreDataTypes.LONG_DATA.getName());
	}

	public LongFieldValidationData(boolean allowNulls, Long minValue, Long maxValue) {
		super(CoreDataTypes.LONG_DATA.getName(), allowNulls);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Long getMinValue() {
		return minValue;
	}

	public Long getMaxValue() {
		return maxValue;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
