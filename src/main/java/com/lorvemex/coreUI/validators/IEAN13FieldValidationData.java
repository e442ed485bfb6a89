package com.lorvemex.coreUI.validators;

/**
 * EAN13 interface which marks an EAN field validation data definition.
 */
public interface IEAN13FieldValidationData extends IEANFieldValidationData
{

}
