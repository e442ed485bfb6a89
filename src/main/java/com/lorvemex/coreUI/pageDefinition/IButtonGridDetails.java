/*
 * Declares a grid of buttons as a count across and a count down, plus a normal and a pressed image
 * URL. Only the two URL setters may throw PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IButtonGridDetails
  {
  public void setButtonsAcross(int buttonsAcross);
  public int getButtonsAcross();
  
  public void setButtonsDown(int buttonsDown);
  public int getButtonsDown();
  
  public String getImageURL();
  public void setImageURL(String field) throws PropertyValidationException;
  
  public String getPressedImageURL();
  public void setPressedImageURL(String field) throws PropertyValidationException;
  }
