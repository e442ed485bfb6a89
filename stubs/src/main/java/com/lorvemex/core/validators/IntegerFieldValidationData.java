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
 * The range a integer field must lie in. A null bound is no bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = IntegerFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class IntegerFieldValidationData extends FieldValidationData implements IIntegerFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "integerFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Integer minValue;
	@XmlAttribute
	private Integer maxValue;

	public IntegerFieldValidationData() {
		super(CoreDataTypes.INTEGER_DATA.getName());
	}

	public IntegerFieldValidationData(boolean allowNulls, Integer minValue, Integer maxValue) {
		super(CoreDataTypes.INTEGER_DATA.getName(), allowNulls);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Integer getMinValue() {
		return minValue;
	}

	public Integer getMaxValue() {
		return maxValue;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
