package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a integer field validator definition. 
 * 
 * 
 */
public interface IIntegerFieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
