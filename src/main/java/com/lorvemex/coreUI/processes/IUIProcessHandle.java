/*
 * Declares a handle that can stop a process and report whether it is still running.
 */
package com.lorvemex.coreUI.processes;

public abstract interface IUIProcessHandle
{
  public abstract void stop();
  
  public abstract boolean isRunning();
}
