/*
 * Ends the running UI process, then either returns control and results to the process that called
 * it or starts a configured default process. execute first maps every input except the outcome
 * name into the process and state through the state's output mappings for this action. It then
 * exits the state, decides the outcome and calls end. If the process was entered by a call and the
 * calling process, state and action are all known, it records the outcome and outputs, has the
 * process runner return to the caller, and copies the outputs into the caller's process and state
 * through the caller's action mappings. The chosen outcome is kept in a field for
 * getProcessOutcome.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.DelayedResolutionAppProcessData;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IActionDataMappings;
import com.lorvemex.coreUI.processes.definitions.IUIEndProcessActionDef;
import com.lorvemex.coreUI.states.IUIState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <p>A built in action that terminates the current process and, if it was called from another
 * process, transfers control back to the calling process. Otherwise a default process may be
 * started if one is defined.</p> 
 * <p>The action makes the following data mappings:</p>
 * <dl>
 * <dt>Inputs</dt>
 * <dd>All inputs of the action apart from the outcome name data type are mapped to the process
 *  and state data using the output mappings of the action.</dd>
 *  <dt>Outputs</dt>
 *   <dd>The outputs of the action are not mapped to any other data types.</dd>
 * </dl>
 */
@Inputs({})
@Outputs({})
@Outcomes({})
public class UIEndProcessAction extends UIBuiltInAction implements IUIEndProcessAction
{
  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome getProcessOutcome()
  { return processOutcome;}

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public 
  IApplicationProcessOutcome
  //===================================================
    execute
  //=======
  (
    IApplicationProcessData inputData, 
    IApplicationProcessData outputData
  )
  throws
    UIProcessException,
    ApplicationProcessException
  {
    // The debug trace goes to a logger named after the process ID, not to the class logger.
    if( logger.isDebugEnabled())
    {
      String processID=UIProcess.convertToLoggerName( getProcess().getProcessID());
      Logger processLogger=Logger.getLogger( processID);
      processLogger.log
      (
        300, 
        "Ending State:" + getState().getStateID() + " Action:" + getDefinition().getActionID()
      );
    }
    
    // Both data sets and the definition are required; a null raises NullPointerException with a
    // message.
    if( inputData==null || outputData==null)
      throw new NullPointerException( "Input and output data cannot be null.");
    if( getDefinition()==null)
      throw new NullPointerException( "UI End Action definition not set.");
    
    // The caller details and the state's exception are read before the process is ended and are
    // used only afterwards, in the second try block.
    IUIProcess originalProcess=getProcess().getCallingProcess();
    IUIProcess.CallType callType=getProcess().getCallType();
    IUIState originalState=getProcess().getCallingState();
    IUIBuiltInAction originalAction=getProcess().getCallingAction();
    Throwable processException=getState().getStateException();
    
    // Stays empty when there is no calling process; it is used only in log messages.
    String originalProcessId="";
    String defaultProcessId=null;
    if( originalProcess!=null) originalProcessId=originalProcess.getProcessID();
    
    // A repeated end is only logged; execution continues and the process is ended again.
    if( getProcess().getEnded())
      // Log an error if end already called.
      logger.log
      (
        1000,
        "Process '" + getProcess().getProcessID() 
        + "' is already ended. State='" + getState().getStateID() + "' Action='" + getDefinition().getActionID() 
        + "' This should not happen. Original process Id='" + originalProcessId + "'"
      );   
    
    try
    {
      // The outcome name tells this action which outcome to return and is not process data, so it
      // is filtered out before mapping.
      if( inputData.containsAnyData())
      {
        List<IApplicationProcessDataType> types=new ArrayList<IApplicationProcessDataType>();
        for( IApplicationProcessDataType type : inputData)
          if( type.equals( CoreUIDataTypes.OUTCOME_NAME_DATA))
            continue;
          else
            types.add( type);
        // Example: inputs {OutcomeName, X} leave types = [X], so only X is mapped; inputs holding
        // only OutcomeName skip the mapping step entirely.
        if( types.size()>0)
        {
          // Mappings are looked up on the current state's definition by this action's ID; when
          // none are defined, null mappings are passed on.
          IActionDataMappings actionMappings
          =getState().getDefinition().getActionOutputMappings( getDefinition().getActionID());
          IApplicationProcessDataMappings processMappings=null;
          IApplicationProcessDataMappings stateMappings=null;
          if( actionMappings!=null)
          {
            processMappings=actionMappings.getProcessMappings();
            stateMappings=actionMappings.getStateMappings();
          }
          IApplicationProcessDataType [] typesArray=types.toArray( new IApplicationProcessDataType[ types.size()]);
          getProcess().setData( inputData, typesArray, processMappings);
          getState().setStateData( inputData, typesArray, stateMappings);
        }
      }
      
      // The state is exited before the outcome is chosen and before end is called.
      getProcess().exitState( getState());
      // Outcome precedence: a non-null outcome name in the inputs wins, then a non-empty process
      // outcome from the definition, otherwise Success.
      processOutcome=CoreUIOutcomes.SUCCESS_OUTCOME;
      if( inputData.containsNotNullData( CoreUIDataTypes.OUTCOME_NAME_DATA))
      {
        String outcome=(String)inputData.getData( CoreUIDataTypes.OUTCOME_NAME_DATA);
        processOutcome=new ApplicationProcessOutcome( outcome);
      }
      else if
      (
        getDefinition() instanceof IUIEndProcessActionDef
        && 
        !StringUtils.isEmpty( ((IUIEndProcessActionDef)getDefinition()).getProcessOutcome())
      )
      {
        processOutcome
        =new ApplicationProcessOutcome( ((IUIEndProcessActionDef)getDefinition()).getProcessOutcome());
      }
      // The default process ID is read only when the definition also has a non-empty process
      // outcome; otherwise defaultProcessId stays null and no default process is started.
      if
      (
        getDefinition() instanceof IUIEndProcessActionDef 
        && 
        !StringUtils.isEmpty( ((IUIEndProcessActionDef)getDefinition()).getProcessOutcome())
      )
      {
        defaultProcessId=((IUIEndProcessActionDef)getDefinition()).getDefaultProcessId();
      }
      getProcess().end( processOutcome);
    }
    catch( UIProcessException e)
    {
      logger.log
      (
        1000,
        "Could not end process with ID:" + getProcess().getProcessID()
        + " Original process ID:" + originalProcessId,
        e
      );
      // If the process cannot be ended, the state is re-entered and the exception is rethrown, so
      // no caller is resumed and no default process starts.
      getState().reenterState();
      throw e;
    }

    try
    { 
      // Returning to the caller needs a CALL_PROCESS call type and all three caller references;
      // anything else falls through to the default-process check.
      if
      (
        callType==IUIProcess.CallType.CALL_PROCESS
        && 
        originalProcess!=null 
        && 
        originalState!=null 
        && 
        originalAction!=null
      )
      {
        // A mutable copy of the process's declared outputs, to which the outcome type, and
        // possibly the execute-output holder, are appended.
        List<IApplicationProcessDataType> processOutputs
        =new ArrayList<IApplicationProcessDataType>( Arrays.asList( getProcess().getProcessMetaData().getOutputs()));
        // The outcome is stored in the process state data so that it travels back to the caller
        // with the other outputs.
        getProcess().getProcessStateData().setData( CoreUIDataTypes.PROCESS_OUTCOME_DATA, processOutcome);
        processOutputs.add( CoreUIDataTypes.PROCESS_OUTCOME_DATA);
        // When no ExecuteProcessOutputData is set yet, a holder is built that resolves the
        // declared outputs from the process state data; its own type is excluded from the allowed
        // types so the holder does not contain itself.
        if
        (
          !getProcess().getProcessStateData().containsNotNullData( "lorvemex.coreUI.ExecuteProcessOutputData")
        )
        {
          DelayedResolutionAppProcessData executeOutputData=new DelayedResolutionAppProcessData();
          IApplicationProcessDataType [] outputTypes=getProcess().getProcessMetaData().getOutputs();
          Collection<IApplicationProcessDataType> allowedTypes=new ArrayList<IApplicationProcessDataType>();
          for( IApplicationProcessDataType allowedType : outputTypes)
          {
            if
            (
              !CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA.equals( allowedType)
            )
              allowedTypes.add( allowedType);
          }
          executeOutputData.setAllowedTypes
          (
            allowedTypes.toArray( new IApplicationProcessDataType[ 0])
          );
          executeOutputData.setStateData( getProcess().getProcessStateData(), null);
          executeOutputData.setProcessData( getProcess().getProcessStateData(), null);
          getProcess().getProcessStateData().setData
          ( 
            CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA, 
            executeOutputData
          );
          processOutputs.add( CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA);
        }
        
        // The runner switches back to the caller before any outputs are copied.
        getProcess().getView().getProcessRunner().returnToProcess
        (
          originalProcess, 
          originalState, 
          originalAction.getAction(),
          getProcess()
        );
        IActionDataMappings actionMappings=null;
        // The caller's mappings come from the calling state's definition, keyed by the calling
        // action's ID; if either definition is missing, null mappings are used.
        if( originalState.getDefinition()!=null && originalAction.getDefinition()!=null)
        {
          actionMappings=originalState.getDefinition().getActionOutputMappings
          ( 
            originalAction.getDefinition().getActionID()
          );
        }
        IApplicationProcessDataMappings processMappings=null;
        IApplicationProcessDataMappings stateMappings=null;
        if( actionMappings!=null)
        {
          processMappings=actionMappings.getProcessMappings();
          stateMappings=actionMappings.getStateMappings();
        }
        notifyCalledProcessEnd( originalProcess, getProcess(), processOutputs);
        // The same list of outputs is copied into the calling process's data and into the calling
        // state's data, each through its own mappings.
        originalProcess.setData
        (
          getProcess().getProcessStateData(), 
          processOutputs.toArray( new IApplicationProcessDataType [0]), 
          processMappings
        );
          
        originalState.setStateData
        ( 
          getProcess().getProcessStateData(), 
          processOutputs.toArray( new IApplicationProcessDataType [0]),  
          stateMappings
        );
        // Passes on any exception held by the ended state, which may be null.
        originalState.setStateException( processException);
        try
        {
            // A failure to record the outcome as the caller's current outcome is ignored, and the
            // return below still happens.
            originalState.getStateData().setData
            ( 
              UIBuiltInAction.CURRENT_OUTCOME_DATA,
              processOutcome
            );
        }
        catch( ApplicationProcessException e2) {}
        
        // Return the fact that end process was called so that no further actions are executed in the state.
        return CoreUIOutcomes.END_CALLED_PROCESS_OUTCOME;
      }
      else if( !StringUtils.isEmpty( defaultProcessId))
      {
        // Without a caller, a non-empty default process ID starts that process in the same window,
        // receiving this action's input data.
        getProcess().getView().getProcessRunner().startProcess
        ( 
          defaultProcessId,
          inputData,
          getProcess().getWindowId()
        );
      }
    }
    catch( UIProcessException e)
    {
      // Errors raised after the process has ended are logged; when there is a caller, its last
      // state is re-entered and the error is passed to that state's critical exception handler
      // instead of being thrown.
      logger.log
      (
        1000,
        "Could not end process with ID:" + getProcess().getProcessID()
        + " Original process ID:" + originalProcessId,
        e
      );
      // Without a calling process there is no state to recover, so the error is passed on.
      if( originalProcess==null)
        throw e;
      // A failure to re-enter is only logged, so handleCriticalException still runs.
      try 
        { originalProcess.lastStateEntered().reenterStateAfterError();}
      catch( Throwable t)
      {
        logger.log
        (
          1000,
          "Could not reenter calling state in process"
          + " " + originalProcess.getProcessID() 
          + "to handle exception when ending process with ID:"
          + " " + getProcess().getProcessID()
          + " Original process ID:" + originalProcessId,
          t
        ); 
      }
      originalProcess.lastStateEntered().handleCriticalException( e); 
    }

    // Reached when no caller was resumed: after a default process starts, when there is no default
    // process, or after an error has been handled.
    return CoreUIOutcomes.NULL_OUTCOME;
  }

  /**
   * 
   * {@inheritDoc}
   * <p>The action has no outcomes.</p>
   */
  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes()
  { return new IApplicationProcessOutcome[] { };}

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected IApplicationProcessDataType [] getInputTypes(){ return NO_INPUTS;}

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  protected IApplicationProcessDataType [] getOutputTypes(){ return NO_OUTPUTS;}
  
  private static Logger logger=Logger.getLogger( UIEndProcessAction.class.getName());
  
  /**
   * <p>A method called when a called process is ended, before its outputs are passed back.</p>
   * <p>The method does nothing.</p>
   * @param originalProcess the original process, which started the ended one.
   * @param calledProcess the called process being ended.
   * @param processOutputs the outputs of the called process being ended.
   */
  private void notifyCalledProcessEnd
  (
    IUIProcess originalProcess, 
    IUIProcess calledProcess, 
    List<IApplicationProcessDataType> processOutputs
  )
  {}

  private static final long serialVersionUID = 1L;
  
  // Starts as Success and is replaced each time execute chooses an outcome; read through
  // getProcessOutcome.
  private IApplicationProcessOutcome processOutcome=CoreUIOutcomes.SUCCESS_OUTCOME;
}
