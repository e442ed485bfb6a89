package com.lorvemex.coreUI.validators;

/**
 * PriceEmbedded interface which marks an EAN field validation data definition.
 */
public interface IPriceEmbeddedFieldValidationData extends IEANFieldValidationData
{

}
