/*
 * Marker interface that adds no members to IFieldValidatorDefinition.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

public interface ITimeFieldValidatorDefinition extends IFieldValidatorDefinition
{
}
