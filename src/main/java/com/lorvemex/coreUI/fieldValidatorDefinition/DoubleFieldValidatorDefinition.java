/*
 * Holds the double field validator as a core-namespace entity that JAXB reads and writes through
 * its fields, exposing fixed entity name, QName and process data type constants. The no-argument
 * constructor uses ENTITY_NAME as the validator type and creates new DoubleFieldValidationData;
 * subclasses pass their own type via the protected constructor. setFieldValidationData guards the
 * base setter by allowing only IDoubleFieldValidationData, throwing PropertyValidationException
 * with INVALID_TYPE for anything else.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.DoubleFieldValidationData;
import com.lorvemex.core.validators.IDoubleFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoubleFieldValidatorDefinition",
         namespace = "http://www.lorvemex.com/core", 
         propOrder = {})
@XmlRootElement(name = DoubleFieldValidatorDefinition.ENTITY_NAME, 
                namespace = "http://www.lorvemex.com/core")
public class DoubleFieldValidatorDefinition extends FieldValidatorDefinition implements IDoubleFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(DoubleFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "doubleFieldValidatorDefinition";
    // Same namespace and local name as @XmlRootElement declares, prefixed core.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); 
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.DoubleFieldValidatorDefinition";
    // Registers IDoubleFieldValidatorDefinition's class name, so the data type names the
    // interface, not this class.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IDoubleFieldValidatorDefinition.class.getName());

    public DoubleFieldValidatorDefinition()
    {
        // Delegation gives JAXB's required no-argument construction the same setup that subclasses
        // go through.
        this(ENTITY_NAME); 
    }

    /**
     * The protected constructor allows this class to be inherited and for child classes to be created.
     */
    protected DoubleFieldValidatorDefinition(String fieldValidatorType)
    {
        super(fieldValidatorType, new DoubleFieldValidationData());
    }
  
    @Required
    @Override
    public void setFieldValidationData(IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null does not pass instanceof, so it too ends in the INVALID_TYPE exception.
        if (!(fieldValidationData instanceof IDoubleFieldValidationData))
        {
            throw new PropertyValidationException("fieldValidationData", fieldValidationData, "InvalidType", "INVALID_TYPE"); 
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
