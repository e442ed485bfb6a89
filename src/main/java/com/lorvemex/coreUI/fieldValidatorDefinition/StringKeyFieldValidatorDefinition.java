/*
 * Defines a field validator whose validation data must be of the string-key kind, mapped to and
 * from XML by JAXB in the core namespace. Construction gives the superclass a new
 * StringKeyFieldValidationData. Later replacement goes through a setter that rejects data of any
 * other kind before delegating upward. Static constants identify the entity by qualified name and
 * by process data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IStringKeyFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.StringKeyFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * FIELD access makes JAXB bind the fields directly instead of getter/setter pairs, and the empty
 * propOrder imposes no element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringKeyFieldValidatorDefinition", 
         namespace = "http://www.lorvemex.com/core",
         propOrder = {
         })
@XmlRootElement(name = "stringKeyFieldValidatorDefinition", 
                namespace = "http://www.lorvemex.com/core")
public class StringKeyFieldValidatorDefinition
        extends FieldValidatorDefinition
        implements IStringKeyFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger( StringKeyFieldValidatorDefinition.class );

    private static final long serialVersionUID = 1L;
    
    /** The name of this entity, used in entity definitions. */
    public static final String ENTITY_NAME = "stringKeyFieldValidatorDefinition";

    /** The qualified name of this entity, used in entity definitions. */
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUi.StringKeyFieldValidatorDefinition";
    // Pairs the data type name with the interface's class name; getEntityDataType returns this one
    // shared instance on every call.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,IStringKeyFieldValidatorDefinition.class.getName());
      
    public StringKeyFieldValidatorDefinition()
    {
        // JAXB needs this no-argument constructor to create instances while unmarshalling, and it
        // uses ENTITY_NAME as the validator type.
        this(ENTITY_NAME);
    }

    /**
     * Creates a new StringKeyFieldValidatorDefinition with the given type.
     */
    protected StringKeyFieldValidatorDefinition(String fieldValidatorType)
    {
        super(fieldValidatorType,new StringKeyFieldValidationData());
        
    }
  
    
    @Override
    @Required
    public void setFieldValidationData(IFieldValidationData fieldValidationData)
        throws PropertyValidationException
    {
        // A null argument also fails instanceof, so null and any other data kind, such as time
        // data, both raise INVALID_TYPE against the fieldValidationData property.
        if (!( fieldValidationData instanceof IStringKeyFieldValidationData ))
        {
            throw new PropertyValidationException( "fieldValidationData", fieldValidationData, "InvalidType", "INVALID_TYPE" );
        }
    
        super.setFieldValidationData(fieldValidationData);
    }
    
    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }  
}
