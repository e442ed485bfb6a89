package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key for a IFieldValidatorDefinition
 * Uses the field validator id as the 
 * identifier.
 * 
 * 
 */
public interface IFieldValidatorDefinitionKey
    extends IEntityKey
{
    /**
     * Property for getting or setting the fieldValidatorId.
     * 
     * Field validator id is a Cache key.
     */
    static final String PROPERTY_FIELD_VALIDATOR_ID = "fieldValidatorId";
    
    /**
     * Set the field validator id for the field validator definition key.
     * @param fieldValidatorId The field validator id.
     * @throws PropertyValidationException
     */
    void setFieldValidatorId(final String fieldValidatorId)
        throws PropertyValidationException;

    /**
     * Get the field validator id for the field validator definition key.
     * @return field validator id
     */
    String getFieldValidatorId();
}
