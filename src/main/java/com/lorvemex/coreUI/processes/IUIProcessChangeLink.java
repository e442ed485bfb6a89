/*
 * Declares a link that wraps another link together with a process and a state.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessChangeLink
  extends IUIProcessLink
{
  public abstract IUIProcessLink getLink();
  
  public abstract IUIProcess getProcess();
  
  public abstract IUIState getState();
}
