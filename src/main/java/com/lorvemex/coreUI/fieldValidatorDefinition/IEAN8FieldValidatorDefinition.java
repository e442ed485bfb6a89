package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a EAN 8 field validator definition. 
 * 
 * 
 */
public interface IEAN8FieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
