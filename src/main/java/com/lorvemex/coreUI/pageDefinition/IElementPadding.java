/*
 * Holds the four padding edges of a page element as integers, together with an isEmpty query. Each
 * edge setter may reject its value with a PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IElementPadding extends IEntity
{
  public void setTop(int top) throws PropertyValidationException;

  public int getTop();

  public void setRight(int right) throws PropertyValidationException;

  public int getRight();

  public void setBottom(int bottom) throws PropertyValidationException;

  public int getBottom();

  public void setLeft(int left) throws PropertyValidationException;

  public int getLeft();

  public boolean isEmpty();
}
