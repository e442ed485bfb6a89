/*
 * Describes an integer field validator as a JAXB-mapped entity whose validation data must be
 * integer validation data. Construction hands the base class a fresh IntegerFieldValidationData,
 * and the overridden setter rejects other kinds before delegating to FieldValidatorDefinition.
 * Static constants give every instance the same XML root name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IIntegerFieldValidationData;
import com.lorvemex.core.validators.IntegerFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Binding goes through fields directly; an empty propOrder means no fixed order for child
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = IntegerFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class IntegerFieldValidatorDefinition extends FieldValidatorDefinition implements IIntegerFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(IntegerFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "integerFieldValidatorDefinition";
    // Shares namespace and local name with the XmlRootElement annotation, adding prefix core, so
    // getEntityQName agrees with the marshalled element.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.IntegerFieldValidatorDefinition";
    // Registers the interface's fully qualified name, not the concrete class, under
    // ENTITY_DATA_TYPE_NAME.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IIntegerFieldValidatorDefinition.class.getName());

    // The no-argument form JAXB needs; it supplies ENTITY_NAME as the validator type.
    public IntegerFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // A subclass may give its own validator type and still receive default integer validation
    // data.
    protected IntegerFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new IntegerFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null also fails instanceof, so it raises the same exception; only data that passes
        // reaches the base setter.
        if (!(fieldValidationData instanceof IIntegerFieldValidationData))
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
