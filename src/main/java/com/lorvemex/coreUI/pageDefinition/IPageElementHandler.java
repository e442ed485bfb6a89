/*
 * Handler for page elements; canHandle tells whether it accepts a given element.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IPageElementHandler<E extends IPageElement, R extends IPageRenderer<C>, C extends IPageRendererContext> {
  boolean canHandle(IPageElement element);
}
