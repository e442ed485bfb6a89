/*
 * Prompt contract that adds one blocking-style call, waitForPrompt, to IPrompt.
 */
package com.lorvemex.coreUI.prompts;

public interface IDummyPrompt
    extends IPrompt
{
  void waitForPrompt();

}
