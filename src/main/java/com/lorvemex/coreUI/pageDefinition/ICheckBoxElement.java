/*
 * Extends the button element with a boxed toggle value that may be null, a selected value string
 * and a toggle event name. Each of the three setters may throw PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ICheckBoxElement extends IButtonElement
  {
  public Boolean getToggleValue();
  public void setToggleValue(Boolean field) throws PropertyValidationException;
  
  public String getSelectedValue();
  public void setSelectedValue(String field) throws PropertyValidationException;
  
  public String getToggleEvent();
  public void setToggleEvent(String field) throws PropertyValidationException;
  }
