package com.lorvemex.coreUI.validators;

/**
 * EAN8 interface which marks an EAN field validation data definition.
 */
public interface IEAN8FieldValidationData extends IEANFieldValidationData
{

}
