/*
 * Declares a date formatter set up by a pattern and a separate input pattern, each of which has a
 * setter that may reject the value with a validation exception.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;

public abstract interface IDateFormatter
  extends IFormatter
{
  public abstract void setPattern(String pattern)
    throws PropertyValidationException;
  
  public abstract String getPattern();
  
  public abstract void setInputPattern(String inputPattern)
    throws PropertyValidationException;
  
  public abstract String getInputPattern();
}
