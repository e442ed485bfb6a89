/*
 * Declares a formatter set up by a pad character and a width, and both setters may refuse a value
 * with a validation exception.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;

public abstract interface IPadFormatter
  extends IFormatter
{
  public abstract void setPad(char pad)
    throws PropertyValidationException;
  
  public abstract char getPad();
  
  public abstract void setWidth(int width)
    throws PropertyValidationException;
  
  public abstract int getWidth();
}
