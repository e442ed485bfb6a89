/*
 * Builds one log message for the current process and writes it to a logger named after the process
 * id, then returns Success. The message is assembled in order from several parts. First comes the
 * text input, with its expressions resolved by the EL evaluator and a data formatter. Next comes
 * the message of the state's or input's exception, and then the text form of an optional object.
 * If all of these are empty, a default text is used. Optional inputs control the log level,
 * whether a stack trace is written, whether the input data is also logged, and whether the logger
 * limits its volume. In development mode the message is also printed to standard out.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * These annotation inputs are separate from the list in getInputTypes, which leaves out the object
 * input.
 */
@Inputs({
       @Input(name="lorvemex.coreUI.LogMessage", type=String.class),
       @Input(name="lorvemex.coreUI.Object", type=Object.class),
       @Input(name=UILogMessageAction.LOG_LEVEL_DATA_NAME, type=String.class),
       @Input(name=UILogMessageAction.LOG_VARIABLES_DATA_NAME, type=Boolean.class),
       @Input(name=UILogMessageAction.INITIAL_MAX_DATA_NAME, type=Integer.class),
       @Input(name=UILogMessageAction.RELOG_DELAY_SECS_DATA_NAME, type=Integer.class),
       @Input(name="Exception", type = Throwable.class)
        })
@Outputs({
})
@Outcomes({"Success"})
public class UILogMessageAction extends UIBuiltInAction
{

    private static final long  serialVersionUID         = 1L;

    // Used only when the message text, the exception message and the object text are all empty.
    private static final String DEFAULT_LOG_MESSAGE = "Please define a message as an input variable and parameter with name:"
            + CoreUIDataTypes.LOG_MESSAGE_DATA;

    // Each pair below couples an input name with its data type. The name is a string, and the type
    // object carries the same name and the Java type of the value.
    public static final String LOG_LEVEL_DATA_NAME = "lorvemex.coreUI.logging.LogLevel";
    public static final IApplicationProcessDataType LOG_LEVEL_DATA = new ApplicationProcessDataType(
      UILogMessageAction.LOG_LEVEL_DATA_NAME, String.class.getName());
    
    public static final String LOG_VARIABLES_DATA_NAME = "lorvemex.coreUI.logging.LogVariables";
    public static final IApplicationProcessDataType LOG_VARIABLES_DATA = new ApplicationProcessDataType(
      UILogMessageAction.LOG_VARIABLES_DATA_NAME, Boolean.class.getName());
    
    public static final String INITIAL_MAX_DATA_NAME = "lorvemex.coreUI.logging.InitialMax";
    public static final IApplicationProcessDataType INITIAL_MAX_DATA = new ApplicationProcessDataType(
      UILogMessageAction.INITIAL_MAX_DATA_NAME, Integer.class.getName());
    
    public static final String RELOG_DELAY_SECS_DATA_NAME = "lorvemex.coreUI.logging.RelogDelaySecs";
    public static final IApplicationProcessDataType RELOG_DELAY_SECS_DATA = new ApplicationProcessDataType(
      UILogMessageAction.RELOG_DELAY_SECS_DATA_NAME, Integer.class.getName());

    // The stack-trace flag is read in execute but is not listed in the annotation or in
    // getInputTypes.
    public static final String LOG_STACK_TRACE_DATA_NAME = "lorvemex.coreUI.logging.LogStackTrace";
    public static final IApplicationProcessDataType LOG_STACK_TRACE_DATA = new ApplicationProcessDataType(
      UILogMessageAction.LOG_STACK_TRACE_DATA_NAME, Boolean.class.getName());
    
    private static Logger logger = Logger.getLogger(UILogMessageAction.class.getName());

    // Read once when the class is loaded, so a change in the registry afterwards is not picked up
    // by this action.
    private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();
       
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException,
    ApplicationProcessException
    {
      // An initial maximum of 0 or less keeps the ordinary logger. The value is looked up by its
      // name string, while the other inputs are looked up by their data type.
      int initialMax = 0;
      if(inputData.containsNotNullData(UILogMessageAction.INITIAL_MAX_DATA_NAME))
      {
          initialMax = ((Integer)inputData.getData(UILogMessageAction.INITIAL_MAX_DATA_NAME)).intValue();
      }
      
      int reLogDelaySecs = 0;
      if(inputData.containsNotNullData(UILogMessageAction.RELOG_DELAY_SECS_DATA))
      {
          reLogDelaySecs = ((Integer)inputData.getData(UILogMessageAction.RELOG_DELAY_SECS_DATA)).intValue();
      }
      
      String processID = UIProcess.convertToLoggerName(this.getProcess().getProcessID());
      
      // Define the process specific log to use 
      Logger processLogger;
      
      // A positive maximum selects the restricted volume logger. For example, an initial maximum
      // of 5 with a 60 second delay gives getRestrictedVolumeLogger(processID, 5, 60).
      if(initialMax > 0)
      {
        processLogger = Logger.getRestrictedVolumeLogger(processID, initialMax, reLogDelaySecs);
      }
      else
      {
        processLogger = Logger.getLogger(processID);
      }
      
      // The action inputs are logged at level 300 if debug is on for either this class's logger or
      // the process logger.
      if (logger.isDebugEnabled() || processLogger.isDebugEnabled()) processLogger.log(300,  " > Action Inputs  for '" + this.getDefinition().getActionID() + "' are " + (inputData!=null ? inputData.toString() : "[]"));
        
      // Stays empty when no message input is given, so the exception or object text can take its
      // place below.
      String logMessage = "";

      // Substitute values into the message using the EL engine
      if(inputData.containsNotNullData(CoreUIDataTypes.LOG_MESSAGE_DATA))   
      {
              
            logMessage = (String)inputData.getData(CoreUIDataTypes.LOG_MESSAGE_DATA);

          // Populate the data formatter so that it's available within the context for EL expressions in fields
          ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();

          // Prompt views supply their own data formatter; every other view uses the shared
          // DataFormatter instance.
          if (this.getProcess().getView() instanceof IPromptView)
            {
                DataFormatterFunctionMapper.setDataFormatter (evaluator.getContext(), ((IPromptView)this.getProcess().getView()).getDataFormatter());
            }
            else
            {
                DataFormatterFunctionMapper.setDataFormatter (evaluator.getContext(), DataFormatter.getInstance());
            }
          
          // The inputs are added so that expressions in the message can refer to them by name.
          evaluator.addInputData(inputData);

          // The message is passed through MessageResources together with the evaluator, so the
          // text that is logged is the resolved result.
          logMessage = MessageResources.getMessage(logMessage, evaluator);
      }

        // 900 is the default level when no level name is given.
        int priority = 900;
      
      if(inputData.containsNotNullData(UILogMessageAction.LOG_LEVEL_DATA))
      {
        String priorityString = (String)inputData.getData(UILogMessageAction.LOG_LEVEL_DATA);
        // The level name is turned into a number by Logger.getLogLevel.
        priority = Logger.getLogLevel(priorityString);
      }

        boolean logVariables = false;
        if(inputData.containsNotNullData(UILogMessageAction.LOG_VARIABLES_DATA))
        {
            logVariables = ((Boolean)inputData.getData(UILogMessageAction.LOG_VARIABLES_DATA)).booleanValue();
        }

        // Stack traces are on by default; a false value makes an exception be logged as plain text
        // at the chosen level.
        boolean logStackTrace = true;
        if(inputData.containsNotNullData(UILogMessageAction.LOG_STACK_TRACE_DATA))
        {
          logStackTrace = ((Boolean)inputData.getData(UILogMessageAction.LOG_STACK_TRACE_DATA)).booleanValue();
        }

        // The state's exception is the default, and an exception passed in the input replaces it.
        Throwable exception = this.getState().getStateException();

        if(inputData.containsNotNullData(CoreDataTypes.EXCEPTION_DATA))
        {
          exception = (Throwable)inputData.getData(CoreDataTypes.EXCEPTION_DATA);
        }

        String exceptionMessage = null;

        // A localized exception supplies its own message. If localizing fails, the failure is
        // logged and the plain message path below is used instead.
        if (exception instanceof LocalizedUIProcessException)
        {
            try
            {
                exceptionMessage = ((LocalizedUIProcessException)exception).getLocalizedMessage();
            }
            catch (Exception e)
            {
                logger.log(1000, "Failed to localize exception", e);
            }
        }
        
        // This path runs only when no localized message was obtained.
        if (exceptionMessage == null && exception != null)
        {
            // Unwrap nested application process exceptions to reach the underlying cause
            while (exception.getCause() != null && exception.getCause() instanceof ApplicationProcessException)
            {
                // Walks down the causes while each cause is an ApplicationProcessException, so the
                // deepest one in that chain gives the message.
                exception = exception.getCause();
            }

            exceptionMessage = exception.getMessage();

            // An empty message falls back to the exception's simple class name, so an exception
            // never adds empty text.
            if (StringUtils.isEmpty(exceptionMessage))
            {
                // Just use exception class in absence of any other message...
                exceptionMessage = exception.getClass().getSimpleName();
            }

            // Cuts the text at the process id marker. For example, "Timeout Process ID='x'"
            // becomes "Timeout".
            if (exceptionMessage.indexOf(" Process ID='") != -1)
            {
                // Remove the process message...
                exceptionMessage = exceptionMessage.substring(0, exceptionMessage.indexOf(" Process ID='"));
            }
        }

        // A non-empty exception message either becomes the message or is added after it on a new
        // line.
        if (StringUtils.notEmpty(exceptionMessage))
        {
            if (StringUtils.isEmpty(logMessage))
            {
                logMessage = exceptionMessage;
            }
            else
            {
                logMessage = logMessage + '\n' + exceptionMessage;
            }
        }
        
        if(inputData.containsNotNullData(CoreUIDataTypes.OBJECT_DATA))   
        {
            Object logObject = inputData.getData(CoreUIDataTypes.OBJECT_DATA);
            
            String logData = null;
            
            // A String object is logged as it is. Any other object is tried as XML, and its
            // toString is used if serialization fails.
            if (logObject instanceof String) logData = (String)logObject;
            
            if (logData == null)
            {
                try
                {
                    logData = XMLSerializerUtil.getInstance().getXML(logObject);
                }
                catch (XMLSerializationException e)
                {
                    logData = null;
                }
            }
            
            if (logData == null)
            {
                // toString runs only when XML serialization did not produce a value.
                logData = logObject.toString();
            }
            
            if (StringUtils.notEmpty(logData))
            {
                if (StringUtils.isEmpty(logMessage))
                {
                    logMessage = logData;
                }
                else
                {
                    logMessage = logMessage + '\n' + logData;
                }
            }
        }
        
        // If the message is still empty here, the default text that asks for a message input is
        // used.
        if (StringUtils.isEmpty(logMessage))
        {
            logMessage = DEFAULT_LOG_MESSAGE;
        }
        
        // Append calling process info if one is present and an exception or error is being logged...
        if (this.getProcess().getCallingProcess() != null && (exception != null || priority >= 1000))
        {
            // Details of the calling process are added only when there is an exception or the
            // level is 1000 or higher. A plain low-level message is logged without them.
            logMessage = this.getProcess().appendProcessDetails(logMessage, this.getProcess().getCallingProcess().getCallingState(), this.getProcess().getCallingProcess().getCallingAction());
        }
        
        // With an exception and stack traces on, the chosen level is ignored and the entry is
        // written at level 1000 with the exception attached.
        if(exception != null && logStackTrace) // Any exception clearly implies an error
        {
          processLogger.log(1000, logMessage, exception);
        }
        else
        {
          processLogger.log(priority, logMessage);
        }
        
    // The full input data is logged at the same level as the message when the flag is true.
    if (logVariables) 
      processLogger.log(priority, "UILogMessageAction.InputData:" + inputData.toString());
    
    // Printing uses the static flag read at class load, so this output goes to standard out and
    // not to the logger.
    if(developmentMode)
    {
      System.out.println("UILogMessageAction:" + logMessage);
      
      if(exception != null && logStackTrace)
      {
        exception.printStackTrace();
      }
    }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
                
    }

    protected IApplicationProcessOutcome[] getActionOutcomes()
    {
        return new IApplicationProcessOutcome[] {CoreUIOutcomes.SUCCESS_OUTCOME};
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes()
    {
        // This list leaves out the object input and the stack-trace flag, although execute reads
        // both.
        return new IApplicationProcessDataType[] {
            CoreUIDataTypes.LOG_MESSAGE_DATA, 
            CoreDataTypes.EXCEPTION_DATA, 
            UILogMessageAction.LOG_LEVEL_DATA,
            UILogMessageAction.LOG_VARIABLES_DATA,
            UILogMessageAction.INITIAL_MAX_DATA,
            UILogMessageAction.RELOG_DELAY_SECS_DATA,
            };
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes()
    {
         return new IApplicationProcessDataType[0];
    }
}
