/*
 * Member-free marker implemented by PercentageFloatFieldValidatorDefinition and named in its
 * entity data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

public interface IPercentageFloatFieldValidatorDefinition  extends IFieldValidatorDefinition
{
}
