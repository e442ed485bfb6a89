package com.lorvemex.coreUI.views;

/**
 * Timer driven by the view. It tells its listeners through IViewTimerListener.timerFired.
 */
public interface ITimer
{
  /**
   * Units of delay are up to the implementation. Set it before start for it to apply to the next
   * run.
   */
  public void setDelay(int delay);
  /*
   * Adds a new listener.
   * Note that a timer can have more than one listener.
   */
  public void addListener(IViewTimerListener iTimerListener);

  /*
   * Clears all listeners from the timer
   */
  public void clearListeners();

  /**
   * Starts the timer
   */
  public void start();

  /**
   * Stops the timer
   */
  public void stop();
  
  /**
   * Resets the timer
   */
  public void reset();
}
