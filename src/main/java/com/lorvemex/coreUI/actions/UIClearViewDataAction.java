/*
 * Removes data items from either a named session's view data or the current view's process data,
 * then returns Success. execute first passes the input data to getDataFromInputData, then uses
 * getSessionName to pick the data set to clear. The data types removed are the outputs declared in
 * the action definition's metadata, not the action's inputs. A missing element is ignored and any
 * other removal failure is logged for that type, so one failure does not stop the remaining types
 * from being cleared.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(
  {
    @Input(
            name="lorvemex.coreUI.SessionName",
            type=String.class
          )
  }
)
@Outputs({})
@Outcomes("Success")
public class UIClearViewDataAction extends UIBaseViewDataAction
{
  private static final long serialVersionUID = 1L;

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public IApplicationProcessOutcome execute
  (
    IApplicationProcessData inputData, 
    IApplicationProcessData outputData
  )
  throws 
    UIProcessException,
    ApplicationProcessException
  {
    getDataFromInputData( inputData);
    IApplicationProcessData data=null;
    // A non-empty session name selects that session's view data; a null or empty name falls back
    // to the process data of the current view.
    if( StringUtils.notEmpty( getSessionName()))
    {
      data=getSessionViewData();
    }
    else
    {
      data=getProcess().getView().getProcessData();
    }
    IApplicationProcessDataType [] types=getDefinition().getMetaData().getOutputs();
    // If either the data set or the declared output types are null, nothing is cleared but the
    // action still returns Success.
    if( data!=null && types!=null)
    {
      for( IApplicationProcessDataType type : types)
      {
        // Each type is removed on its own; removing a type that is not present raises
        // NoApplicationDataElementException, which is ignored, so clearing an item that was never
        // set is not an error.
        try 
          { data.removeData( type); }
        catch( NoApplicationDataElementException e)
        {
          // Do nothing.
        }
        catch( ApplicationProcessException e)
        {
          // Other failures are logged at level 1000, naming the session when one is set, and the
          // loop carries on with the next type.
          if( StringUtils.notEmpty( getSessionName()))
          {
            logger.log( 
                        1000, 
                        "Failed to clear " + type.getName() 
                            + " from " + getSessionName() 
                            + " SessionViewData",
                        e 
                       );
          }
          else
          {
            logger.log( 1000, "Failed to clear " + type.getName() + " from view data", e);
          }
        }
      }
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  private static Logger logger=Logger.getLogger( UIClearViewDataAction.class.getName());
}
