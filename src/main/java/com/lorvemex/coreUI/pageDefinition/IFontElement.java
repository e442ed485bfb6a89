/*
 * Describes an element's font as a name, a size held as a string, and a set of styles, alongside a
 * colour string. It also holds a java.awt.Font that is set directly and a separately stored cached
 * Font. The name, size, style and colour setters may reject their values with a
 * PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.awt.Font;
import java.util.Set;

public interface IFontElement
{
  public void setFontName(String fontName) throws PropertyValidationException;

  public String getFontName();

  public void setFontSize(String fontSize) throws PropertyValidationException;

  public String getFontSize();

  public void setFontStyle(Set<Style> fontStyle) throws PropertyValidationException;

  public Set<Style> getFontStyle();

  public void setFont(Font font);

  public Font getFont();

  public void setCachedFont(Font font);

  public Font getCachedFont();

  public void setColour(String colour) throws PropertyValidationException;

  public String getColour();
}
