package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.events.IEvent;

/**
 * An event raised by the user interface. It can be targeted at one view or broadcast to all of
 * them.
 */
public interface IUIEvent
    extends IEvent
{
  /****
   *
   * @Function  : getAllViews
   *
   * @Definition: An event with all views set true will be passed to event listeners by the View.
   *
   * @Return    : boolean
   */
  boolean getAllViews();

  /****
   *
   * @Function  : setAllViews
   *
   * @Definition: An event with all views set will be passed to event listeners by the View.
   *              the IUIState instances can choose to act on these events according to their implementation or not.
   *              For user interface events this should not be used, but for broadcast messages, system shutdown, etc it is appropriate.
   *              To be a bit more checkable it must be set true before it is passed to the view.
   *
   */
  void setAllViews(boolean allViews);

}
