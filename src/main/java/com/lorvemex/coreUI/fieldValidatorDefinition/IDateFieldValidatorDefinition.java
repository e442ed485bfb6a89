package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a date field validator definition. 
 * 
 * 
 */
public interface IDateFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
