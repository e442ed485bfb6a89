package com.lorvemex.coreUI.pageDefinition;

import java.io.Serializable;

/**
 * Names one element of a page that is to be updated. Two are equal when they name the same
 * element path, so a set holds each element once.
 */
public class UpdateElement implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * May be null. Two null paths are equal and hash to 0, and toString then returns null.
   */
  private final String elementPath;

  public UpdateElement(String elementPath)
  {
    this.elementPath = elementPath;
  }

  public String getElementPath()
  {
    return elementPath;
  }

  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof UpdateElement))
      return false;
    String otherPath = ((UpdateElement) other).elementPath;
    return elementPath == null ? otherPath == null : elementPath.equals(otherPath);
  }

  @Override
  public int hashCode()
  {
    return elementPath == null ? 0 : elementPath.hashCode();
  }

  @Override
  public String toString()
  {
    return elementPath;
  }
}
