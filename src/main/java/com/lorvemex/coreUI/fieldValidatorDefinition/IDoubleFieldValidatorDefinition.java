package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a double field validator definition. 
 * 
 *
 */
public interface IDoubleFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
