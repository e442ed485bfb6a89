/*
 * Builds a UIDataActionEvent named by the required event-name input, carries every other input
 * item into it, and publishes the event as the single output. The name is read through
 * UIActionFunctions.getRequiredDataItem. The inputs are then iterated and copied type by type onto
 * the event, skipping the name itself. The public constants pair the string names that the
 * annotations use with the data types that execute uses, so both refer to the same items.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.UIDataActionEvent;

import java.util.Iterator;

/**
 * <p>A built in action that creates a {@code UIDataActionEvent} from the input data.</p>
 */
@Inputs
(
  {
    @Input
    ( 
      name=UICreateDataActionEventAction.EVENT_NAME_DATA_NAME, 
      type=String.class, 
      required=true
    )
  }
)
@Outputs
(
  {
    @Output
    ( 
      name=UICreateDataActionEventAction.DATA_ACTION_EVENT_DATA_NAME, 
      type=UIDataActionEvent.class
    )
  }
)
@Outcomes( "Success")
public class UICreateDataActionEventAction implements IUIAction
{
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
    // The cast assumes the required item is a String, as the @Input declares; a value of another
    // type fails here with ClassCastException.
    String eventName
    =(String)UIActionFunctions.getRequiredDataItem
    (
      inputData, 
      EVENT_NAME_DATA_NAME
    );
    UIDataActionEvent event=new UIDataActionEvent( eventName);
    Iterator<IApplicationProcessDataType> iterator=inputData.iterator();
    while( iterator.hasNext())
    {
      IApplicationProcessDataType dataType=iterator.next();
      // Types are compared by equality with EVENT_NAME_DATA, so only the event-name entry is left
      // out; every other item is copied with whatever value getData returns for it.
      if( !dataType.equals( EVENT_NAME_DATA))
        event.setData( dataType, inputData.getData( dataType));
    }
    // Stored under DATA_ACTION_EVENT_DATA, whose name is the same one the @Output annotation
    // declares.
    outputData.setData( DATA_ACTION_EVENT_DATA, event);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  private static Logger logger=Logger.getLogger( UICreateDataActionEventAction.class.getName());

  private static final long serialVersionUID=1L;

  public static final String EVENT_NAME_DATA_NAME="lorvemex.coreUI.EventName";
  // Type key matching the name used in @Input; execute compares each input type against it to keep
  // the name out of the event data.
  public static final IApplicationProcessDataType EVENT_NAME_DATA
  =new ApplicationProcessDataType( EVENT_NAME_DATA_NAME, String.class.getName());

  public static final String DATA_ACTION_EVENT_DATA_NAME="lorvemex.coreUI.DataActionEvent";
  // Type key for the output event, pairing the @Output name with the UIDataActionEvent class name.
  public static final IApplicationProcessDataType DATA_ACTION_EVENT_DATA
  =new ApplicationProcessDataType( DATA_ACTION_EVENT_DATA_NAME, UIDataActionEvent.class.getName());

}
