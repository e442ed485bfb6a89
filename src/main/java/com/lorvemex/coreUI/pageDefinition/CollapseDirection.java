/*
 * Lists the JAXB-bound collapse options: NONE, nine positions on a three-by-three grid, and
 * PERMANENT.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace="http://www.lorvemex.com/core", name="CollapseDirection")
public enum CollapseDirection
{
  NONE,
  TOP_LEFT,
  TOP_CENTER,
  TOP_RIGHT,
  MIDDLE_LEFT,
  MIDDLE_CENTER,
  MIDDLE_RIGHT,
  BOTTOM_LEFT,
  BOTTOM_CENTER,
  BOTTOM_RIGHT,
  PERMANENT
}
