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
 * What a string field must be: its length, format and the value (or regular expression) it must
 * match. A null length is no limit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = StringFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class StringFieldValidationData extends FieldValidationData implements IStringFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "stringFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Integer minLength;
	@XmlAttribute
	private Integer maxLength;
	@XmlAttribute
	private String stringFormat;
	@XmlAttribute
	private String stringValue;
	@XmlAttribute
	private boolean useRegularExpression;

	public StringFieldValidationData() {
		super(CoreDataTypes.STRING_DATA.getName());
	}

	public StringFieldValidationData(boolean allowNulls, Integer minLength, Integer maxLength, String stringFormat) {
		super(CoreDataTypes.STRING_DATA.getName(), allowNulls);
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.stringFormat = stringFormat;
	}

	public StringFieldValidationData(boolean allowNulls, Integer minLength, Integer maxLength, String stringFormat,
			String stringValue, boolean useRegularExpression) {
		this(allowNulls, minLength, maxLength, stringFormat);
		this.stringValue = stringValue;
		this.useRegularExpression = useRegularExpression;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public String getStringFormat() {
		return stringFormat;
	}

	public String getStringValue() {
		return stringValue;
	}

	public boolean getUseRegularExpression() {
		return useRegularExpression;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
