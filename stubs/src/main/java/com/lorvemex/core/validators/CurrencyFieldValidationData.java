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
 * What a currency amount field must be: a long field of the currency amount data type, in a
 * currency.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrencyFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = CurrencyFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class CurrencyFieldValidationData extends LongFieldValidationData implements ICurrencyFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "currencyFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String currencyId;

	public CurrencyFieldValidationData() {
		setType(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName());
	}

	public String getCurrencyId() {
		return currencyId;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
