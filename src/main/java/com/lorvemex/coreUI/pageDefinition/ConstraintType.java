/*
 * Separates bounds constraints, as in IBoundsConstraint, from flow constraints.
 */
package com.lorvemex.coreUI.pageDefinition;

public enum ConstraintType
  {
  BOUNDS,
  FLOW
  }
