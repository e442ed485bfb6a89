/*
 * Supplies a process set and a theme, each with a parent, for resolving process definitions.
 */
package com.lorvemex.coreUI.processes;

public abstract interface IUIProcessResolverContext
{
  public abstract String getProcessSet();
  
  public abstract String getParentProcessSet();
  
  public abstract String getTheme();
  
  public abstract String getParentTheme();
}
