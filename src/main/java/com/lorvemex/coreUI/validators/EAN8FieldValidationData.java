/*
 * Validation data that marks a field as holding an EAN-8 value. It has no fields of its own; it
 * only supplies the type name "EAN8" to the base class and its own XML root element name. The
 * no-argument constructor serves JAXB, and the other one also passes allowNulls. getEntityQName
 * returns a constant shared by every instance.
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
 * Field validation data for EAN-8 values. It adds no data constraints
 * beyond those of the base class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EAN8FieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = {})
@XmlRootElement(name=EAN8FieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class EAN8FieldValidationData extends FieldValidationData implements IEAN8FieldValidationData {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "ean8FieldValidationData";
	// Root element name in the core namespace, with the core prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/**
     * EAN8 data type
     */
    public static final String EAN_8_DATA_NAME = "EAN8";
	// Data type named "EAN8" with String as its value class; both constructors pass its name to
	// the base class.
	public static final IApplicationProcessDataType EAN_8_DATA = 
			new ApplicationProcessDataType(EAN_8_DATA_NAME,  String.class.getName());
	
	
    public EAN8FieldValidationData()
    {
		super(EAN_8_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 */
	public EAN8FieldValidationData(boolean allowNulls) 
	{
		super(EAN_8_DATA.getName(), allowNulls);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
