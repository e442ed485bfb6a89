package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

/**
 * The results of an {@link IUIProcess} when it hits an exceptional state.
 *
 */
public class UIProcessExceptionLink implements IUIProcessExceptionLink
{
   // private instance variables
  private Throwable exception = null;
  private IUIProcess process = null;
  private IUIState state = null;
  private IUIBuiltInAction action = null;
  /**
   * This defaults to false, so only the five-argument constructor can allow the link to be used
   * from a process that has ended.
   */
  private boolean allowFromEnded = false;
  
  // constructor
  /**
   * Constructor.
   *
   * @param exception The {@link Throwable} that caused the exceptional state.
   *
   * @param process The {@link IUIProcess} to be relaunched.
   *
   * @param state The {@link IUIState} to re enter.
   *
   * @param action The {@link IUIBuiltInAction} to be reperformed.
   *
   */
  public UIProcessExceptionLink(Throwable exception, IUIProcess process, IUIState state, IUIBuiltInAction action)
  {
    // All values are stored as given with no null checks, and any of them may be null.
    this.exception = exception;
    this.process = process;
    this.state = state;
    this.action = action;
  }

  /**
   * Constructor.
   *
   * @param exception The {@link Throwable} that caused the exceptional state.
   *
   * @param process The {@link IUIProcess} to be relaunched.
   *
   * @param state The {@link IUIState} to re enter.
   *
   * @param action The {@link IUIBuiltInAction} to be reperformed.
   *
   * @param allowFromEnded <code>true</code> if the link can be used from an 
   * {@link IUIProcess} that has ended.
   *
   */
  public UIProcessExceptionLink(Throwable exception, IUIProcess process, IUIState state, IUIBuiltInAction action, 
        boolean allowFromEnded)
  {
    // This delegates to the four-argument constructor first so all the shared fields are set
    // before the flag is applied.
    this(exception, process, state, action);
    this.allowFromEnded = allowFromEnded;
  }
  
  // interface implementations
  /**
   * Fetches the {@link Throwable} that caused the exceptional state.
   *
   * @return The {@link Throwable} that caused the exceptional state.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessExceptionLink#getException()
   *
   */
  public Throwable getException()
  {
    return this.exception;
  }

  /**
   * The {@link IUIProcess} to be relaunched.
   *
   * @return The {@link IUIProcess} to be relaunched.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessExceptionLink#getProcess()
   *
   */
  public IUIProcess getProcess()
  {
    return this.process;
  }

  /**
   * The {@link IUIState} to re enter.
   *
   * @return The {@link IUIState} to re enter.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessExceptionLink#getState()
   *
   */
  public IUIState getState()
  {
    return this.state;
  }

  /**
   * Fetches the {@link IUIBuiltInAction} to be reperformed.
   *
   * @return The {@link IUIBuiltInAction} to be reperformed.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessExceptionLink#getAction()
   *
   */
  public IUIBuiltInAction getAction()
  {
    return this.action;
  }
  
  /**
   * Is this link allowed be used by an {@link IUIProcess} that has ended?
   *
   * @return <code>true</code> if the link can be used from an {@link IUIProcess} that has ended.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessExceptionLink#getAllowFromEnded()
   *
   */
  public boolean getAllowFromEnded()
  {
    return this.allowFromEnded;
  }
}
