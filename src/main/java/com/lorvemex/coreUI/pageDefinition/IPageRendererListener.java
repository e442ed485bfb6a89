/*
 * Registered through IPageRenderer.addListener; both callbacks receive the renderer, the UI event
 * and the action name.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IUIEvent;

public interface IPageRendererListener {
  void preActionPerformed(IPageRenderer<?> renderer, IUIEvent event, String actionName);

  void actionPerformed(IPageRenderer<?> renderer, IUIEvent event, String actionName);
}
