/*
 * Validation data that marks a field as holding a GS1 Databar value. It adds no fields, only the
 * type name "GS1Databar" given to the base class and its own XML root element name. The
 * no-argument constructor is there for JAXB, while the other also passes allowNulls to the base
 * class. getEntityQName returns a constant shared by every instance.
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
 * Field validation data for GS1 Databar values. It adds no data constraints
 * beyond those of the base class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GS1DatabarFieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = {})
@XmlRootElement(name=GS1DatabarFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class GS1DatabarFieldValidationData extends FieldValidationData implements IGS1DatabarFieldValidationData {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "gs1DatabarFieldValidationData";
	// Root element name in the core namespace, with the core prefix, returned by getEntityQName.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/**
     * GS1 Databar data type
     */
    public static final String GS1_DATABAR_DATA_NAME = "GS1Databar";
	// Data type named "GS1Databar" with String as its value class; both constructors pass its name
	// to the base class.
	public static final IApplicationProcessDataType GS1_DATABAR_DATA = 
			new ApplicationProcessDataType(GS1_DATABAR_DATA_NAME, String.class.getName());
	
	
    public GS1DatabarFieldValidationData()
    {
		super(GS1_DATABAR_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 */
	public GS1DatabarFieldValidationData(boolean allowNulls) 
	{
		super(GS1_DATABAR_DATA.getName(), allowNulls);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
