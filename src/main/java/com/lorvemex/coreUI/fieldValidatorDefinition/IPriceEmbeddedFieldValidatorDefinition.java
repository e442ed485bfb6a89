/*
 * Member-free marker implemented by PriceEmbeddedFieldValidatorDefinition and named in its entity
 * data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

public interface IPriceEmbeddedFieldValidatorDefinition  extends IFieldValidatorDefinition
{
}
