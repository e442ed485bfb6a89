package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

import java.lang.ref.WeakReference;

/**
 * Wraps another listener and holds a weak reference to it. Useful for listening
 * on processes from windows without creating an obstruction for garbage
 * collection.
 */
public class WeakDebuggerListener implements IUIProcessDebuggerListener
{

  /**
   * The listener is reachable only through this weak reference, so something else must keep a
   * strong reference to it for callbacks to keep arriving.
   */
  private WeakReference<IUIProcessDebuggerListener> listenerReference;

  public WeakDebuggerListener(IUIProcessDebuggerListener listener)
  {
    listenerReference = new WeakReference<IUIProcessDebuggerListener>(listener);
  }

  /**
   * Called before a state executes.
   * 
   * @param state
   *          The state that you are about to enter.
   */
  @Override
  public void debuggerContinue(IUIProcessDebugger debugger, IUIState state, IUIState oldState)
  {
    // Read into a local once, so the listener cannot be collected between the null check and the
    // call.
    IUIProcessDebuggerListener listener = listenerReference.get();
    if (listener != null)
    {
      listener.debuggerContinue(debugger, state, oldState);
    }
  }

  /**
   * Called before an action executes.
   * 
   * @param state
   *          The state that action will execute within.
   * @param action
   *          The action that you are about to execute.
   */
  @Override
  public void debuggerContinue(IUIProcessDebugger debugger, IUIState state,
      IUIBuiltInAction action)
  {
    IUIProcessDebuggerListener listener = listenerReference.get();
    if (listener != null)
    {
      listener.debuggerContinue(debugger, state, action);
    }
  }

}
