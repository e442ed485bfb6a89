/*
 * Defines a field validator whose validation data must be UPC-A data from the coreUI validators
 * package, mapped to XML by JAXB in the core namespace. The superclass constructor gets a new
 * UPCAFieldValidationData as the starting data. The setter refuses any other data kind before
 * handing the value upward. Constant getters report the entity's qualified name and process data
 * type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreUI.validators.IUPCAFieldValidationData;
import com.lorvemex.coreUI.validators.UPCAFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The XML root element is upcAFieldValidatorDefinition, which must match ENTITY_NAME below; FIELD
 * access binds fields directly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UPCAFieldValidatorDefinition", 
         namespace = "http://www.lorvemex.com/core",
         propOrder = {
         })
@XmlRootElement(name = "upcAFieldValidatorDefinition", 
                namespace = "http://www.lorvemex.com/core")
public class UPCAFieldValidatorDefinition
        extends FieldValidatorDefinition
        implements IUPCAFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger( UPCAFieldValidatorDefinition.class );

    private static final long serialVersionUID = 1L;


    /** The name of this entity, used in entity definitions. */
    public static final String ENTITY_NAME = "upcAFieldValidatorDefinition";

    /** The qualified name of this entity, used in entity definitions. */
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.UPCAFieldValidatorDefinition";
    // One static instance pairs the data type name with the IUPCAFieldValidatorDefinition class
    // name; getEntityDataType always returns it.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,IUPCAFieldValidatorDefinition.class.getName());
  
    public UPCAFieldValidatorDefinition()
    {
        // JAXB needs this no-argument constructor when unmarshalling; it passes ENTITY_NAME as the
        // validator type.
        this(ENTITY_NAME);
    }

    /**
     * Creates a new UPCAFieldValidatorDefinition with the given type.
     */
    protected UPCAFieldValidatorDefinition(String fieldValidatorType)
    {
        super(fieldValidatorType, new UPCAFieldValidationData());
    }
 
    @Override
    @Required
    public void setFieldValidationData(IFieldValidationData fieldValidationData)
        throws PropertyValidationException
    {
        // Null and non-UPC-A data both fail this check, for example string-key data, and raise
        // INVALID_TYPE for the fieldValidationData property without calling the superclass setter.
        if (!( fieldValidationData instanceof IUPCAFieldValidationData ))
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
