/*
 * Describes the EAN8 field validator as a core-namespace JAXB entity bound through its fields,
 * naming itself with constant entity name, QName and process data type values. The validation data
 * types it uses come from the coreUI validators package. The public constructor hands
 * FieldValidatorDefinition ENTITY_NAME and new EAN8FieldValidationData, the protected constructor
 * lets subclasses supply their own type, and setFieldValidationData passes on only
 * IEAN8FieldValidationData, raising PropertyValidationException with INVALID_TYPE for any other
 * value.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreUI.validators.EAN8FieldValidationData;
import com.lorvemex.coreUI.validators.IEAN8FieldValidationData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EAN8FieldValidatorDefinition",
         namespace = "http://www.lorvemex.com/core", 
         propOrder = {})
@XmlRootElement(name = EAN8FieldValidatorDefinition.ENTITY_NAME, 
                namespace = "http://www.lorvemex.com/core")
public class EAN8FieldValidatorDefinition extends FieldValidatorDefinition implements IEAN8FieldValidatorDefinition
{
    private static final Logger logger = Logger.getLogger(EAN8FieldValidatorDefinition.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "ean8FieldValidatorDefinition";
    // Its namespace and lowercase local name are the same ones @XmlRootElement uses, with core as
    // prefix.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); 
    // This data type name uses the "lorvemex.mfc" prefix rather than "lorvemex.coreUI", so anything
    // matching on the name must use it exactly.
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.mfc.EAN8FieldValidatorDefinition";
    // Combines that name with the IEAN8FieldValidatorDefinition interface name, which
    // getEntityDataType returns for every instance.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IEAN8FieldValidatorDefinition.class.getName());

    public EAN8FieldValidatorDefinition()
    {
        // The no-argument path JAXB needs ends in the same setup as the protected constructor.
        this(ENTITY_NAME); 
    }

    /**
     * The protected constructor allows this class to be inherited and for child classes to be created.
     */
    protected EAN8FieldValidatorDefinition(String fieldValidatorType)
    {
        // A new definition holds EAN8 validation data from the start, consistent with the setter's
        // check.
        super(fieldValidatorType, new EAN8FieldValidationData());
    }
  
    @Required
    @Override
    public void setFieldValidationData(IFieldValidationData fieldValidationData) throws PropertyValidationException
    {
        // Null fails instanceof as well, so it is refused with INVALID_TYPE.
        if (!(fieldValidationData instanceof IEAN8FieldValidationData))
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
