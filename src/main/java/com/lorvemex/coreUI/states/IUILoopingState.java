/*
 * UI state that additionally exposes one process link through getLoopingLink.
 */
package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.processes.IUIProcessLink;

public interface IUILoopingState
    extends IUIState
{
  IUIProcessLink getLoopingLink();

}
