/*
 * Describes a byte field validator as a JAXB-bound entity in the core namespace, with field
 * access, an empty propOrder and fixed name, QName and process data type constants. The public
 * constructor uses ENTITY_NAME as the validator type and starts from fresh
 * ByteFieldValidationData, while subclasses supply their own type through the protected
 * constructor. setFieldValidationData accepts only byte validation data before handing it to
 * FieldValidatorDefinition, so a wrong data type is refused before it reaches the base class.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.ByteFieldValidationData;
import com.lorvemex.core.validators.IByteFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ByteFieldValidatorDefinition",
         namespace = "http://www.lorvemex.com/core", 
         propOrder = {})
@XmlRootElement(name = ByteFieldValidatorDefinition.ENTITY_NAME, 
                namespace = "http://www.lorvemex.com/core")
public class ByteFieldValidatorDefinition extends FieldValidatorDefinition implements IByteFieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(ByteFieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "byteFieldValidatorDefinition";
    // Uses the same namespace and local name as the @XmlRootElement annotation, with the prefix
    // core.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); 
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ByteFieldValidatorDefinition";
    // Registers the interface name, not this class's name, as the type behind
    // ENTITY_DATA_TYPE_NAME.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IByteFieldValidatorDefinition.class.getName());

    public ByteFieldValidatorDefinition()
    {
        this(ENTITY_NAME); 
    }

    /**
     * The protected constructor allows this class to be inherited and for child classes to be created.
     */
    protected ByteFieldValidatorDefinition(String fieldValidatorType)
    {
        // A new definition holds byte validation data from the start, which matches the type the
        // setter later insists on.
        super(fieldValidatorType, new ByteFieldValidationData());
    }
  
    @Required
    @Override
    public void setFieldValidationData(IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // instanceof is false for null, so null data is refused here with INVALID_TYPE as well.
        if (!(fieldValidationData instanceof IByteFieldValidationData))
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
