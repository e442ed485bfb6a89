/*
 * Declares a constraint that places an element by integer x and y and sizes it by width and
 * height. Each of the four setters can reject its value with PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IBoundsConstraint extends IPageElementConstraint
  {
  public int getX();
  public void setX(int x) throws PropertyValidationException;

  public int getY();
  public void setY(int y) throws PropertyValidationException;
  
  public int getWidth();
  public void setWidth(int width) throws PropertyValidationException;
  
  public int getHeight();
  public void setHeight(int height) throws PropertyValidationException;
  }
