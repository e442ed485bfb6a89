package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlType;

/**
 * How the elements of a page are updated and shown: each element on its own, or as a block in
 * which a change to one element moves the elements below it.
 */
@XmlType(namespace="http://www.lorvemex.com/core", name="UpdateMode")
public enum UpdateMode
{
  UPDATE_ELEMENTS,
  /**
   * Constant names are the values written in bound XML under this type.
   */
  BLOCK
}
