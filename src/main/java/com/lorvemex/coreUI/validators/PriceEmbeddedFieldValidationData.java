/*
 * Validation data that marks a field as holding a price-embedded value. It has no fields of its
 * own; it only fixes the type name "PriceEmbedded" passed to the base class and its own XML root
 * element name. The no-argument constructor serves JAXB, and the other also passes allowNulls.
 * getEntityQName returns a constant shared by every instance.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.validators.FieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field validation data for price embedded values. It adds no data constraints
 * beyond those of the base class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceEmbeddedFieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = {})
@XmlRootElement(name=PriceEmbeddedFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PriceEmbeddedFieldValidationData extends FieldValidationData implements IPriceEmbeddedFieldValidationData {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "priceEmbeddedFieldValidationData";
	// Root element name in the core namespace, with the core prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /**
     * PriceEmbedded data type
     */
    public static final String PRICE_EMBEDDED_DATA_NAME = "PriceEmbedded";
	// Data type named "PriceEmbedded" with String as its value class; both constructors pass its
	// name to the base class.
	public static final IApplicationProcessDataType PRICE_EMBEDDED_DATA = 
			new ApplicationProcessDataType(PRICE_EMBEDDED_DATA_NAME, String.class.getName());
	
    public PriceEmbeddedFieldValidationData()
    {
		super(PRICE_EMBEDDED_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 */
	public PriceEmbeddedFieldValidationData(boolean allowNulls) 
	{
		super(PRICE_EMBEDDED_DATA.getName(), allowNulls);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
