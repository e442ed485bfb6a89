package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlType;

/**
 * A font style; an element's font styles are a set of these. The double width and height,
 * border and inverse styles are those of printers and line displays.
 */
@XmlType(namespace="http://www.lorvemex.com/core", name="Style")
public enum Style
{
  /**
   * Constants bind to XML by name, and TextElement.getFont reads only BOLD and ITALIC.
   */
  BOLD,
  ITALIC,
  UNDERLINE,
  STRIKEOUT,
  DOUBLE_WIDE,
  DOUBLE_HIGH,
  BORDER,
  INVERSE
}
