package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a float field validator definition. 
 * 
 * 
 */
public interface IFloatFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
