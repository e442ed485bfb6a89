package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIMessageStateDef;

/**
 * This state handles messages, by displaying a messages in a breakpoint.
 */
public class UIBreakpointMessageState extends UIMessageState {
  private static final long serialVersionUID = 1L;

  /**
   * Identifies this state type; distinct from the log message state's id.
   */
  public static final String STATE_ID = "BreakpointMessage";

  private static Logger logger = Logger.getLogger(UIBreakpointMessageState.class
      .getName());

  /**
   * Constructor that allows no prompt to be used.
   */
  public UIBreakpointMessageState() {
    // Lets the state be entered without a prompt, since it only writes its message out.
    setAllowNoPrompt(true);
  }

  /**
   * Method override to write message to standard output stream and to a logger.
   *
   * @param oldState State moving from.
   * @param inputData Data for state.
   * @param link Linkage at end of state initialisation.
   * @return New link.
   *
   * @throws UIProcessException if unable to enter state.
   */
  @Override
  protected IUIProcessLink enteringState(IUIState oldState,
      IApplicationProcessData inputData, IUIProcessLink link)
      throws UIProcessException {
    // The base entry runs first so its returned link is kept and passed on unchanged after the
    // message is written.
    IUIProcessLink outputLink = super.enteringState(oldState, inputData, link);

    // A definition of any other type writes nothing; the message text is only read from a message
    // state definition.
    if (getDefinition() instanceof IUIMessageStateDef) {
      String message = ((IUIMessageStateDef) getDefinition()).getMessageText();
      System.out.println(message);
      // Logged at level 300, against 600 in the log message state, with the same text also written
      // to standard output.
      logger.log(300, message);
    }
    return outputLink;
  }

}
