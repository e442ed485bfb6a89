/*
 * Extends a label element with settings for showing validation errors. These are the field and
 * property whose errors it reports, an expression for form-wide errors, and a collapse direction
 * with an initial expanded state.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IErrorLabelElement extends ILabelElement
{
  public void setErrorFieldId(String errorFieldId) throws PropertyValidationException;

  public String getErrorFieldId();

  public void setErrorPropertyId(String errorPropertyId) throws PropertyValidationException;

  public String getErrorPropertyId();

  public void setCollapseDirection(CollapseDirection collapseDirection) throws PropertyValidationException;

  public CollapseDirection getCollapseDirection();

  public boolean getInitiallyExpanded();

  public void setInitiallyExpanded(boolean initiallyExpanded);

  public String getFormErrorsExpression();

  public void setFormErrorsExpression(String expression);
}
