package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinitionKey;

/**
 * Extends the IFieldValidationData interface to add support for specific setting of
 * FieldValidatorDefinition entity instances.
 */

public interface IPredefinedFieldValidationData extends IFieldValidationData {

    /**
     * Sets the field validator definition to use.
     * 
     * @param fieldValidatorDefinitionKey The primary key of the field validator definition to use.
     * @throws PropertyValidationException The field validator definition could not be accessed when
     *         attempting to validate this property.
     */
    public void setFieldValidatorDefinitionKey(IFieldValidatorDefinitionKey fieldValidatorDefinitionKey)
            throws PropertyValidationException;


    /**
     * Returns the field validator definition to use.
     * 
     * @return The field validator definition.
     */
    public IFieldValidatorDefinitionKey getFieldValidatorDefinitionKey();
}
