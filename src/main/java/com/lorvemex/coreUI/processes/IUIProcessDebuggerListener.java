/*
 * Declares two continue callbacks sent from a debugger: one for a state with the state before it,
 * and one for a state with a built-in action.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

public abstract interface IUIProcessDebuggerListener
{
  public abstract void debuggerContinue(IUIProcessDebugger debugger, IUIState state, IUIState previousState);
  
  public abstract void debuggerContinue(IUIProcessDebugger debugger, IUIState state, IUIBuiltInAction action);
}
