/*
 * Defines a field validator limited to time validation data, bound to XML by JAXB under the core
 * namespace. A new instance starts with a TimeFieldValidationData passed up through the superclass
 * constructor. The overridden setter only lets ITimeFieldValidationData reach the superclass. The
 * entity is identified by fixed static constants for its qualified name and its process data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.ITimeFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.TimeFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields are bound directly because of FIELD access, and the empty propOrder leaves the order of
 * child elements unconstrained.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeFieldValidatorDefinition", 
         namespace = "http://www.lorvemex.com/core",
         propOrder = {
         })
@XmlRootElement(name = "timeFieldValidatorDefinition", 
                namespace = "http://www.lorvemex.com/core")
public class TimeFieldValidatorDefinition
        extends FieldValidatorDefinition
        implements ITimeFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger( TimeFieldValidatorDefinition.class );

    private static final long serialVersionUID = 1L;
    
    /** The name of this entity, used in entity definitions. */
    public static final String ENTITY_NAME = "timeFieldValidatorDefinition";

    /** The qualified name of this entity, used in entity definitions. */
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.TimeFieldValidatorDefinition";
    // Built once at class load from the data type name and the ITimeFieldValidatorDefinition class
    // name, then shared by every instance.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,ITimeFieldValidatorDefinition.class.getName());
      
    public TimeFieldValidatorDefinition()
    {
        // Used by JAXB and plain callers alike, this constructor passes ENTITY_NAME as the
        // validator type; subclasses can supply their own type through the protected constructor.
        this(ENTITY_NAME);
    }

    /**
     * Creates a new TimeFieldValidatorDefinition with the given type.
     */
    protected TimeFieldValidatorDefinition(String fieldValidatorType)
    {
        super(fieldValidatorType,new TimeFieldValidationData());        
    }
    
    @Override
    @Required
    public void setFieldValidationData(IFieldValidationData fieldValidationData)
        throws PropertyValidationException
    {
        // The type check runs before delegation, so a rejected value never replaces the current
        // data; a null argument is rejected in the same way because instanceof is false for null.
        if (!( fieldValidationData instanceof ITimeFieldValidationData ))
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
