/*
 * Member-free marker implemented by StringFieldValidatorDefinition and named in its entity data
 * type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

public interface IStringFieldValidatorDefinition extends IFieldValidatorDefinition
{
}
