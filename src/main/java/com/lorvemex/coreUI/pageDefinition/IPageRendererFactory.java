package com.lorvemex.coreUI.pageDefinition;

/**
 * Supplies a page renderer instance; the context type is left open.
 */
public interface IPageRendererFactory {
  /**
   * @return An instance of a supported page renderer
   */
  IPageRenderer<?> getRenderer();
}
