/*
 * Prompt exposing an untyped List plus previous and next page navigation.
 */
package com.lorvemex.coreUI.prompts;

import java.util.List;

public interface ISelectionPrompt
    extends IPrompt
{
  List getList();

  void previousPage();

  void nextPage();

}
