/*
 * Runs an operating-system command and turns its result into action outputs and an outcome. The
 * command comes from the Command input, or from ScriptActionData when Command is empty, and at
 * least one of them must be present. Optional inputs control waiting, a wait time, the working
 * directory and whether output is saved, each falling back to a class default. An OS-specific
 * executor turns the command string into an argument array, and OSUtils runs it. Standard output,
 * standard error and the exit code are then written to the outputs, and the response's success
 * flag picks Success or Fail.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.os.command.IOSCommandExecutor;
import com.lorvemex.core.os.command.OSCommandExecutorFactory;
import com.lorvemex.core.os.command.OSCommandResponse;
import com.lorvemex.core.os.command.OSUtils;
import com.lorvemex.core.os.command.UnknownOSException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.IOException;
import java.util.Arrays;

/**
 * The input and output names declared here are the same strings as the *_DATA_NAME constants
 * below.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.Command", type=String.class),
	@Input(name="lorvemex.coreUI.ScriptActionData", type=String.class),
	@Input(name="lorvemex.coreUI.WaitFor", type=Boolean.class),
	@Input(name="lorvemex.coreUI.WaitTimeSecs", type=Integer.class),
	@Input(name="lorvemex.coreUI.WorkingDirectory", type=String.class),
	@Input(name="lorvemex.coreUI.SaveOutput", type=Boolean.class)
})
@Outputs({
	@Output(name="lorvemex.coreUI.CommandOut", type=String.class),
	@Output(name="lorvemex.coreUI.CommandError", type=String.class),
	@Output(name="lorvemex.coreUI.ExitCode", type=Integer.class)
})
@Outcomes({"Fail", "Success"})
public class UIExecuteOSCommandAction
implements IUIAction 
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(UIExecuteOSCommandAction.class.getName());

	public static final String COMMAND_DATA_NAME = "lorvemex.coreUI.Command";
	public static final IApplicationProcessDataType COMMAND_DATA = new ApplicationProcessDataType(COMMAND_DATA_NAME, String.class.getName());

	public static final String COMMAND_OUT_DATA_NAME = "lorvemex.coreUI.CommandOut";
	public static final IApplicationProcessDataType COMMAND_OUT_DATA = new ApplicationProcessDataType(COMMAND_OUT_DATA_NAME, String.class.getName());

	public static final String COMMAND_ERROR_DATA_NAME = "lorvemex.coreUI.CommandError";
	public static final IApplicationProcessDataType COMMAND_ERROR_DATA = new ApplicationProcessDataType(COMMAND_ERROR_DATA_NAME, String.class.getName());

	public static final String WAIT_FOR_DATA_NAME = "lorvemex.coreUI.WaitFor";
	public static final IApplicationProcessDataType WAIT_FOR_DATA = new ApplicationProcessDataType(WAIT_FOR_DATA_NAME, String.class.getName());
	
	public static final String WAIT_TIME_SECS_DATA_NAME = "lorvemex.coreUI.WaitTimeSecs";
	public static final IApplicationProcessDataType WAIT_TIME_SECS_DATA = new ApplicationProcessDataType(WAIT_TIME_SECS_DATA_NAME, Integer.class.getName());
	
	public static final String WORKING_DIRECTORY_DATA_NAME = "lorvemex.coreUI.WorkingDirectory";
	public static final IApplicationProcessDataType WORKING_DIRECTORY_DATA = new ApplicationProcessDataType(WORKING_DIRECTORY_DATA_NAME, String.class.getName());
	
	public static final String EXIT_CODE_DATA_NAME = "lorvemex.coreUI.ExitCode";
	public static final IApplicationProcessDataType EXIT_CODE_DATA = new ApplicationProcessDataType(EXIT_CODE_DATA_NAME, String.class.getName());
	
	public static final String SAVE_OUTPUT_DATA_NAME = "lorvemex.coreUI.SaveOutput";
	public static final IApplicationProcessDataType SAVE_OUTPUT_DATA = new ApplicationProcessDataType(SAVE_OUTPUT_DATA_NAME, Boolean.class.getName());
	
	// These are the values passed on when an optional input is absent. They mean: wait for the
	// command, a wait time of 0 seconds, a null working directory, and keep the output.
	public static final boolean DEFAULT_WAIT_FOR_DATA = true;
	public static final int DEFAULT_WAIT_TIME_SECS = 0;
	public static final String DEFAULT_WORKING_DIRECTORY = null;
	public static final boolean DEFAULT_SAVE_OUTPUT = true;


	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		String command = (String)UIActionFunctions.getOptionalDataItem(inputData, COMMAND_DATA);
		String scriptAction = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.SCRIPT_ACTION_DATA);
		// The check fails before anything is launched. When both inputs are given, Command is used
		// and ScriptActionData is ignored.
		if(StringUtils.isEmpty(command) && StringUtils.isEmpty(scriptAction))
			throw new UIProcessException("MissingData", "The required data was not found as an input, either variable 'lorvemex.coreUI.Command' or 'lorvemex.coreUI.ScriptActionData' must be provided.");

		// If the command data was empty then use the script input as the command.
		if(StringUtils.isEmpty(command) && StringUtils.notEmpty(scriptAction))
			command = scriptAction;

		// Each optional read passes its default constant, so the primitive locals receive the
		// class defaults when the inputs are not supplied.
		boolean wait = UIActionFunctions.getOptionalDataItem(inputData, WAIT_FOR_DATA, DEFAULT_WAIT_FOR_DATA);
		int waitTimeSecs = UIActionFunctions.getOptionalDataItem(inputData, WAIT_TIME_SECS_DATA, DEFAULT_WAIT_TIME_SECS);
		String workingDirectory = UIActionFunctions.getOptionalDataItem(inputData, WORKING_DIRECTORY_DATA, DEFAULT_WORKING_DIRECTORY);
		boolean saveOutput = UIActionFunctions.getOptionalDataItem(inputData, SAVE_OUTPUT_DATA, DEFAULT_SAVE_OUTPUT);
		try
		{
			// Output and error lines are delimited with "\r\n" whatever the operating system, so a
			// caller splitting CommandOut must use that sequence.
			OSCommandResponse response = executeCommand(command, wait, waitTimeSecs, workingDirectory, saveOutput);
			// Output and error lines are each joined into one string, a line break between lines.
			outputData.setData(COMMAND_OUT_DATA, StringUtils.createDelimitedString(response.getSystemOut(), "\r\n"));
			outputData.setData(COMMAND_ERROR_DATA, StringUtils.createDelimitedString(response.getSystemError(), "\r\n"));
			// The exit code is stored as-is. The outcome below comes from the response's isSuccess
			// flag rather than from comparing the exit code here.
			outputData.setData(EXIT_CODE_DATA, response.getExitCode());
			if(response.isSuccess())
				return CoreUIOutcomes.SUCCESS_OUTCOME;
			else
				return CoreUIOutcomes.FAIL_OUTCOME;
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to execute OS command " + command, e);
			// This catch also covers failures from setData above, so those are wrapped too. The
			// original exception becomes the cause of the UIProcessException.
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to launch application process in new VM Instance.");
		}
	}
	
	// wait and saveOutput are boxed Booleans here and are unboxed when passed on, so a null from
	// an outside caller would throw NullPointerException. The call from execute always passes
	// non-null autoboxed values.
	public OSCommandResponse executeCommand(String command, Boolean wait, int waitTimeSecs, String workingDirectory, Boolean saveOutput) throws IOException, UnknownOSException
	{
		IOSCommandExecutor exec = OSCommandExecutorFactory.getInstance();
		// The executor chosen by the factory converts the single command string into the argument
		// array that is run. It can throw UnknownOSException, which execute wraps like any other
		// failure.
		return executeOSCommands(exec.getOSCommand(command), wait, waitTimeSecs, workingDirectory, saveOutput);
	}


	// This overload has no saveOutput flag and uses OSUtils' four-argument executeCommand, leaving
	// that choice to OSUtils.
	protected OSCommandResponse executeOSCommands(String[] commands, boolean wait, int waitTimeSecs, String workingDirectory) throws IOException
	{
		logger.log(300, "Executing OS commands '" + Arrays.toString(commands) + "'");
		return OSUtils.executeCommand(commands, wait, waitTimeSecs, workingDirectory);
	}


	// This overload is the path taken by executeCommand. It logs the full argument array at level
	// 300 before running it.
	protected OSCommandResponse executeOSCommands(String[] commands, boolean wait, int waitTimeSecs, String workingDirectory, boolean saveOutput) throws IOException
	{
		logger.log(300, "Executing OS commands '" + Arrays.toString(commands) + "'");
		return OSUtils.executeCommand(commands, wait, waitTimeSecs, workingDirectory, saveOutput);
	}

}
