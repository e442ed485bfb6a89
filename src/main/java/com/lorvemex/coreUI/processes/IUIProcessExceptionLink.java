/*
 * Declares a link that carries a throwable together with a process, a state, a built-in action and
 * an allowFromEnded flag. IUIProcess.handleExceptionLink takes such a link.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessExceptionLink
  extends IUIProcessLink
{
  public abstract Throwable getException();
  
  public abstract IUIProcess getProcess();
  
  public abstract IUIState getState();
  
  public abstract IUIBuiltInAction getAction();
  
  public abstract boolean getAllowFromEnded();
}
