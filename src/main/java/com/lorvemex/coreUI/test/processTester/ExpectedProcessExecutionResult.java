/*
 * Holds the outcome, output data and process path that a test expects a process run to produce,
 * and is built through the nested Builder. The builder starts with a success outcome and an empty
 * data set, so a test only has to set what differs. Calling build copies the builder's collected
 * data items into the result's own data set.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

/**
 * Object representing the expected result of a process execution. This is used
 * to compare the actual path of a test process with the expected path.
 */
public class ExpectedProcessExecutionResult implements IExpectedProcessExecutionResult {
  
  private IApplicationProcessOutcome outcome;

  /**
   * Kept as a separate container from the builder's, so data items set on the builder after build
   * are not added to a result that was already built.
   */
  private IApplicationProcessData outputData = new ApplicationProcessData();

  private ProcessPath processPath;

  /**
   * Constructs a ExpectedProcessExecutionResult instance.
   * 
   * @throws ApplicationProcessException
   */
  private ExpectedProcessExecutionResult(Builder builder) throws ApplicationProcessException {
    outcome = builder.outcome;
    // Copies rather than shares the builder's data set; this is the call that makes the
    // constructor and build declare ApplicationProcessException.
    outputData.addAll(builder.outputData);
    processPath = builder.processPath;
  }
  
  @Override
  public IApplicationProcessOutcome getOutcome() {
    return outcome;
  }

  @Override
  public IApplicationProcessData getOutputData() {
    return outputData;
  }

  @Override
  public ProcessPath getProcessPath() {
    return processPath;
  }

  /**
   * Builder for {@link ExpectedProcessExecutionResult}
   */
  public static class Builder {
    /**
     * Defaults to success, so an expectation built without withOutcome expects a successful run.
     */
    private IApplicationProcessOutcome outcome = CoreUIOutcomes.SUCCESS_OUTCOME;
    private IApplicationProcessData outputData = new ApplicationProcessData();
    /**
     * Has no default, so the expected path stays null unless withProcessPath is called.
     */
    private ProcessPath processPath;
    
    public IExpectedProcessExecutionResult build() throws ApplicationProcessException {
      return new ExpectedProcessExecutionResult(this);
    }
    
    public Builder withOutcome(IApplicationProcessOutcome anOutcome) {
      outcome  = anOutcome;
      return this;
    }

    /**
     * Adds one typed item per call, so several calls build up the expected output set; it may
     * throw ApplicationProcessException from setData.
     */
    public Builder withOutputDataItem(IApplicationProcessDataType aDataType, Object aDataValue) throws ApplicationProcessException {
      outputData.setData(aDataType, aDataValue);
      return this;
    }

    public Builder withProcessPath(ProcessPath aProcessPath) {
      processPath  = aProcessPath;
      return this;
    }

  }

}
