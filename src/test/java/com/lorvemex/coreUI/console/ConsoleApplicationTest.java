/*
 * Tests that start the console program as a separate Java process and check what it did.
 * runProgramWith builds the command line from several parts: the running JVM's java binary, a new
 * temporary home, the GB country, and a class path made of this JVM's class path, any extra
 * folders, and the example folder. The child's error stream is merged into its output, which is
 * written to out.txt in that home, and the test waits up to 60 seconds for the process to end.
 * Each test checks the exit code and output text. The deployment test also reads message files
 * from the child's data home inside this JVM, and puts the data-home setting back when it is done.
 */
package com.lorvemex.coreUI.console;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.localisation.LocaleKey;
import com.lorvemex.core.localisation.MessageResource;
import com.lorvemex.core.localisation.MessageResourceKey;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.servers.BaseFileServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Runs the console program as a user does, in its own virtual machine, on the example package of
 * the README (folder example/).
 */
public class ConsoleApplicationTest
{
    /**
     * What one run left behind: its exit code, its combined output and error text, and its home
     * folder, so a test can check files the program wrote.
     */
    private static final class Result
    {
        int exitCode;
        String output;
        /**
         * The temporary folder passed as Common.ApplicationHome. It is not deleted, so deployed
         * data can still be read from it after the run.
         */
        File home;
    }

    private static Result runProgram(String... args) throws IOException, InterruptedException
    {
        // An empty prefix adds nothing before the example folder, because runProgramWith joins
        // classPath directly onto that folder's path.
        return runProgramWith("", args);
    }

    /**
     * Runs the program with the folders of the class path given (each followed by the path
     * separator) before the example package.
     */
    private static Result runProgramWith(String classPath, String... args) throws IOException, InterruptedException
    {
        // Uses the basedir system property if it is set, and the working directory otherwise. The
        // example folder is found relative to this path.
        File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        // A new folder for each run, so runs do not share data, logs or output files.
        File home = Files.createTempDirectory("coreUI-console").toFile();
        // classPath is placed directly before the example folder with no separator added. It must
        // therefore be empty or end with File.pathSeparator: "pkg:" + "/x/example" gives
        // "pkg:/x/example".
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Duser.country=GB", "-DCommon.ApplicationHome=" + home.getPath(),
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + classPath + new File(base, "example").getPath(),
            ConsoleApplication.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging the error stream means messages the program prints there, such as "Error running
        // application:", appear in the output the tests search.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        File out = new File(home, "out.txt");
        // Output goes to a file, so this JVM does not have to keep reading a pipe while it waits
        // for the child to end.
        builder.redirectOutput(out);
        Process process = builder.start();
        // waitFor returns false if the process is still running after 60 seconds, and this
        // assertion then fails the test.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), "The program did not end");
        Result result = new Result();
        result.exitCode = process.exitValue();
        // The file is read only after the process has ended, so it holds everything the program
        // wrote.
        result.output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        result.home = home;
        return result;
    }

    @Test
    public void runsTheExampleProcessAndExits() throws Exception
    {
        // The process data sets lorvemex.example.Name to the EL string literal 'Tester'. The
        // expected line starts with the path of process, state and action.
        Result result = runProgram("-executeProcessId", "Example/Hello", "-processData", "lorvemex.example.Name=#{'Tester'}");
        // The full output is passed as the assertion message, so a failure shows what the program
        // printed.
        assertEquals(result.exitCode, 0, result.output);
        assertTrue(result.output.contains("[Example/Hello/Start/LogGreeting] Hello, Tester"), result.output);
    }

    @Test
    public void unknownProcessIsAnErrorAndExitsWithOne() throws Exception
    {
        Result result = runProgram("-executeProcessId", "No/Such");
        // An unknown process id makes the program exit with code 1 and print its error prefix.
        assertEquals(result.exitCode, 1, result.output);
        assertTrue(result.output.contains("Error running application:"), result.output);
    }

    /**
     * A package whose theme names a message resource bundle deploys: the file of each locale goes
     * to the data home, where the message resource server reads the texts.
     */
    @Test
    public void deploysEveryLocaleOfAThemeMessageBundle() throws Exception
    {
        // Finds the test-resource folder that holds messageResourceTest/Packages.xml. Its path,
        // with a path separator added, goes on the child's class path ahead of the example folder.
        File pkg = new File(ConsoleApplicationTest.class.getClassLoader().getResource("messageResourceTest/Packages.xml").toURI()).getParentFile();
        Result result = runProgramWith(pkg.getPath() + File.pathSeparator,
            "-executeProcessId", "Example/Hello", "-processData", "lorvemex.example.Name=#{'Tester'}");
        assertEquals(result.exitCode, 0, result.output);
        // The entity is registered in this JVM's factory so the file server below can build
        // MessageResource objects.
        EntityFactory.getInstance().registerEntity(MessageResource.ENTITY_QNAME, MessageResource.class);
        // Keeps the current value, or null if it is unset, so the finally block can put it back.
        String dataHome = PropertyRegistry.getCoreConfigs().getProperty("Common.ApplicationDataHome", null);
        // Points the data home at the child's folder: home, then DATA_DIR, then "Lorvemex Console
        // Application".
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome",
            new File(result.home, FileEntityPersister.DATA_DIR + File.separator + "Lorvemex Console Application").getPath());
        try
        {
            BaseFileServer<MessageResourceKey, MessageResource> server = new BaseFileServer<MessageResourceKey, MessageResource>();
            String basename = "com.example.console.ConsoleMessages";
            // The UK file and the France file are both read back, which shows that each locale of
            // the bundle was deployed.
            assertEquals(server.load(new MessageResourceKey(basename, new LocaleKey(Locale.UK)), LockType.READ_LOCK).getMessage("GREETING"),
                "Hello from the console package");
            assertEquals(server.load(new MessageResourceKey(basename, new LocaleKey(Locale.FRANCE)), LockType.READ_LOCK).getMessage("GREETING"),
                "Bonjour du paquet");
        }
        finally
        {
            // Restores the setting so later tests in this JVM do not read this run's folder.
            PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", dataHome);
        }
    }

    /** A whole number given for an Integer input reaches the action as an Integer. */
    @Test
    public void wholeNumberInputForAnIntegerInputRuns() throws Exception
    {
        // #{300} is a whole-number EL literal. Exit code 0 shows the process accepted it for its
        // Integer input.
        Result result = runProgram("-executeProcessId", "Test/WaitInput", "-processData", "lorvemex.coreUI.WaitTimeMs=#{300}");
        assertEquals(result.exitCode, 0, result.output);
    }

    /** A background service that the process started and stopped does not keep the program alive. */
    @Test
    public void exitsAfterAProcessThatRanABackgroundService() throws Exception
    {
        Result result = runProgram("-executeProcessId", "Test/Services");
        assertEquals(result.exitCode, 0, result.output);
        // The log shows the service in the STOPPED state after it was stopped. Exit code 0 shows
        // the program still ended.
        assertTrue(result.output.contains("after stop: [Service-1 (Test.Worker, Worker): STOPPED]"), result.output);
    }
}
