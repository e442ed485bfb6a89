// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * What a field's value must be: its data type (a data type name, which picks the validator),
 * whether it may be empty and the mask it is typed through.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FieldValidationData implements IFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "fieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String type;
	@XmlAttribute
	private boolean allowNulls = true;
	@XmlAttribute
	private String allowNullsExpression;
	@XmlAttribute
	private String inputMask;

	public FieldValidationData() {
	}

	public FieldValidationData(String type) {
		this.type = type;
	}

	public FieldValidationData(String type, boolean allowNulls) {
		this.type = type;
		this.allowNulls = allowNulls;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean getAllowNulls() {
		return allowNulls;
	}

	public void setAllowNulls(boolean allowNulls) {
		this.allowNulls = allowNulls;
	}

	public String getAllowNullsExpression() {
		return allowNullsExpression;
	}

	public String getInputMask() {
		return inputMask;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
