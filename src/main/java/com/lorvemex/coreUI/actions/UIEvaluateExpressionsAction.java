/*
 * Evaluates a list of named expressions and stores each result as a typed item in an
 * execute-process input data set, which it then outputs. The data set is the one passed in under
 * ExecuteProcessInputData when present, otherwise a new empty one, so results accumulate onto
 * existing inputs. A single ElementExpressionEvaluator evaluates every expression. The outcome is
 * Success, or NoData when no expressions item is supplied.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.pageDefinition.ElementExpressionEvaluator;
import com.lorvemex.coreUI.pageDefinition.RendererException;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs
(
  {
    @Input
    (
      name="lorvemex.coreUI.ApplicationProcessDataExpressions",
      type=IApplicationProcessDataExpression[].class,
      required=true
    ),
    @Input
    (
      name="lorvemex.coreUI.ExecuteProcessInputData",
      type=IApplicationProcessData.class
    )
  }
)

@Outputs
(
  {
    @Output
    (
      name="lorvemex.coreUI.ExecuteProcessInputData",
      type=IApplicationProcessData.class
    )
  }
)

@Outcomes
(
  {
    "Success",
    "NoData"
  }
)
public class UIEvaluateExpressionsAction implements IUIAction
{

  private static final long serialVersionUID = 1L;

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public 
  IApplicationProcessOutcome
  //=================================
  execute
  //=========
  (
    IApplicationProcessData inputData,
    IApplicationProcessData outputData
  )
  throws 
    UIProcessException,
    ApplicationProcessException
  { 
    IApplicationProcessDataExpression [] applicationProcessDataExpressions=null;
    // A missing or null expressions item yields NoData, and nothing is written to outputData.
    if
    (
      inputData.containsNotNullData( CoreUIDataTypes.APPLICATION_PROCESS_DATA_EXPRESSIONS_DATA)
    )
    {
      applicationProcessDataExpressions
      =(IApplicationProcessDataExpression[])
      (
        inputData.getData( CoreUIDataTypes.APPLICATION_PROCESS_DATA_EXPRESSIONS_DATA)
      );
      // When a data set is passed in, the results are added to that same object, and it is the
      // object returned as the output.
      IApplicationProcessData applicationProcessData=null;
      if
      (
        inputData.containsNotNullData( CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA)
      )
        applicationProcessData=(IApplicationProcessData)
        (
          inputData.getData( CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA)
        );
      else
        applicationProcessData=new ApplicationProcessData();
      
      ElementExpressionEvaluator evaluator=new ElementExpressionEvaluator();
      
      String expression=null;
      // Each expression's name and Java interface name form the data type of its result; for
      // example, expressions A and B give items A and B. An empty array still returns Success with
      // the data set unchanged.
      for( IApplicationProcessDataExpression expr : applicationProcessDataExpressions)
      {
        expression=expr.getExpression();
        // A RendererException from any expression aborts the loop as a UIProcessException; items
        // set before it stay in the data set, but nothing is output.
        try
        {
          Object data=evaluator.evaluateVariableOrExpression( expression);
          applicationProcessData.setData
          (
            new ApplicationProcessDataType( expr.getName(), expr.getJavaInterfaceName()),
            data
          );
        } 
        catch( RendererException e)
        { throw new UIProcessException( e);}
      }
      // Stored under the same type it was read from, so a later action sees the earlier input data
      // plus the evaluated items.
      outputData.setData( CoreUIDataTypes.EXECUTE_PROCESS_INPUT_DATA_DATA, applicationProcessData);
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    else
      return CoreUIOutcomes.NO_DATA_OUTCOME;
  }
  
}
