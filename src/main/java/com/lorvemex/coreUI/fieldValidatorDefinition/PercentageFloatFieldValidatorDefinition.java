/*
 * Describes a percentage float field validator as a JAXB-mapped entity whose validation data must
 * be IPercentageFloatFieldValidationData. Construction hands the base class a fresh
 * PercentageFloatFieldValidationData, and the overridden setter refuses any other kind before
 * delegating to FieldValidatorDefinition. Static constants give every instance the same XML root
 * name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.IPercentageFloatFieldValidationData;
import com.lorvemex.core.validators.PercentageFloatFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields, not getters, carry the XML binding; the empty propOrder leaves child element order open.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PercentageFloatFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = PercentageFloatFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PercentageFloatFieldValidatorDefinition extends FieldValidatorDefinition implements IPercentageFloatFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(PercentageFloatFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "percentageFloatFieldValidatorDefinition";
    // Formed from the root element's namespace and ENTITY_NAME with prefix core, so getEntityQName
    // names exactly the element this class marshals to.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.PercentageFloatFieldValidatorDefinition";
    // Associates the data type name with the interface's fully qualified name rather than this
    // class.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPercentageFloatFieldValidatorDefinition.class.getName());

    // No-argument constructor as JAXB requires; ENTITY_NAME becomes the validator type.
    public PercentageFloatFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // A subclass can pass its own validator type yet start with default percentage float
    // validation data.
    protected PercentageFloatFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new PercentageFloatFieldValidationData());
    }
    
    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null fails this instanceof check too, so it gets the same exception; the base setter is
        // only called after the check succeeds.
        if (!(fieldValidationData instanceof IPercentageFloatFieldValidationData))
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
