/*
 * Aborts the processes with prompts that were started by the current process, then returns
 * Success. It acts only when the current process's view is an IPromptView; with any other view it
 * changes nothing and still reports success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * <p>An action that ends all processes with prompts that were started by the current process.</p>
 */
@Inputs({})
@Outputs({})
@Outcomes("Success")
public class UIEndSubProcesses extends UIBuiltInAction implements IUIAction
{
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData)
    throws UIProcessException, ApplicationProcessException
  {
    IUIProcess currentProcess=getProcess();
    IProcessView view=currentProcess.getView();
    if( view instanceof IPromptView)
    {
      // Each process listed as having a prompt is checked with getWasStartedBy against the current
      // process; processes started by it are ended with the Aborted outcome and the others are
      // left running.
      IUIProcess processes[]=((IPromptView) view).getProcessesWithPrompts();
      for( IUIProcess process : processes)
      {
        if( process.getWasStartedBy( currentProcess))
        {
          // An exception from end propagates and stops the loop, so later processes in the array
          // are not ended.
          process.end( CoreUIOutcomes.ABORTED_OUTCOME);
        }
      }
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  private static final long serialVersionUID = 1L;
}
