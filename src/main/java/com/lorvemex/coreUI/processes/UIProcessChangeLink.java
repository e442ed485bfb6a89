package com.lorvemex.coreUI.processes;

import com.lorvemex.coreUI.states.IUIState;

/**
 * Implementation of {@link IUIProcessChangeLink}
 *
 */
public class UIProcessChangeLink implements IUIProcessChangeLink
{
  // private instance variables
  private IUIProcessLink link = null;
  /**
   * The process to launch and the state it enters are held together with the link that spawned
   * them.
   */
  private IUIProcess newProcess = null;
  private IUIState newState = null;

  // constructors

  /**
   * Constructor
   *
   * @param link Link that will spawn a new process.
   *
   * @param newProcess A new process to be launched.
   *
   * @param newState The {@link IUIState} that the process is entering to launch it.
   *
   */
  public UIProcessChangeLink(IUIProcessLink link, IUIProcess newProcess, IUIState newState)
  {
    // All three values are stored as given with no null checks. The getters return exactly what
    // was passed in.
    this.link = link;
    this.newProcess = newProcess;
    this.newState = newState;
  }

  // implemented interface methods

  /**
   * Gets the link that will spawn a new process.
   *
   * @return The link that will spawn a new process.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessChangeLink#getLink()
   *
   */
  public IUIProcessLink getLink() 
  {
    return this.link;
  }

  /**
   * @return A new process to be launched.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessChangeLink#getProcess()
   *
   */
  public IUIProcess getProcess() 
  {
    return this.newProcess;
  }

  /**
   * Gets the {@link IUIState} that the process is entering to launch it.
   *
   * @return The {@link IUIState} that the process is entering to launch it.
   *
   * @see com.lorvemex.coreUI.processes.IUIProcessChangeLink#getState()
   *
   */
  public IUIState getState() 
  {
    return this.newState;
  }
}
