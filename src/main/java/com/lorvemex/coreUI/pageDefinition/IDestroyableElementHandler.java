/*
 * Receives a RenderedElement to destroy; that single method is the whole contract.
 */
package com.lorvemex.coreUI.pageDefinition;

public interface IDestroyableElementHandler
  {
  public void destroy(RenderedElement<?> element);
  }
