package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IPromptRenderer;

/**
 * Renderer that draws a page definition within a typed context. Listeners are told about actions
 * as they happen.
 */
public interface IPageRenderer<C extends IPageRendererContext> extends IPromptRenderer {
  /**
   * @param pageDefinition Draw elements and attach styles and formatters.
   */
  void drawPage(IPageDefinition pageDefinition) throws RendererException;

  /**
   * Re-applies current state to an already drawn page, so drawPage must run first.
   */
  void updatePage();

  /**
   * Validates the whole page and returns true when it passes.
   */
  boolean validatePage();

  /**
   * Used to set the context used by the renderer.
   *
   * @param promptRendererContext The context being used by the renderer.
   */
  void setContext(C promptRendererContext);

  /**
   * Used to get the context used by the renderer.
   *
   * @return The context being used by the renderer.
   */
  C getContext();

  /**
   * Registers a listener that is called before and after actions are performed.
   */
  void addListener(IPageRendererListener listener);

  /**
   * Unregisters a listener.
   */
  void removeListener(IPageRendererListener listener);

}
