package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * Object representing the result of a process execution. This is recorded as the
 * test process executes, so that it is possible to compare the actual path of
 * the process with the expected path.
 */
public class ActualProcessExecutionResult implements IActualProcessExecutionResult {
  
  private final IApplicationProcessOutcome outcome;

  private final IApplicationProcessData outputData;

  private final ProcessPath processPath;

  /**
   * Constructs a ActualProcessExecutionResult instance.
   */
  private ActualProcessExecutionResult(Builder builder) {
    // Fields are copied once from the builder; later builder changes do not reach a built result.
    outcome = builder.outcome;
    outputData = builder.outputData;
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
   * Builder for {@link ActualProcessExecutionResult}
   */
  public static class Builder {
    /**
     * Any field left unset is null in the built result.
     */
    private IApplicationProcessOutcome outcome;
    private IApplicationProcessData outputData;
    private ProcessPath processPath;

    /**
     * Each call returns a new result from the current builder values, so one builder can produce
     * several results.
     */
    public IActualProcessExecutionResult build() {
      return new ActualProcessExecutionResult(this);
    }
    
    public Builder withOutcome(IApplicationProcessOutcome anOutcome) {
      outcome  = anOutcome;
      return this;
    }

    public Builder withOutputData(IApplicationProcessData someOutputData) {
      outputData  = someOutputData;
      return this;
    }

    public Builder withProcessPath(ProcessPath aProcessPath) {
      processPath  = aProcessPath;
      return this;
    }

  }

}
