/*
 * Describes a GS1Databar field validator as a JAXB-mapped entity whose validation data must be
 * IGS1DatabarFieldValidationData from the coreUI validators package. Construction hands the base
 * class a fresh GS1DatabarFieldValidationData, and the overridden setter refuses any other kind
 * before delegating to FieldValidatorDefinition. Static constants give all instances one XML root
 * name, QName and data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreUI.validators.GS1DatabarFieldValidationData;
import com.lorvemex.coreUI.validators.IGS1DatabarFieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields, not accessors, are bound to XML; the empty propOrder imposes no order on child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GS1DatabarFieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = GS1DatabarFieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class GS1DatabarFieldValidatorDefinition extends FieldValidatorDefinition implements IGS1DatabarFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(GS1DatabarFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "gs1DatabarFieldValidatorDefinition";
    // Uses the root element's namespace and ENTITY_NAME plus the prefix core, so the QName
    // reported for the entity equals its XML element name.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.GS1DatabarFieldValidatorDefinition";
    // Pairs the data type name with the interface's fully qualified name, not this class's.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
            new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IGS1DatabarFieldValidatorDefinition.class.getName());

    // Required for JAXB instantiation; passes ENTITY_NAME on as the validator type.
    public GS1DatabarFieldValidatorDefinition()
    {
        this(ENTITY_NAME);
    }

    // Subclasses can supply a different validator type yet still start with default GS1Databar
    // validation data.
    protected GS1DatabarFieldValidatorDefinition(final String fieldValidatorType)
    {
        super(fieldValidatorType, new GS1DatabarFieldValidationData());
    }

    @Override
    @Required
    public void setFieldValidationData(final IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null fails this instanceof test as well, so null is rejected the same way; the base
        // setter is reached only when the check passes.
        if (!(fieldValidationData instanceof IGS1DatabarFieldValidationData))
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
