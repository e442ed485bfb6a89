package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIMessageStateDef;

/**
 * This state handles messages, by simply logging the message with a logger.
 */
public class UILogMessageState extends UIMessageState {

  private static final long serialVersionUID = 1L;

  /**
   * Identifies this state type; distinct from the breakpoint message state's id.
   */
  public static final String STATE_ID = "LogMessage";

  private static Logger logger = Logger.getLogger(UILogMessageState.class
      .getName());

  /**
   * Constructor that allows no prompt to be used.
   */
  public UILogMessageState() {
    // Lets the state be entered without a prompt, since it only logs its message.
    setAllowNoPrompt(true);
  }

  /**
   * Method override to write message to standard output stream and to a logger.
   *
   * @param oldState State being moved from.
   * @param inputData Data for this state.
   * @param link Linkage at end of state initialisation.
   * @return IUIProcessLink New link.
   *
   * @throws UIProcessException if unable to enter state.
   */
  @Override
  protected IUIProcessLink enteringState(IUIState oldState,
      IApplicationProcessData inputData, IUIProcessLink link)
      throws UIProcessException {
    // The base entry runs first so its link is returned unchanged whatever the message step does.
    IUIProcessLink outputLink = super.enteringState(oldState, inputData, link);

    if (getDefinition() instanceof IUIMessageStateDef) {
      String message = ((IUIMessageStateDef) getDefinition()).getMessageText();
      System.out.println(message);
      // Level 600, against 300 in the breakpoint state; the text also goes to standard output.
      logger.log(600, message);
    }
    return outputLink;
  }

}
