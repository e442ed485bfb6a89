package com.lorvemex.coreUI.views;

/**
 * Interface implemented by the classes that provide the common areas of CoreUI with a simple per-view
 * service to raise an event (which should be queued in an Lorvemex specification compatible way) -  the
 * implementation will be responsible (probably by instantiating a ClientEventWrapper) to convert the UIRequestedViewEvent
 * into a RequestedViewEvent so that view listeners can see and act on the requested event.  
 *
 */
public interface IUIEventRunner {

  /**
   * The runnable is handed over to be queued, not run on the caller's thread, so the caller must
   * not rely on it having run when this returns.
   */
  public void raiseEvent(Runnable event);

}
