package com.lorvemex.coreUI.states;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.views.IView;

/**
 * A view prompt state that can handle completion event views.
 */
public class UIViewPromptState extends UIPromptState {
  private static final long serialVersionUID = 1L;

  /**
   * Handle action events produced by views.
   *
   * @param view View which has been created.
   * @param event Events emitted from view.
   *
   * @see com.lorvemex.coreUI.processes.IUIHandledViewListener#viewEvent
   *      (com.lorvemex.coreUI.views.IView, com.lorvemex.core.events.IEvent)
   */
  @Override
  public void viewEvent(IView view, IEvent event) {
    // Events are ignored while in a breakpoint or after the state has been left.
    if (!getInBreakpoint() && getInState()) {
      if (getListeningToViewEvents()) {
        if (event instanceof UIActionEvent) {
          // Action events are passed on under the event data prefix instead of to the base
          // handler; all other events go to the base.
          fireViewEvent(CoreUIDataTypes.EVENT_DATA_PREFIX.getName(), event);
        } else {
          super.viewEvent(view, event);  
        }
      }
    }
  }

  
}
