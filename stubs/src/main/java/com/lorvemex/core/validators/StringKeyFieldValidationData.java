// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.CoreDataTypes;

/**
 * What a string key field must be: a string field of the string key data type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringKeyFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = StringKeyFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class StringKeyFieldValidationData extends StringFieldValidationData implements IStringKeyFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "stringKeyFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public StringKeyFieldValidationData() {
		setType(CoreDataTypes.STRING_KEY_DATA.getName());
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
