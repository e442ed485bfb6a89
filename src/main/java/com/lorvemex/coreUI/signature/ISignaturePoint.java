package com.lorvemex.coreUI.signature;

import com.lorvemex.core.entities.IEntity;

/**
 * One sample of the pen path, with a flag for whether the pen was lifted at that point.
 */
public interface ISignaturePoint
    extends IEntity
{
  /**
   * Get the X position of this point
   *
   * @return the X position of this point
   */
  int getX();

  /**
   * Set the X position of this point
   *
   * @param x the X position of this point
   */
  void setX(int x);

  /**
   * Get the Y of this point
   *
   * @return the Y position of this point
   */
  int getY();

  /**
   * Set the Y position of this point
   *
   * @param y the Y position of this point
   */
  void setY(int y);

  /**
   * True where the pen was lifted, so renderers do not join this point to the next one.
   */
  boolean isPenUp();
}
