// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.CoreDataTypes;

/**
 * What a percentage field must be: a float field of the percentage data type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PercentageFloatFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = PercentageFloatFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PercentageFloatFieldValidationData extends FloatFieldValidationData implements IPercentageFloatFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "percentageFloatFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public PercentageFloatFieldValidationData() {
		setType(CoreDataTypes.PERCENTAGE_DATA.getName());
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
