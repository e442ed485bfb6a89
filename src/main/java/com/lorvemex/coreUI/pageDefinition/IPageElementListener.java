package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IUIEvent;

/**
 * Receives UI events for page elements. A true return means the event was handled.
 */
public interface IPageElementListener {
  /**
   * Processes event for specified element.
   *
   * @param event Event to be processed.
   * @return True if event was processed.
   */
  boolean processEvent(IPageElement element, IUIEvent event);

  /**
   * Processes event for specified element with specified processing function.
   *
   * @param event Event to be processed.
   * @param function Function to process event with.
   * @return True if event was processed.
   */
  boolean processEvent(IPageElement element, String function, IUIEvent event);
}
