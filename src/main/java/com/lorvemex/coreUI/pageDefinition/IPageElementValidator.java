package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFormat;
import com.lorvemex.coreUI.validators.IBaseFieldValidator;

import java.text.Format;

/**
 * Validator that also formats values, bound to a renderer context. The context must be set before
 * validation depends on it.
 */
public interface IPageElementValidator extends IFormat, IBaseFieldValidator {
  /**
   * Set the current <code>IPageRendererContext</code>
   */
  void setContext(IPageRendererContext context);

  /**
   * Retrieve the currently set <code>IPageRendererContext</code>
   */
  IPageRendererContext getContext();

  /**
   * Set the validation data.
   *
   * @param validationData Validation data, typically entered via UI.
   */
  @Override
  void setValidationData(IFieldValidationData validationData);

  /**
   * Retrieve validation data (may be <code>null</code>)
   */
  @Override
  IFieldValidationData getValidationData();

  /**
   * Get the <code>Format</code> object associated with the validator.
   *
   * @return The <code>Format</code> object.
   */
  Format getFormatter();
}
