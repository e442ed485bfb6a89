/*
 * Validation data that marks a field as holding a UPC-A value. It adds no fields; it supplies only
 * the type name "UPCA" to the base class and its own XML root element name. The no-argument
 * constructor is for JAXB, and the other also passes allowNulls. getEntityQName returns a constant
 * shared by every instance.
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
 * Field validation data for UPC-A values. It adds no data constraints
 * beyond those of the base class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UPCAFieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = {})
@XmlRootElement(name=UPCAFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UPCAFieldValidationData extends FieldValidationData implements IUPCAFieldValidationData {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "upcAFieldValidationData";
	// Root element name "upcAFieldValidationData" in the core namespace, with the core prefix.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/**
     * UPC-A data type
     */
    public static final String UPC_A_DATA_NAME = "UPCA";
	// Data type named "UPCA" with String as its value class; both constructors pass its name to
	// the base class.
	public static final IApplicationProcessDataType UPC_A_DATA = 
			new ApplicationProcessDataType(UPC_A_DATA_NAME, String.class.getName());
	
	
    public UPCAFieldValidationData()
    {
		super(UPC_A_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 */
	public UPCAFieldValidationData(boolean allowNulls) 
	{
		super(UPC_A_DATA.getName(), allowNulls);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
