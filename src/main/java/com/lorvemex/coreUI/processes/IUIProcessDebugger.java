/*
 * Combines listening to a process and controlling it in one debugger. It keeps listeners per
 * process, reports whether each add or remove took effect as a boolean, and has a close step.
 */
package com.lorvemex.coreUI.processes;

public abstract interface IUIProcessDebugger
  extends IUIProcessListener, IUIProcessController
{
  public abstract void setName(String name);
  
  public abstract boolean addDebuggerListener(IUIProcess process, IUIProcessDebuggerListener listener);
  
  public abstract boolean removeDebuggerListener(IUIProcess process, IUIProcessDebuggerListener listener);
  
  public abstract void close();
}
