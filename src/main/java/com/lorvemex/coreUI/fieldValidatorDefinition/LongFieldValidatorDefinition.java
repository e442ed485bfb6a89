/*
 * Describes a long field validator as a JAXB-mapped entity whose validation data must be long
 * validation data. Construction hands the base class a fresh LongFieldValidationData, and the
 * overridden setter throws for any other kind before delegating to FieldValidatorDefinition.
 * Static constants give all instances one XML root name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.ILongFieldValidationData;
import com.lorvemex.core.validators.LongFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields are bound to XML instead of getters, and the empty propOrder fixes no element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LongFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = LongFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class LongFieldValidatorDefinition extends FieldValidatorDefinition implements ILongFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(LongFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "longFieldValidatorDefinition";
    // Same namespace and ENTITY_NAME as the root element annotation, prefix core, so the QName
    // returned matches the element written.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.LongFieldValidatorDefinition";
    // Pairs the data type name with the interface's fully qualified class name.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, ILongFieldValidatorDefinition.class.getName());

    // JAXB needs this no-argument constructor; the validator type is set to ENTITY_NAME.
    public LongFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // Allows subclasses to choose the validator type while keeping default long validation data.
    protected LongFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new LongFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Because null fails instanceof, null is rejected with this exception; the base setter
        // runs only once the check passes.
        if (!(fieldValidationData instanceof ILongFieldValidationData))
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
