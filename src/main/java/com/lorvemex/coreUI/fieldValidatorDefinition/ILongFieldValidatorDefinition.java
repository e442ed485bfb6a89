package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a long field validator definition. 
 * 
 * 
 */
public interface ILongFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
