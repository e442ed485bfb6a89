/*
 * Expected result of a state for process tests, pairing one handled event with the state data
 * handed back. Equality compares the events with equals and the data by contents with
 * contentsEqual. hashCode, equals and toString all expect both parts to be non-null.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.UIHandledEvent;

/**
 * Only supports one event and nothing more than simple checks on events
 * called and process data when returning.
 *
 */
public class SimpleStateResult
  implements IStateResult
{
  private IUIHandledEvent         event;
  private IApplicationProcessData stateData;

  
  public SimpleStateResult(IUIHandledEvent event, IApplicationProcessData stateData)
  {
    this.event = event;
    this.stateData = stateData;
  }
  
  
  /**
   * Shortcut for the usual case: a named event with empty state data.
   */
  public SimpleStateResult(String eventName)
  {
    this.event = new UIHandledEvent(eventName);
    this.stateData = new ApplicationProcessData();
  }
  
  
  public IUIHandledEvent getEvent()
  {
    return this.event;
  }


  public IApplicationProcessData getStateData()
  {
    return this.stateData;
  }

  
  public String toString()
  {
    return this.event + "," + this.stateData;
  }

  
  public int hashCode()
  {
    // XOR of the two parts' hashes; both must be non-null.
    return this.event.hashCode() ^ this.stateData.hashCode();
  }

  
  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (!(obj instanceof SimpleStateResult)) return false;
    
    SimpleStateResult other = (SimpleStateResult)obj;
    
    if (!this.event.equals(other.event)) return false;
    // Data counts as equal by contents, so two separately built empty data sets match.
    return this.stateData.contentsEqual(other.stateData);
  }
}
