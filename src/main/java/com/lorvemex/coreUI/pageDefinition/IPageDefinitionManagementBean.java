/*
 * Management bean given an IPrompt by init, with update and addFormData hooks.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IPrompt;

public interface IPageDefinitionManagementBean {
  void init(IPrompt prompt);

  void update();

  void addFormData();

  IPrompt getPrompt();
}
