/*
 * Builds a text for the control service's current activity from the action's inputs and hands it
 * to the service. execute reads the service and four optional inputs, and picks either a localised
 * resource message or the plain Message input. It evaluates the chosen text with an expression
 * evaluator that holds all the input data and a data formatter, then calls setCurrentActivity. A
 * failure in that last call is logged rather than thrown, so the action still returns Success;
 * only a missing service produces a MissingData exception.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;

import java.util.Locale;

/**
 * 
 * <p>Action to set the current activity on the control service.</p>
 * 
 * <p>
 *  The current activity is a free text input to describe the current activity of the service. The "MessageBasename", "MessageId" and "MessageLocale" data inputs can be used to load a localised message to display. If using message resource keys, both MessageBasename and MessageId are required to retrieve the message. Otherwise the "Message" data input value will be used.
 * </p>
 * 
 * <p>
 *  The message is evaluated against the data inputs of the action, so dynamic data can be injected into it.
 * </p>
 */
@Inputs( {
  @Input(name = "lorvemex.coreUI.ControlService", type = IControlService.class, required = true),
  @Input(name = "lorvemex.coreUI.Message", type = String.class),
  @Input(name = "lorvemex.coreUI.MessageBasename", type = String.class),
  @Input(name = "lorvemex.coreUI.MessageId", type = String.class),
  @Input(name = "lorvemex.coreUI.MessageLocale", type = Locale.class)
})
@Outputs({})
@Outcomes("Success")
public class SetControlServiceCurrentActivityAction extends UIBuiltInAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  // Used only to record a failed setCurrentActivity call.
  private static Logger logger = Logger.getLogger(SetControlServiceCurrentActivityAction.class);

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws UIProcessException, ApplicationProcessException  {

    if(inputData.containsNotNullData(CoreUIDataTypes.CONTROL_SERVICE)) {

      IControlService controlService = (IControlService) inputData.getData(CoreUIDataTypes.CONTROL_SERVICE); 

      // Each optional input stays null when it is absent or null in the data, so the later checks
      // treat both cases alike.
      String message = null;
      if(inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_DATA)) {
        message = (String) inputData.getData(CoreUIDataTypes.MESSAGE_DATA);
      }
      String messageBase = null;
      if(inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_BASENAME_DATA)) {
        messageBase = (String) inputData.getData(CoreUIDataTypes.MESSAGE_BASENAME_DATA);
      }
      String messageId = null;
      if(inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_ID_DATA)) {
        messageId = (String) inputData.getData(CoreUIDataTypes.MESSAGE_ID_DATA);
      }
      // The locale may stay null and is passed as is to the resource lookup below. When both
      // basename and ID are non-empty, the localised message replaces any Message input; for
      // example, Message "Busy" with only MessageId set stays "Busy".
      Locale locale = null;
      if(inputData.containsNotNullData(CoreUIDataTypes.MESSAGE_LOCALE_DATA)) {
        locale = (Locale) inputData.getData(CoreUIDataTypes.MESSAGE_LOCALE_DATA);
      }

      // Get message definition/default
      if(StringUtils.notEmpty(messageBase) && StringUtils.notEmpty(messageId)) {
        // Get localised message
        message = MessageResources.getLocalizedMessage(messageBase, locale, messageId);
      }

      // A new evaluator is made on each call; its context gets a data formatter so expressions in
      // the message can format values.
      ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
      // A prompt view supplies its own formatter; any other view, or none, falls back to the
      // shared DataFormatter instance.
      if(getProcess().getView() instanceof IPromptView) { 
        DataFormatterFunctionMapper.setDataFormatter(evaluator.getContext(),  ((IPromptView)getProcess().getView()).getDataFormatter());
      } 
      else {
        DataFormatterFunctionMapper.setDataFormatter(evaluator.getContext(), DataFormatter.getInstance());
      }

      // Every input, including the service and message inputs, becomes available to expressions in
      // the message.
      evaluator.addInputData(inputData);

      // Evaluation happens after the resource lookup, so localised texts can hold expressions too;
      // with no message at all, the activity is set to an empty string.
      if(message != null) {
        message = MessageResources.getMessage(message, evaluator);
      } 
      else {
        message = "";
      }

      try {
        controlService.setCurrentActivity(message);
      }
      catch (Throwable t) {
        // Any Throwable from the service is swallowed after logging, so a failed activity update
        // does not fail the action.
        logger.log(1000, "Failed to set current activity", t);
      }

      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Only a missing or null service reaches here.
    throw new UIProcessException("MissingData", "The Control Service is required as an input, variable name:'" + CoreUIDataTypes.CONTROL_SERVICE + "'");
  }

  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes() {
    return new IApplicationProcessOutcome[] { CoreUIOutcomes.SUCCESS_OUTCOME };
  }

  @Override
  protected IApplicationProcessDataType[] getInputTypes() {
    // Lists the four message inputs alongside the service, although only the service is needed.
    return new IApplicationProcessDataType[] { CoreUIDataTypes.CONTROL_SERVICE, CoreUIDataTypes.MESSAGE_DATA, CoreUIDataTypes.MESSAGE_BASENAME_DATA,
        CoreUIDataTypes.MESSAGE_ID_DATA, CoreUIDataTypes.MESSAGE_LOCALE_DATA };
  }

  @Override
  protected IApplicationProcessDataType[] getOutputTypes() {
    return new IApplicationProcessDataType[] {};
  }
}
