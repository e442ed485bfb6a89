/*
 * Member-free marker implemented by GS1DatabarFieldValidatorDefinition and named in its entity
 * data type.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

public interface IGS1DatabarFieldValidatorDefinition  extends IFieldValidatorDefinition
{
}
