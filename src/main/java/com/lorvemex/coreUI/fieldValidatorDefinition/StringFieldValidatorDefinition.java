/*
 * Describes a string field validator as a JAXB-mapped entity whose validation data must be string
 * validation data. Construction hands the base class a fresh StringFieldValidationData, and the
 * overridden setter rejects any other kind before delegating to FieldValidatorDefinition. Static
 * constants give every instance the same XML root name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IStringFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.StringFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields rather than getters are bound, and the empty propOrder leaves element order
 * unconstrained.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = StringFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class StringFieldValidatorDefinition extends FieldValidatorDefinition implements IStringFieldValidatorDefinition
{
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "stringFieldValidatorDefinition";
    // Same namespace and ENTITY_NAME as the root element annotation plus prefix core, so
    // getEntityQName matches the marshalled element.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.StringFieldValidatorDefinition";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IStringFieldValidatorDefinition.class.getName());

    // The no-argument constructor JAXB needs; it uses ENTITY_NAME as validator type.
    public StringFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // Subclasses may supply another validator type and keep default string validation data.
    protected StringFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new StringFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null fails instanceof as well, so null raises this exception; only passing data reaches
        // the base setter.
        if (!(fieldValidationData instanceof IStringFieldValidationData))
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
