/*
 * Canned action for process tests: each execute returns the same stored outcome and adds the same
 * stored output data to the output the process passes in. Constructors take an outcome name or
 * outcome object and use empty output data when none is given. withOutputDataItem adds entries
 * fluently, e.g. new SimpleActionResult("ok").withOutputDataItem("count", 3). Equality compares
 * the outcomes with equals and the output data by contents.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A simple action result - does nothing more than just return the
 * same outcome and output data each time it is executed.
 */
public class SimpleActionResult
    implements IUIAction, IActionResult
{
  private static final long   serialVersionUID = 1L;
  private IApplicationProcessOutcome           outcome;
  private IApplicationProcessData              outputData;

  public SimpleActionResult(String outcome)
  {
    // A plain outcome name gets a fresh, empty output data set.
    this(new ApplicationProcessOutcome(outcome), new ApplicationProcessData());
  }

  public SimpleActionResult(String outcome, IApplicationProcessData outputData)
  {
    this(new ApplicationProcessOutcome(outcome), outputData);
  }

  public SimpleActionResult(IApplicationProcessOutcome outcome, IApplicationProcessData outputData)
  {
    this.outcome    = outcome;
    this.outputData = outputData;
  }

  public SimpleActionResult(IApplicationProcessOutcome outcome)
  {
    this(outcome, new ApplicationProcessData());
  }

  public IApplicationProcessOutcome getOutcome()
  {
    return this.outcome;
  }

  public IApplicationProcessData getOutputData()
  {
    return this.outputData;
  }

  /**
   * Returns this so calls can be chained after a constructor.
   */
  public SimpleActionResult withOutputDataItem(IApplicationProcessDataType dataType, Object value)
      throws ApplicationProcessException
  {
    // Creates the data lazily, which only matters when a constructor was given null output data.
    if (this.outputData == null) this.outputData = new ApplicationProcessData();

    this.outputData.setData(dataType, value);

    return this;
  }

  public SimpleActionResult withOutputDataItem(String type, Object value)
      throws ApplicationProcessException
  {
    // The type takes its name from the caller and its class from the value at run time, so 3 gives
    // an Integer type; a null value throws NullPointerException here.
    IApplicationProcessDataType dataType = new ApplicationProcessDataType(type, value.getClass());

    return this.withOutputDataItem(dataType, value);
  }

  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException
  {
    // Copies the stored entries into the caller's output rather than replacing that object.
    outputData.addAll(this.getOutputData());

    return this.outcome;
  }

  public String toString()
  {
    return this.outcome + "," + this.outputData;
  }

  public int hashCode()
  {
    // Combines both parts, so outcome and output data must be non-null here, as in equals and
    // toString.
    return this.outcome.hashCode() ^ this.outputData.hashCode();
  }

  public boolean equals(Object obj)
  {
    if (obj == this) return true;
    if (!(obj instanceof SimpleActionResult)) return false;

    SimpleActionResult other = (SimpleActionResult)obj;

    if (!this.outcome.equals(other.outcome)) return false;
    // Output data counts as equal by contents through contentsEqual, not by identity.
    return this.outputData.contentsEqual(other.outputData);
  }
}
