/*
 * Declares a formatter that holds a currency id, and its setter may reject a value with a
 * validation exception.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ICurrencyFormatter
  extends IFormatter
{
  public abstract void setCurrencyId(String currencyId)
    throws PropertyValidationException;
  
  public abstract String getCurrencyId();
}
