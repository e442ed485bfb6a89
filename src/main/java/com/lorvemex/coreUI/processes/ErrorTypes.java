/*
 * Lists four error kinds, INFO through CRITICAL, whose ordinals follow the order declared.
 */
package com.lorvemex.coreUI.processes;

public enum ErrorTypes
{
  INFO, 
  WARNING, 
  ERROR, 
  CRITICAL;
  
  /**
   * Enum constructors are always private, so this declaration adds nothing.
   */
  private ErrorTypes() {}
}
