/*
 * Supplies an IPageElementValidator matching the given field validation data.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.validators.IFieldValidationData;

public interface IPageElementValidatorFactory {
  IPageElementValidator getElementValidatorByType(IFieldValidationData validationData);
}
