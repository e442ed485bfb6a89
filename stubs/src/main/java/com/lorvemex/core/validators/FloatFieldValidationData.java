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
 * The range a float field must lie in. A null bound is no bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FloatFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FloatFieldValidationData extends FieldValidationData implements IFloatFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "floatFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Float minValue;
	@XmlAttribute
	private Float maxValue;

	public FloatFieldValidationData() {
		super(CoreDataTypes.FLOAT_DATA.getName());
	}

	public FloatFieldValidationData(boolean allowNulls, Float minValue, Float maxValue) {
		super(CoreDataTypes.FLOAT_DATA.getName(), allowNulls);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Float getMinValue() {
		return minValue;
	}

	public Float getMaxValue() {
		return maxValue;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
