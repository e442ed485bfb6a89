/*
 * Declares a number formatter controlled by three boolean flags: absolute value, negate and
 * integer value. Their setters declare no checked exceptions.
 */
package com.lorvemex.coreUI.print.template.formatters;

public abstract interface INumberFormatter
  extends IFormatter
{
  public abstract void setAbsValue(boolean absValue);
  
  public abstract boolean getAbsValue();
  
  public abstract void setNegate(boolean negate);
  
  public abstract boolean getNegate();
  
  public abstract void setIntegerValue(boolean integerValue);
  
  public abstract boolean getIntegerValue();
}
