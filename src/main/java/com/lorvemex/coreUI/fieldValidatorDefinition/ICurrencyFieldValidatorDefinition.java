package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a currency field validator definition. 
 * 
 * 
 */
public interface ICurrencyFieldValidatorDefinition
    extends IFieldValidatorDefinition
{
}
