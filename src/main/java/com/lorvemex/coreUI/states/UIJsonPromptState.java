package com.lorvemex.coreUI.states;

/**
 * A prompt state that has JSON input.
 */
public class UIJsonPromptState extends UIPromptState {

  /**
   * Adds no behaviour; it only gives a distinct state type.
   */
  private static final long serialVersionUID = 1L;

}
