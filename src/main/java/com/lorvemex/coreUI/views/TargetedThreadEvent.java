package com.lorvemex.coreUI.views;

/**
 * Implementation of ITargetedThreadEvent that has the constructor and targetted
 * threadId.
 */
public abstract class TargetedThreadEvent implements ITargetedThreadEvent
{
  private long originalThreadId;

  /**
   * Constructor
   * @param originalThreadId
   */
  protected TargetedThreadEvent(long originalThreadId)
  {
    this.originalThreadId = originalThreadId;
  }

  /**
   * Returns the thread id given at construction; the event is meant to run on that thread.
   */
  public long getTargetThreadId()
  {
    return originalThreadId;
  }

  public abstract void run();
}
