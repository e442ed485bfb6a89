/*
 * Tests UIExecutePowerShellAction, which runs a script file named by SCRIPT_PATH_DATA, using a
 * scratch directory under the system temp directory that setUp creates and tearDown deletes around
 * every test. A missing path or a directory yields NOT_FOUND_OUTCOME with no output data on any
 * operating system, so a missing file must be reported as not found even where PowerShell is
 * unsupported. An existing empty script gives success with empty output and exit code 0 on
 * Windows, and UNSUPPORTED_OS_OUTCOME with no data elsewhere.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.os.command.OSUtils;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.io.File;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Test for the UIExecutePowerShellAction class
 *
 */
@Test(groups={"com.lorvemex.core.test.categories.Continuous"})
public class UIExecutePowerShellActionTest extends AbstractUIActionTest
{
    // Resolved once per test instance from java.io.tmpdir; every test file lives inside testDir
    // below it.
    private String tempDirectory = System.getProperty("java.io.tmpdir");
    private File testDir = new File(tempDirectory, "powershellexec-test-directory");

    /**
     * @see AbstractUIActionTest#getActionInstance()
     */
    @Override
    protected IUIAction getActionInstance()
    {
        return new UIExecutePowerShellAction();
    }

    @Override
    @BeforeMethod(alwaysRun = true)
    public void setUp()
        throws Exception
    {
        // The directory is created before super.setUp(). alwaysRun makes TestNG run this method
        // even when group filtering would otherwise skip it.
        if (!testDir.exists())
        {
            testDir.mkdirs();
        }

        super.setUp();
    }

    @Override
    @AfterMethod(alwaysRun = true)
    public void tearDown()
        throws Exception
    {
        // The scratch directory is deleted here and recreated in setUp before the next test.
        if (testDir.exists())
        {
            FileUtils.delete(testDir);
        }

        super.tearDown();
    }

    /**
     * @see AbstractUIActionTest#testSerialization()
     */
    @Override
    public void testSerialization()
    {
        super.testSerialization();
    }

    /**
     * @see AbstractUIActionTest#testNullOutputDataException()
     */
    @Override
    public void testNullOutputDataException()
    {
        super.testNullOutputDataException();
    }

    /**
     * @see AbstractUIActionTest#testNullInputDataException()
     */
    @Override
    public void testNullInputDataException()
    {
        super.testNullInputDataException();
    }

    /**
     * @see AbstractUIActionTest#testMissingInputDataException()
     */
    @Override
    public void testMissingInputDataException()
    {
        super.testMissingInputDataException();
    }

    // The missing file lives inside testDir, which setUp created, so only the file itself is
    // absent.
    public void testFail_MissingFile()
        throws Exception
    {
        File fileMissing = new File(testDir, "testpowershell-missing.ps1");
        // Guards the precondition that the script path does not exist before the action runs.
        assertFalse(fileMissing.exists());

        IApplicationProcessData inputData = new ApplicationProcessData();
        inputData.setData(UIExecutePowerShellAction.SCRIPT_PATH_DATA, fileMissing.getPath());

        IApplicationProcessData outputData = new ApplicationProcessData();
        IApplicationProcessOutcome outcome = executeAction(inputData, outputData);

        assertEquals("Outcome should be NotFound", CoreUIOutcomes.NOT_FOUND_OUTCOME, outcome);
        assertNotNull(outputData);
        // A not-found outcome leaves the output completely empty.
        assertFalse(outputData.containsAnyData());
    }

    public void testFail_DirNotFile()
        throws Exception
    {
        File fileMissing = new File(testDir, "testpowershell-dir");
        // A directory at the script path counts as not found, the same as a missing file.
        fileMissing.mkdirs();
        assertTrue(fileMissing.exists());

        IApplicationProcessData inputData = new ApplicationProcessData();
        inputData.setData(UIExecutePowerShellAction.SCRIPT_PATH_DATA, fileMissing.getPath());

        IApplicationProcessData outputData = new ApplicationProcessData();
        IApplicationProcessOutcome outcome = executeAction(inputData, outputData);

        assertEquals("Outcome should be NotFound", CoreUIOutcomes.NOT_FOUND_OUTCOME, outcome);
        assertNotNull(outputData);
        assertFalse(outputData.containsAnyData());
    }

    public void testSuccess_FileExistsAndOSCheck()
        throws Exception
    {
        File fileExists = new File(testDir, "testpowershell.ps1");
        // createNewFile makes an empty script, so a successful run must produce no output at all.
        fileExists.createNewFile();

        IApplicationProcessData inputData = new ApplicationProcessData();
        inputData.setData(UIExecutePowerShellAction.SCRIPT_PATH_DATA, fileExists.getPath());

        IApplicationProcessData outputData = new ApplicationProcessData();
        IApplicationProcessOutcome outcome = executeAction(inputData, outputData);

        //Check OS to verify outcome.
        OSUtils.OperatingSystem os = OSUtils.getOperatingSystem();

        if (os == OSUtils.OperatingSystem.WINDOWS)
        {
            assertEquals("Outcome should be Success", CoreUIOutcomes.SUCCESS_OUTCOME, outcome);

            //Confirm empty output for the empty script.
            assertNotNull(outputData);
            assertTrue(outputData.containsAnyData());

            // The PowerShell action stores its results under UIExecuteOSCommandAction's output
            // keys and the same lorvemex.coreUI.ExitCode key.
            String errOutput = (String)outputData.getData(UIExecuteOSCommandAction.COMMAND_ERROR_DATA);
            assertNotNull(errOutput);
            assertEquals("", errOutput);

            String output = (String)outputData.getData(UIExecuteOSCommandAction.COMMAND_OUT_DATA);
            assertNotNull(output);
            assertEquals("", output);

            Integer exitCode = (Integer)outputData.getData("lorvemex.coreUI.ExitCode");
            assertNotNull(exitCode);
            assertEquals(new Integer(0), exitCode);

        }
        else
        {
            // Off Windows the file exists, so the outcome depends only on the operating system,
            // and no data is written.
            assertEquals("Outcome should be UnsupportedOperatingSystem", UIExecutePowerShellAction.UNSUPPORTED_OS_OUTCOME, outcome);

            assertNotNull(outputData);
            assertFalse(outputData.containsAnyData());
        }
    }

    public void testGetPowershellExe()
        throws Exception
    {
        // Get current OS.
        OSUtils.OperatingSystem os = OSUtils.getOperatingSystem();

        if (os == OSUtils.OperatingSystem.WINDOWS)
        {
            // assertNotSame compares references, not string contents. On other systems, the
            // location is expected to be the bare name powershell.exe.
            assertNotSame("powershell.exe", UIExecutePowerShellAction.getPowerShellExeLocation());
        }
        else
        {
            assertEquals("powershell.exe", UIExecutePowerShellAction.getPowerShellExeLocation());
        }
    }
}
