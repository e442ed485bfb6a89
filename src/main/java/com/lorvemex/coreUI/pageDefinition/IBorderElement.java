/*
 * Declares the border settings of an element: a style chosen from named string constants, a border
 * colour and a selected colour each held both as a string and as a java.awt.Color, a size, and
 * padding. The style setter, the string colour setters and setJavaSelectedBorderColour may throw
 * PropertyValidationException. setJavaBorderColour, setBorderSize and setElementPadding declare no
 * checked exception.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.awt.Color;

public interface IBorderElement
  {
  public static final String NONE = "None";
  public static final String LINE = "Line";
  public static final String ROUNDED_LINE = "RoundedLine";
  public static final String RAISED_BEVEL = "RaisedBevel";
  public static final String LOWERED_BEVEL = "LoweredBevel";
  public static final String ETCHED_RAISED = "EtchedRaised";
  public static final String ETCHED_LOWERED = "EtchedLowered";
  public static final String RAISED_SOFT_BEVEL = "RaisedSoftBevel";
  public static final String LOWERED_SOFT_BEVEL = "LoweredSoftBevel";
  public static final String REMOVE = "Remove"; // removes a border that would otherwise be inherited
  
  /**
   * Holds all ten style names in a fixed order that starts with REMOVE and then NONE, which makes
   * it suitable as the list of choices for setBorderStyle.
   */
  public static final String[] BORDER_STYLES = { REMOVE, NONE, LINE, ROUNDED_LINE, RAISED_BEVEL, LOWERED_BEVEL, ETCHED_RAISED, ETCHED_LOWERED, RAISED_SOFT_BEVEL, LOWERED_SOFT_BEVEL };

  public void setBorderStyle(String style) throws PropertyValidationException;
  public String getBorderStyle();

  public void setBorderColour(String field) throws PropertyValidationException;
  public String getBorderColour();

  /**
   * This is the java.awt.Color counterpart of the string border colour. The two have separate
   * setters, so the shown code does not say whether setting one updates the other.
   */
  public void setJavaBorderColour(Color field);
  public Color getJavaBorderColour();

  public void setBorderSize(int field);
  public int getBorderSize();

  public void setSelectedBorderColour(String selectedColor) throws PropertyValidationException;
  public String getSelectedBorderColour();

  /**
   * Unlike setJavaBorderColour, this Color setter may throw PropertyValidationException.
   */
  public void setJavaSelectedBorderColour(Color selectedColor) throws PropertyValidationException;
  public Color getJavaSelectedBorderColour();
  
  public void setElementPadding(IElementPadding padding);
  public IElementPadding getElementPadding();
  }
