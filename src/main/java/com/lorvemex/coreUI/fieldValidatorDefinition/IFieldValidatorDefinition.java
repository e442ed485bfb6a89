package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.fieldValidatorSet.IFieldValidatorSetKey;

import java.util.Date;

/**
 * Represents a field validation definition.
 * 
 * 
 */
public interface IFieldValidatorDefinition 
    extends IKeyedEntity<IFieldValidatorDefinitionKey>
{
    /**
     *  Property to get or set the id for the field validator
     */
    static final String PROPERTY_FIELD_VALIDATOR_ID = "fieldValidatorId";

    /**
     *  Property to get or set the field priority
     */
    static final String PROPERTY_FIELD_PRIORITY = "priority";

    /**
     *  Property to get or set the field validator type
     */
    static final String PROPERTY_FIELD_VALIDATOR_TYPE = "fieldValidatorType";
    
    /** The max length of the field validator id. */
    static final int MAX_FIELD_VALIDATOR_ID_LENGTH = 20;
    
    /**
     * Set the field validator id for the field validator.
     * This is the unique reference for the field validator.
     * @param fieldValidatorId The field validator id.
     * @throws PropertyValidationException
     */
    void setFieldValidatorId(final String fieldValidatorId)
        throws PropertyValidationException;

    /**
     * Get the field validator id for the field validator definition.
     * @return field validator id
     */
    String getFieldValidatorId();
    
    /**
     * Set the type of field validator. e.g. lorvemex.date, lorvemex.ean13
     * @param fieldValidatorType to set.
     */
    void setFieldValidatorType(final String fieldValidatorType) 
        throws PropertyValidationException;
    
    /**
     * Get the type of field validator. e.g. lorvemex.date, lorvemex.ean13.
     * @return field validator type.
     */
    String getFieldValidatorType();

    /**
     * Set the name for this field validator definition. 
     * A good advice is to use a name that describes the field validator.
     * @param name The name for the field validator definition
     */
    void setName(final String name)
        throws PropertyValidationException;
    
    /**
     * Get the name of the field validator definition.
     * @return The name of the field validator definition.
     */
    String getName();

    /**
     * Set the last updated time stamp of this field validator definition.
     * @param lastUpdatedDate 
     */
    void setLastUpdated(final Date lastUpdatedDate)
        throws PropertyValidationException;

    /**
     * Get the time stamp for when this field validator definition was last updated.
     * @return the last updated time stamp.
     */
    Date getLastUpdated();
    
    /**
     * Set the priority of this field validator against other field validators that 
     * are associated with the same field.
     * Priorities are executed from 0 to highest priority.
     * 
     * @param priority as an int.
     */
    void setPriority(final int priority)
        throws PropertyValidationException;
    
    /**
     * Get the priority of this field validator
     * @return the priority the field validator should be executed with.
     */
    int getPriority();
    
    /**
     * Set the field validator set key of where this field validator exists in.
     */
    void setFieldValidatorSetKey(final IFieldValidatorSetKey fieldValidatorSetKey)
        throws PropertyValidationException; 
    
    /**
     * Get the field validator set key of where this field validator exists in.
     * @return the field validator set key of this field validator.
     */
    IFieldValidatorSetKey getFieldValidatorSetKey();
    
    /**
     * Set the field validation data for the field validator.
     * @param fieldValidationData field validation data to set.
     */
    void setFieldValidationData(final IFieldValidationData fieldValidationData)
        throws PropertyValidationException;
    
    /**
     * Get the field validation data of the field validator.
     * @return the field validation data
     */
    IFieldValidationData getFieldValidationData();
    
    /**
     * Set the prompt for the field validator.
     * @param prompt prompt to set.
     */
    void setPrompt(final String prompt)
        throws PropertyValidationException;
    
    /**
     * Get the prompt of the field validator.
     * @return the prompt.
     */
    String getPrompt();
}
