package com.lorvemex.coreUI.validators;

import com.lorvemex.core.validators.IFieldValidationData;

/**
 * EAN base interface which marks an {@link IFieldValidationData} definition.
 */
public interface IEANFieldValidationData extends IFieldValidationData
{

}
