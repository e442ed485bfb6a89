package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlType;

/**
 * How the case of an element's text is changed when it is shown, as the CSS text-transform
 * property names it.
 */
@XmlType(namespace="http://www.lorvemex.com/core", name="TextTransform")
public enum TextTransform
{
  /**
   * Constant names are the values written in bound XML, so renaming one changes what documents
   * must contain.
   */
  NONE,
  UPPERCASE,
  LOWERCASE,
  CAPITALIZE
}
