package com.lorvemex.coreUI.states;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.processes.ErrorTypes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPrompt;

/**
 * A state that shows a prompt and controls whether the prompt stays open on the way to other
 * states.
 */
public interface IUIPromptState
    extends IUIState
{
  /**
   * The prompt this state shows.
   */
  IPrompt getPrompt();

  /**
   * When true, the prompt is not closed when the state is left.
   */
  boolean getKeepPromptOpen();

  /**
   * When true, the prompt closes once the next prompt opens, not when this state is left.
   */
  boolean getCloseOnNextPrompt();

  void setCloseOnNextPrompt(boolean closeOnNextPrompt);

  void setKeepPromptOpen(boolean keepPromptOpen);

  /**
   * Whether the prompt for this state may be looked up in the database by url.
   */
  boolean getAllowDatabasePromptLookup();

  /**
   * When true, the prompt of the previous state stays open while this one shows.
   */
  boolean getKeepPreviousPromptOpen();

  void setKeepPreviousPromptOpen(boolean keepPreviousPromptOpen);

  /****
   *
   * @Function  : destroyPrompt
   *
   * @Definition: Ask the prompt for this state to perform tidy up tasks and then destroy itself.
   *
   */
  void destroyPrompt();

  /**
   * Shows an error for an event. errorCode, messageBaseName and messageId name the error and its
   * message, which messageData fills in.
   */
  void displayEventError(IEvent event,
                         String errorStateID,
                         String defaultNextStateID,
                         ErrorTypes errorType,
                         String errorCode,
                         String messageBaseName,
                         String messageId,
                         String[] messageData,
                         Throwable e)
      throws UIProcessException;

  /****
   *
   * @Function  : getUserInterfaceTime
   *
   * @Definition: Get the time between when the prompt is first displayed and the prompt is closed.
   *
   * @Return    : long
   */
  long getUserInterfaceTime();

  /****
   *
   * @Function  : destroy
   *
   * @Definition: destroy this state and its prompt.
   *
   */
  void destroy();
}
