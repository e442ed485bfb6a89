/*
 * Describes a float field validator as a JAXB-mapped entity whose validation data must be float
 * validation data. Construction hands the base class a fresh FloatFieldValidationData, and the
 * overridden setter rejects any other kind before delegating to FieldValidatorDefinition. Static
 * constants give every instance the same XML root name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.FloatFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IFloatFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields rather than getters are bound to XML, and the empty propOrder leaves child element order
 * unconstrained.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = FloatFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FloatFieldValidatorDefinition extends FieldValidatorDefinition implements IFloatFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(FloatFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "floatFieldValidatorDefinition";
    // Built from the same namespace and ENTITY_NAME as the root element annotation, with prefix
    // core, so getEntityQName matches the marshalled element.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FloatFieldValidatorDefinition";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFloatFieldValidatorDefinition.class.getName());

    // No-argument constructor for JAXB and plain use; the validator type becomes ENTITY_NAME.
    public FloatFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // Lets a subclass pass its own validator type while keeping default float validation data.
    protected FloatFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new FloatFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // A null argument fails instanceof too, so null gets the same exception; the base setter
        // runs only after this check passes.
        if (!(fieldValidationData instanceof IFloatFieldValidationData))
        {
            throw new PropertyValidationException("fieldValidationData", fieldValidationData, "InvalidType", "INVALID_TYPE");
        }

        super.setFieldValidationData(fieldValidationData);
    }

    @Override
    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
