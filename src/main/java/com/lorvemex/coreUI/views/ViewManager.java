package com.lorvemex.coreUI.views;

import java.io.Serializable;

/**
 * This class does not currently provide any functionality, but is just
 * used as an intermediate class in the view interface heirarchy.
 */
public abstract class ViewManager implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public ViewManager()
  {
    super();
  }
}
