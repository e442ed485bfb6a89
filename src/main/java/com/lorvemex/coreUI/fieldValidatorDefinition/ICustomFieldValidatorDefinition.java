package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a custom field validation definition.
 * This type of field validator should used for any custom field validation, it's options,
 * it's relationship to a field and the priority it should run the field validator 
 * against.
 * 
 * A custom field validator needs to have the class that implements the 
 * ICustomFieldValidation set in the field validators field validation data.
 * 
 * 
 */
public interface ICustomFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
