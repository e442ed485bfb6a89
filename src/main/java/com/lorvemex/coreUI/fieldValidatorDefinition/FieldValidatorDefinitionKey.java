/*
 * Identifies a FieldValidatorDefinition by its single component, fieldValidatorId, on top of
 * BaseEntityKey. The field is @XmlTransient, so it is not written as its own element. The
 * protected getPrimaryId and setPrimaryId map the base class's primary id onto it, and
 * getComponents exposes it as name/value pairs.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValidatorDefinitionKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FieldValidatorDefinitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FieldValidatorDefinitionKey
	extends BaseEntityKey
	implements IFieldValidatorDefinitionKey
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "fieldValidatorDefinitionKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FieldValidatorDefinitionKey";
	
	@XmlTransient
	private String fieldValidatorId = null;
	
	
	public FieldValidatorDefinitionKey() {
        super();
    }


    /**
     * Assigns directly, so building a key with an id does not call markDirty.
     */
    public FieldValidatorDefinitionKey(String fieldValidatorId) {
        super();

        this.fieldValidatorId = fieldValidatorId;
    }
    

    /**
     * Returns the QName of the entity this key identifies, not the key's own ENTITY_QNAME.
     */
    @Override
    public QName getKeyedEntityQName() {
        return FieldValidatorDefinition.ENTITY_QNAME;
    }


    /**
     * Field validator identifier.
     * 
     * @param fieldValidatorId
     *            the fieldValidatorId to set
     */
    @Required
    @Key
    @ValidateString(maxLength = IFieldValidatorDefinition.MAX_FIELD_VALIDATOR_ID_LENGTH, minLength = 1)
    public void setFieldValidatorId(String fieldValidatorId)
        throws PropertyValidationException
    {
        
        this.fieldValidatorId = fieldValidatorId;
        // Flags the key as changed after every assignment through this setter, including
        // setPrimaryId.
        markDirty();
    }

    @Override
    public String getFieldValidatorId() {
        return fieldValidatorId;
    }
    
    
    /**
     * One row per key component; for id "req1" it returns {{"fieldValidatorId","req1"}}, and the
     * value is null while unset.
     */
    public String[][] getComponents() {
        String[][] components = {
            {"fieldValidatorId",fieldValidatorId}
        };
        return components;
    }


    protected String getPrimaryId() {
        return getFieldValidatorId();
    }


    /**
     * Routes through setFieldValidatorId so its annotations and the markDirty call apply to this
     * path too.
     */
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {
        setFieldValidatorId(primaryId);
    }
    
    
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
