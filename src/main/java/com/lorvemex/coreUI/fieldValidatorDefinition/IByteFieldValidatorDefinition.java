package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a byte field validator definition. 
 * 
 *
 */
public interface IByteFieldValidatorDefinition
    extends IFieldValidatorDefinition
{
}
