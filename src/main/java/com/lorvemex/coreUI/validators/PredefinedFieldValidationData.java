/*
 * Validation data that refers to a predefined field validator definition through a key, instead of
 * holding rules itself, under the type name "Predefined". The key is the only element it adds to
 * the XML form. Both constructors leave the key null, so an instance refers to no definition until
 * the key is set or unmarshalled.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.FieldValidationData;
import com.lorvemex.coreUI.fieldValidatorDefinition.FieldValidatorDefinitionKey;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinitionKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field validation data that refers to a predefined field validator definition
 * by its key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredefinedFieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = { "fieldValidatorDefinitionKey" })
@XmlRootElement(name=PredefinedFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PredefinedFieldValidationData extends FieldValidationData implements IPredefinedFieldValidationData {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "predefinedFieldValidationData";
	// Root element name in the core namespace, with the core prefix, returned by getEntityQName.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /**
     * PREDEFINED data type
     */
    public static final String PREDEFINED_DATA_NAME = "Predefined";
	// Data type named "Predefined" with String as its value class; both constructors pass its name
	// to the base class.
	public static final IApplicationProcessDataType PREDEFINED_DATA = 
			new ApplicationProcessDataType(PREDEFINED_DATA_NAME, String.class.getName());
	
	// Serialized under the element name fieldValidatorDefinitionId rather than the field name. The
	// declared type is an interface, so the type attribute tells JAXB to build a
	// FieldValidatorDefinitionKey when reading.
	@XmlElement(name = "fieldValidatorDefinitionId",
            type = FieldValidatorDefinitionKey.class)
	private IFieldValidatorDefinitionKey fieldValidatorDefinitionKey = null;
	
    // No-argument constructor for JAXB; the key starts as null.
    public PredefinedFieldValidationData()
    {
		super(PREDEFINED_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 */
	public PredefinedFieldValidationData(boolean allowNulls) 
	{
		super(PREDEFINED_DATA.getName(), allowNulls);
	}
	
	// Stores the key as given, null included. This method throws nothing itself.
	public void setFieldValidatorDefinitionKey(IFieldValidatorDefinitionKey fieldValidatorDefinitionKey) 
			throws PropertyValidationException 
	{
		this.fieldValidatorDefinitionKey = fieldValidatorDefinitionKey;
	}

	public IFieldValidatorDefinitionKey getFieldValidatorDefinitionKey()
	{
		return this.fieldValidatorDefinitionKey;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}
