/*
 * Callback passed the timer that fired, so one listener can serve several timers.
 */
package com.lorvemex.coreUI.views;

public interface IViewTimerListener
{
  public void timerFired(ITimer iTimer);
}
