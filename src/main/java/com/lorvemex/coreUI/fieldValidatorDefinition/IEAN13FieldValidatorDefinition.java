package com.lorvemex.coreUI.fieldValidatorDefinition;

/**
 * Represents a ean 13 field validator definition. 
 * 
 * 
 */
public interface IEAN13FieldValidatorDefinition
    extends IFieldValidatorDefinition
{

}
