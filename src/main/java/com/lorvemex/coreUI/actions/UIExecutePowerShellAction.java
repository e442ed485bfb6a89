package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.os.command.OSCommandResponse;
import com.lorvemex.core.os.command.OSUtils;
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
import com.lorvemex.coreUI.web.taglib.ArrayUtils;

import java.io.File;
import java.io.IOException;

/**
 * UIExecutePowerShellAction
 *
 * UI built-in action that executes a PowerShell script file or command.
 *
 */
@Inputs(
{
    // Unlike the parent, this action neither declares nor reads SaveOutput. Command is also
    // ignored, because execute does not call super.execute.
    @Input(name = UIExecutePowerShellAction.SCRIPT_PATH_DATA_NAME, type = String.class),
    @Input(name = UIExecutePowerShellAction.SCRIPT_DATA_NAME, type = String.class),
    @Input(name = "lorvemex.coreUI.ScriptActionData", type = String.class),
    @Input(name = "lorvemex.coreUI.WaitFor", type = Boolean.class),
    @Input(name = "lorvemex.coreUI.WaitTimeSecs", type = Integer.class),
    @Input(name = "lorvemex.coreUI.WorkingDirectory", type = String.class),
    @Input(name = UIExecutePowerShellAction.POWERSHELL_EXE_PATH_DATA_NAME, type = String.class)
})
@Outputs(
{
    @Output(name = "lorvemex.coreUI.CommandOut", type = String.class),
    @Output(name = "lorvemex.coreUI.CommandError", type = String.class),
    @Output(name = "lorvemex.coreUI.ExitCode", type = Integer.class)
})
@Outcomes({"Fail", "Success","NotFound", "UnsupportedOperatingSystem"})
public class UIExecutePowerShellAction extends UIExecuteOSCommandAction
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Name of the input data for PowerShell script path for external scripts.
     */
    public static final String SCRIPT_PATH_DATA_NAME = "lorvemex.coreUI.ScriptPath";
    /**
     * Input data type for PowerShell script path for external scripts.
     */
    public static final IApplicationProcessDataType SCRIPT_PATH_DATA = new ApplicationProcessDataType(SCRIPT_PATH_DATA_NAME, String.class.getName());
    

    /**
     * Name of the input data for PowerShell scripts.
     */
    public static final String SCRIPT_DATA_NAME = "lorvemex.coreUI.Script";
    /**
     * Input data type for PowerShell scripts.
     */
    public static final IApplicationProcessDataType SCRIPT_DATA = new ApplicationProcessDataType(SCRIPT_DATA_NAME, String.class.getName());
    
    /**
     * Name of the input data for PowerShell executable path.
     */
    public static final String POWERSHELL_EXE_PATH_DATA_NAME = "lorvemex.coreUI.PowerShellExePath";
    /**
     * Input data type for PowerShell executable path.
     */
    public static final IApplicationProcessDataType POWERSHELL_EXE_PATH_DATA = new ApplicationProcessDataType(POWERSHELL_EXE_PATH_DATA_NAME, String.class.getName());

    /**
     * The name of the possible outcome 'UnsupportedOperatingSystem'.
     */
    public static final String UNSUPPORTED_OS_OUTCOME_NAME = "UnsupportedOperatingSystem";
    /**
     * Outcome that indicates the action called on an unsupported OS.
     */
    public static final IApplicationProcessOutcome UNSUPPORTED_OS_OUTCOME = new ApplicationProcessOutcome(UNSUPPORTED_OS_OUTCOME_NAME);

    /**
     * Default input format.
     */
    public static final String DEFAULT_INPUT_FORMAT = "None";

    /**
     * Default execution policy.
     */
    public static final String DEFAULT_EXECUTION_POLICY = "Bypass";

    /**
     * Default to no profile.
     */
    public static final boolean DEFAULT_NOPROFILE = true;

    /**
     * The log.
     */
    private static Logger logger = Logger.getLogger(UIExecutePowerShellAction.class.getName());
    
    // Overrides the parent without calling it. Input precedence is ScriptPath, then Script, then
    // ScriptActionData. ScriptActionData only fills Script when Script is empty.
    @Override
    /**
     * Execution routine for the action.
     *
     * @param inputData Application process data from the running diagram.
     * @param outputData Application process data map into which output data will be inserted.
     *
     * @return The application process outcome (Fail, Success, NotFound or UnsupportedOperatingSystem).
     *
     * @throws ApplicationProcessException If an error occurs during execution.
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException
    {
        String scriptPath = (String)UIActionFunctions.getOptionalDataItem(inputData, SCRIPT_PATH_DATA);
        String script = (String)UIActionFunctions.getOptionalDataItem(inputData, SCRIPT_DATA);
        String scriptAction = (String)UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.SCRIPT_ACTION_DATA);
        // When all three are empty, MissingData is thrown before the OS check, so a missing input
        // is reported the same way on every OS.
        if (StringUtils.isEmpty(scriptPath) && StringUtils.isEmpty(script) && StringUtils.isEmpty(scriptAction))
        {
            throw new UIProcessException("MissingData", "The required data was not found as an input, either variable '" + SCRIPT_PATH_DATA_NAME + "' or '" + SCRIPT_DATA_NAME + "' or 'lorvemex.coreUI.ScriptActionData' must be provided.");
        }
        if (StringUtils.isEmpty(script) && StringUtils.notEmpty(scriptAction))
        {
            script = scriptAction;
        }

        // Same defaults as the parent: wait for completion, with 0 seconds.
        Boolean wait = UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.WaitFor", true);
        int waitTimeSecs = UIActionFunctions.getOptionalDataItem(inputData, WAIT_TIME_SECS_DATA, 0);
        String workingDirectory = UIActionFunctions.getOptionalDataItem(inputData, WORKING_DIRECTORY_DATA, DEFAULT_WORKING_DIRECTORY);
        String powershellExe = (String)UIActionFunctions.getOptionalDataItem(inputData,POWERSHELL_EXE_PATH_DATA);
        // Only null triggers the lookup; an empty PowerShellExePath is kept as given and becomes
        // the first argument.
        if(powershellExe == null)
        {
             powershellExe = getPowerShellExeLocation();
        }

        try
        {
            String command = null;
            // ScriptPath wins when it is set, even if Script is also set.
            if (StringUtils.notEmpty(scriptPath))
            {
                File scriptFile = new File(scriptPath);
                // A missing path or a directory returns NotFound without running anything and
                // without setting any outputs.
                if ((!scriptFile.exists()) || (!scriptFile.isFile()))
                {
                    logger.log(300, scriptFile + " found: " + scriptFile.exists() + ", is file: " + scriptFile.isFile());
                    return CoreUIOutcomes.NOT_FOUND_OUTCOME;
                }
                // The quotes become part of the -Command value, e.g. C:\My Scripts\a.ps1 is passed
                // as "C:\My Scripts\a.ps1".
                command = "\"" + scriptPath + "\"";
            }
            else
            {
                // Never empty here: with ScriptPath empty, the MissingData check and the
                // ScriptActionData fallback guarantee Script holds text.
                command = script;
            }

            
            // The OS is checked after the script file, so on a non-Windows host a missing file
            // gives NotFound and an existing one gives UnsupportedOperatingSystem.
            OSUtils.OperatingSystem currentOS = OSUtils.getOperatingSystem();
            if (currentOS != OSUtils.OperatingSystem.WINDOWS)
            {
                logger.log(300, currentOS + " operating system detected, this action only works on Windows");
                return UNSUPPORTED_OS_OUTCOME;
            }
            
            // noProfile is passed as a literal true rather than DEFAULT_NOPROFILE; input format
            // None and policy Bypass are always used here.
            OSCommandResponse response = executePowerShellCommand(command, true, DEFAULT_INPUT_FORMAT, DEFAULT_EXECUTION_POLICY, wait, waitTimeSecs, workingDirectory, powershellExe);
            // Only Windows reaches this line, so System.lineSeparator() gives the same \r\n joiner
            // the parent uses.
            outputData.setData(COMMAND_OUT_DATA, StringUtils.createDelimitedString(response.getSystemOut(), System.lineSeparator()));
            outputData.setData(COMMAND_ERROR_DATA, StringUtils.createDelimitedString(response.getSystemError(), System.lineSeparator()));
            outputData.setData(EXIT_CODE_DATA, response.getExitCode());
            if (response.isSuccess())
            {
                return CoreUIOutcomes.SUCCESS_OUTCOME;
            }
            else
            {
                return CoreUIOutcomes.FAIL_OUTCOME;
            }
        }
        catch (Exception e)
        {
            // A script path goes into both the log and the exception message, while inline script
            // text is only logged.
            if(StringUtils.notEmpty(scriptPath))
            {
                logger.log(1000, "Failed to execute PowerShell script '" + scriptPath + "'", e);
                throw new UIProcessException(e, "ErrorRunningAction", "Failed to execute PowerShell script '" + scriptPath + "'");
            }
            else
            {
                logger.log(1000, "Failed to execute PowerShell command '" + script+ "'", e);
                throw new UIProcessException(e, "ErrorRunningAction", "Failed to execute PowerShell command");
            }
        }
    }

    /**
     * Executes the PowerShell command with the default input format, execution
     * policy and no profile setting.
     *
     * @param command The command to execute.
     * @return The result object from the command execution.
     *
     * @throws IOException
     */
    public OSCommandResponse executePowerShellCommand(String command) throws IOException
    {
        // Delegates with noProfile true, None, Bypass, waiting with 0 seconds, and no working
        // directory.
        return executePowerShellCommand(command, DEFAULT_NOPROFILE, DEFAULT_INPUT_FORMAT, DEFAULT_EXECUTION_POLICY, true, 0, DEFAULT_WORKING_DIRECTORY);
    }

    /**
     * Executes the PowerShell command with the specified input format, execution
     * policy and no profile setting.
     *
     * @param command The command to execute.
     * @param noProfile Flag to say that it should not load the default profile.
     * @param inputFormat Specifies the format of input that is being sent to PowerShell.
     * @param executionPolicy The execution policy for the session, this determines which scripts are allowed to run.
     * @return The result object from the command execution.
     *
     * @throws IOException
     */
    public OSCommandResponse executePowerShellCommand(String command, boolean noProfile, String inputFormat, String executionPolicy) throws IOException
    {
        return executePowerShellCommand(command, noProfile, inputFormat, executionPolicy, true, 0, DEFAULT_WORKING_DIRECTORY);
        
    }
    
    /**
     * Executes the PowerShell command with the specified input format, execution
     * policy and no profile setting.
     *
     * @param command The command to execute.
     * @param noProfile Flag to say that it should not load the default profile.
     * @param inputFormat Specifies the format of input that is being sent to PowerShell.
     * @param executionPolicy The execution policy for the session, this determines which scripts are allowed to run.
     * @param wait Whether to wait for the command to complete.
     * @param waitTimeSecs Number of seconds to wait for the process to finish before continuing the execution without the system out/error.
     * @param workingDirectory The working directory to use for this OS command.
     * @return The result object from the command execution.
     *
     * @throws IOException
     */
    public OSCommandResponse executePowerShellCommand(String command, boolean noProfile, String inputFormat, String executionPolicy,boolean wait, int waitTimeSecs, String workingDirectory) throws IOException
    {
         // Looks up the executable on every call; the execute override passes its own path
         // instead.
         return executePowerShellCommand(command, noProfile, inputFormat, executionPolicy,wait,waitTimeSecs,workingDirectory , getPowerShellExeLocation());
    }

    /**
     * Executes the PowerShell command with the specified input format, execution
     * policy and no profile setting.
     *
     * @param command The command to execute.
     * @param noProfile Flag to say that it should not load the default profile.
     * @param inputFormat Specifies the format of input that is being sent to PowerShell.
     * @param executionPolicy The execution policy for the session, this determines which scripts are allowed to run.
     * @param wait Whether to wait for the command to complete.
     * @param waitTimeSecs Number of seconds to wait for the process to finish before continuing the execution without the system out/error.
     * @param workingDirectory The working directory to use for this OS command.
     * @param powershellExe The path for PowerShell.
     * @return The result object from the command execution.
     *
     * @throws IOException
     */
    public OSCommandResponse executePowerShellCommand(String command, boolean noProfile, String inputFormat, String executionPolicy,boolean wait, int waitTimeSecs, String workingDirectory, String powershellExe) throws IOException
    {
        // Arguments are built in a fixed order with -Command last. With the defaults this gives
        // [exe, -NoProfile, -InputFormat, None, -ExecutionPolicy, Bypass, -Command, command].
        String[] powershellCommand =
        {
            powershellExe
        };

        
        if ( noProfile )
        {
            powershellCommand = (String[])ArrayUtils.concat(powershellCommand, new String[] {"-NoProfile"});
        }

        // A null or empty inputFormat or executionPolicy drops the flag together with its value,
        // so no flag is left without one.
        if (StringUtils.notEmpty(inputFormat))
        {
            powershellCommand = (String[])ArrayUtils.concat(powershellCommand, new String[] {"-InputFormat", inputFormat});
        }

        if (StringUtils.notEmpty(executionPolicy))
        {
            powershellCommand = (String[])ArrayUtils.concat(powershellCommand, new String[] {"-ExecutionPolicy", executionPolicy});
        }

        // The whole command stays a single array element, however many spaces it contains.
        powershellCommand = (String[])ArrayUtils.concat(powershellCommand, new String[] {"-Command", command});
        // The space-joined log hides argument boundaries, so it cannot show where one argument
        // ends and the next begins.
        logger.log(300, "Executing PowerShell command '" + String.join(" ", powershellCommand) + "'");
        // The four-argument parent form passes no saveOutput flag.
        return super.executeOSCommands(powershellCommand, wait, waitTimeSecs, workingDirectory);
    }

    // Returns the first full path that exists, checking System32 before SysWOW64, or the bare name
    // powershell.exe when neither exists. If SYSTEMROOT is unset, getenv returns null and both
    // candidates start with "null", so neither is found.
    public static String getPowerShellExeLocation()
    {
        String powershellExe = "powershell.exe";

        // candidate install locations under the Windows system root
        String[] powershellPaths =
            {
                System.getenv("SYSTEMROOT") + "\\System32\\WindowsPowerShell\\v1.0\\" + powershellExe,
                System.getenv("SYSTEMROOT") + "\\SysWOW64\\WindowsPowerShell\\v1.0\\" + powershellExe
            };

        // use the first existing location, otherwise fall back to the plain executable name
        for (String powershellPath : powershellPaths)
        {
            if (new File(powershellPath).exists())
            {
                logger.log(300, "Powershell path: " + powershellPath + " - found");
                return powershellPath;
            }

            logger.log(300, "Powershell path: " + powershellPath + " - not found");
        }

        logger.log(300, "Can't find powershell.exe");
        return powershellExe;
    }
}
