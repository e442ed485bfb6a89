package com.lorvemex.coreUI.validators;

/**
 * UPCA interface which marks an EAN field validation data definition.
 */
public interface IUPCAFieldValidationData extends IEANFieldValidationData
{

}
