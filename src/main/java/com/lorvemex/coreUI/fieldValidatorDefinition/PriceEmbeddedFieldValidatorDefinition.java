/*
 * Describes a price-embedded field validator as a JAXB-mapped entity whose validation data must be
 * IPriceEmbeddedFieldValidationData from the coreUI validators package. Construction hands the
 * base class a fresh PriceEmbeddedFieldValidationData, and the overridden setter rejects other
 * kinds before delegating to FieldValidatorDefinition. Static constants give all instances one XML
 * root name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreUI.validators.IPriceEmbeddedFieldValidationData;
import com.lorvemex.coreUI.validators.PriceEmbeddedFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * XML binding uses fields directly, and the empty propOrder sets no order for child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceEmbeddedFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = PriceEmbeddedFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PriceEmbeddedFieldValidatorDefinition extends FieldValidatorDefinition implements IPriceEmbeddedFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(PriceEmbeddedFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "priceEmbeddedFieldValidatorDefinition";
    // Built from the same namespace and ENTITY_NAME as the root element annotation, with prefix
    // core, so the entity QName matches its element.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.PriceEmbeddedFieldValidatorDefinition";
    // Pairs the data type name with the interface's fully qualified class name.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPriceEmbeddedFieldValidatorDefinition.class.getName());
    
    // JAXB instantiates through this no-argument constructor, which passes ENTITY_NAME as the
    // validator type.
    public PriceEmbeddedFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // Lets a subclass set its own validator type while still starting with default price-embedded
    // validation data.
    protected PriceEmbeddedFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new PriceEmbeddedFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null does not pass instanceof, so it is rejected here as well; the base setter is
        // reached only after the check.
        if (!(fieldValidationData instanceof IPriceEmbeddedFieldValidationData))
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
