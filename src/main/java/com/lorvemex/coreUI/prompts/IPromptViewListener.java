package com.lorvemex.coreUI.prompts;

/**
 * Told by a prompt view when any of its prompts changes status.
 */
public interface IPromptViewListener
{
  /****
   *
   * @Function  : promptShowing
   *
   * @Definition: Let the termianl know if the prompt.
   *
   * @Param     : prompt
   */
  void promptShowing( IPrompt prompt );

  /**
   * The prompt is being hidden but stays available.
   */
  void promptHiding( IPrompt prompt );

  /**
   * The prompt is moving into the background while another prompt opens.
   */
  void promptLeaving( IPrompt prompt );

  /**
   * The prompt is being destroyed. Do not keep a reference to it after this call.
   */
  void promptDestroying( IPrompt prompt );

}
