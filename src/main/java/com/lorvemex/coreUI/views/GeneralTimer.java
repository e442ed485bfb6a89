package com.lorvemex.coreUI.views;

import com.lorvemex.core.utilities.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A view timer.
 * 
 */
public class GeneralTimer extends TimerTask implements ITimer
{

  /**
   * The timer.
   */
  private Timer timer = null;

  /**
   * The single listener.
   */
  private IViewTimerListener oneListener = null;

  /**
   * The delay for the timer.
   */
  private int delay = 0;

  /**
   * The number of timers counter.
   */
  private static int numberOfTimers = 0;
  
  /**
   * The logger for this class
   */
  private static Logger logger = Logger.getLogger(GeneralTimer.class.getName());

  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.views.ITimer#addListener(com.lorvemex.coreUI.views.IViewTimerListener)
   */
  public void addListener(IViewTimerListener listener)
  {
    oneListener = listener;
  }

  /**
   * Clear the listener.
   */
  public void clearListeners()
  {
    oneListener = null;
  }

  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.views.ITimer#setDelay(int)
   */
  public void setDelay(int ms)
  {
    this.delay = ms;
  }

  /**
   * Start the timer.
   */
  public void start()
  {
    if (timer == null)
    {
      timer = new Timer();
      // A java.util.Timer cannot schedule the same TimerTask twice, so each start schedules a fresh
      // task; start on a running timer only logs.
      timer.schedule(newTask(), delay);
      GeneralTimer.numberOfTimers++;
      
      if(logger.isDebugEnabled())
        {
         System.out.println("GeneralTimer.start():Number of timers = " +
                            numberOfTimers);
        }
    }
    else
    {
      logger.log(300,"Start() called on a timer that already exists, number of timers = " + 
                        GeneralTimer.numberOfTimers);
      if(logger.isDebugEnabled())
      {
       System.out.println("GeneralTimer:Start() called on a timer that already exists, number of timers = " +
                          numberOfTimers);
      }
    }
  }

  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.views.ITimer#stop()
   */
  public void stop()
  {
    if (timer != null)
    {
      timer.cancel();
      timer = null;
      // The shared counter is not synchronized; concurrent starts and stops can make the logged
      // count drift.
      GeneralTimer.numberOfTimers--;
    }
  }
  
  /**
   * Reset the timer.
   */
  public void reset()
  {
    if (timer != null)
    {
      timer.cancel();
      // A cancelled Timer cannot schedule again, so a new Timer and a fresh task are used.
      timer = new Timer();
      timer.schedule(newTask(), delay);
    }
  }

  /**
   * Create a task that runs this timer once.
   */
  private TimerTask newTask()
  {
    return new TimerTask()
    {
      public void run()
      {
        GeneralTimer.this.run();
      }
    };
  }

  /* (non-Javadoc)
   * @see java.util.TimerTask#run()
   */
  public void run()
  {
    // Once stop has cleared the timer, a run that is already underway does not call the listener.
    if (timer != null)
    {
      if (oneListener != null)
      {
        oneListener.timerFired(this);
        if(logger.isDebugEnabled())
        {
         System.out.println("GeneralTimer:Timer Fired - " +
                           "number of timers = " +
                           numberOfTimers);
        }
      }
    }
  }
}
