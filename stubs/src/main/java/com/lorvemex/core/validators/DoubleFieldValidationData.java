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
 * The range a double field must lie in. A null bound is no bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoubleFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = DoubleFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DoubleFieldValidationData extends FieldValidationData implements IDoubleFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "doubleFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Double minValue;
	@XmlAttribute
	private Double maxValue;

	public DoubleFieldValidationData() {
		super(CoreDataTypes.DOUBLE_DATA.getName());
	}

	public DoubleFieldValidationData(boolean allowNulls, Double minValue, Double maxValue) {
		super(CoreDataTypes.DOUBLE_DATA.getName(), allowNulls);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Double getMinValue() {
		return minValue;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
