package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.events.IEventProcessor;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

/**
 * A prompt shown to the user by a view on behalf of a state. It also processes events, and its
 * status follows its PromptStatus values through the lifecycle.
 */
public interface IPrompt
    extends IEventProcessor
{
  /**
   * Lifecycle of a prompt. LEFT marks a prompt that is still open in the background while another
   * prompt opens; DESTROYED marks a prompt that is closed and cleaned up.
   */
  public enum PromptStatus
  {
    NOT_INITIALISED,
    SHOWN,
    HIDDEN,
    LEFT,
    DESTROYED,
    DISABLED
  }

  /**
   * How the prompt is hosted: inside a panel, in its own frame, or as a dialog. The modal kinds
   * block input to other windows, and OS_MODAL_DIALOG is modal at operating system level.
   */
  public enum DialogType
  {
    PANEL,
    FRAME,
    DIALOG,
    MODAL_DIALOG,
    OS_MODAL_DIALOG
  }

  /**
   * Current lifecycle status. getOutputData must move it to LEFT when the prompt is not yet fully
   * closed.
   */
  PromptStatus getPromptStatus();

  /**
   * Identifies this prompt instance, as distinct from the window id it was opened with.
   */
  String getInstanceId();

  /****
   *
   * @Function  : getWindowId
   *
   * @Definition: Get the id to be used to open this window
   *
   * @Return    : String
   */
  String getWindowId();

  /****
   *
   * @Function  : setWindowId
   *
   * @Definition: Set the id to be used to open this window
   *
   * @Param     : windowId
   */
  void setWindowId(String windowId);

  /***
   *
   * @Function  : setOriginalThreadId
   *
   * @Definition: Set the id of the thread that was used to initialise this view component.
   *
   * @Param     : originalThreadId
   */
  void setOriginalThreadId(long originalThreadId);

  /***
   *
   * @Function   : getOriginalThreadId
   *
   * @Definition : Get the id of the thread that was used to initialise this view component.
   *
   * @Return     : long
   */
  long getOriginalThreadId();

  /****
   *
   * @Function  : initialise
   *
   * @Definition: Initialise the prompt
   *
   */
  void initialise()
      throws ViewException;

  /****
   *
   * @Function  : setPromptMapping
   *
   * @Definition: Set the prompt mapping that backs this prompt
   *
   * @Param     : promptMapping :
   */
  void setPromptMapping(IPromptMapping promptMapping)
      throws ViewException;

  /****
   *
   * @Function  : getPromptMapping
   *
   * @Definition: Get the prompt mapping that backs this prompt.
   *              The mapping does not need to be set until the prompt is displayed.
   *
   * @Return    : IPromptMapping
   */
  IPromptMapping getPromptMapping();

  /****
   *
   * @Function  : setView
   *
   * @Definition: Set the view to be used to draw the prompt
   *
   * @Param     : view
   */
  void setView(IPromptView view)
      throws ViewException;

  /****
   *
   * @Function  : getView
   *
   * @Definition: Get the view that will draw the prompt
   *
   * @Return    : IPromptView
   */
  IPromptView getView();

  /****
   *
   * @Function  : getState
   *
   * @Definition: Get the state that is to be used to open the prompt
   *
   * @Return    : IUIState
   */
  IUIState getState();

  /****
   *
   * @Function  : setState
   *
   * @Definition: Set the state that is to be used to open the prompt.
   *              This also sets the view
   *
   * @Param     : state
   */
  void setState(IUIState state);

  /**
   * Sets the title shown with the prompt.
   */
  void setTitle(String title);

  String getTitle();

  /****
   *
   * @Function  : showPrompt
   *
   * @Definition: Show this prompt.
   *
   */
  public void showPrompt()
      throws ViewException;

  /****
   *
   * @Function  : hidePrompt
   *
   * @Definition: The prompt should hide itself from the user.
   *
   */
  void hidePrompt();

  /****
   *
   * @Function  : leavePrompt
   *
   * @Definition: Ask the prompt to leave itself. The prompt is leaving because it is in the background
   *              and another prompt is opening.
   *
   */
  void leavePrompt();

  /**
   * Ends the prompt's lifecycle. Per PromptStatus, the status is DESTROYED afterwards.
   */
  void destroyPrompt();

  /****
   *
   * @Function  : getVisible
   *
   * @Definition: Are we displaying this prompt currently
   *
   * @Return    : boolean
   */
  boolean getVisible();

  /**
   * Registers a listener that is told about events this prompt sends and finishes processing.
   */
  void addPromptListener(IPromptListener promptListener);

  /**
   * Returns whether the listener was registered and has now been removed.
   */
  boolean removePromptListener(IPromptListener promptListener);

  /****
   *
   * @Function  : setInputData
   *
   * @Definition: Set the data to be used to populate this prompt that was sent as input data by the state.
   *              It should be used by the prompt but not changed, the prompt can get it and hold it locally as a copy.
   *
   * @Param     : inputData
   */
  void setInputData(IApplicationProcessData inputData)
      throws ViewException;

  /****
   *
   * @Function  : getInputData
   *
   * @Definition: Get the data to be used to populate this prompt.
   *              It should be used by the prompt but not changed, the prompt can get it and hold it locally as a copy.
   *
   * @Return    : IApplicationProcessData
   */
  IApplicationProcessData getInputData()
      throws ViewException;

  /****
   *
   * @Function  : getOutputData
   *
   * @Definition: Start the process of getting the data that the prompt has produced. Generally this is
   *              called by the state that invoked the prompt after the prompt has closed but
   *              before the state has transmitted the data. This allows the prompt to perform cleanup tasks. If the
   *              prompt is not completely closed by the time this has been called it must immediately
   *              change the PromptStatus to LEFT and start the process of cleaning up to ensure that it
   *              can be completed closed within the next two statements.
   *
   *              The state will immediately after this (or very shortly after). Try to aim for sub 20ms processing time.
   *
   * @Return    : IApplicationProcessData
   */
  IApplicationProcessData getOutputData()
      throws ViewException;

  /**
   * Sets the prompt that owns this one, so a child prompt can be tied to its parent.
   */
  void setOwningPrompt(IPrompt owningPrompt);

  /**
   * The prompt that owns this one, as set by setOwningPrompt.
   */
  IPrompt getOwningPrompt();

  /****
   *
   * @Function  : getUrl
   *
   * @Definition: Get the url of the jsp page to be rendered for this prompt.
   *
   * @Return    : String
   */
  String getUrl();

  /****
   *
   * @Function  : setUrl
   *
   * @Definition: Set the url of the jsp page to be rendered for this prompt
   *
   * @Param     : url
   */
  void setUrl(String url);

  /****
   *
   * @Function  : getTimeout
   *
   * @Definition: Get the time (in seconds) after which a timeout event is to be sent to the view to be routed to all
   *              relevant states.
   *
   * @Return    : int
   */
  int getTimeout();

  /****
   *
   * @Function  : setTimeout
   *
   * @Definition: Set the time (in seconds) after which a timeout event is to be sent to the view to be routed to all
   *              relevant states.
   *
   *              A timeout of 0 seconds means that no timeout will be set at all.
   *              A timeout of -1 second means that the timeout is going to be ignored or reset.
   *              A timeout of 1 second is the shortest timeout permitted.
   *
   * @Param     : timeout
   */
  void setTimeout(int timeout);

  /**
   * Restarts the countdown set by setTimeout. With a timeout of 0 there is no timer to restart.
   */
  void resetTimeoutTimer();

  /**
   * Whether this prompt blocks input to other windows until it closes.
   */
  boolean isModal();

  /**
   * Whether the prompt is currently unable to take user input.
   */
  boolean isBlocked();

  /****
   *
   * @Function  : getPromptListeners
   *
   * @Definition: Get a list of the listeners for this prompt
   *
   * @Return    : IPromptListener[]
   */
  IPromptListener[] getPromptListeners();

}
