package com.lorvemex.coreUI.console;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.ViewException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Test helper: runs the console program in this virtual machine on the test package (the process
 * definitions of src/test/resources), keeping its view, the process it started and the lines it
 * logged.
 */
public class ConsoleRun extends ConsoleApplication
{
    private ConsoleView view;

    private IUIProcess process;

    /**
     * publish can run on whichever thread logs, such as the event thread or a background process's
     * thread, so every read and write of the list holds its monitor.
     */
    private final List<String> logLines = new ArrayList<String>();

    private final Handler handler = new Handler()
    {
        @Override
        public void publish(LogRecord record)
        {
            synchronized (logLines)
            {
                logLines.add(record.getMessage());
            }
        }

        @Override
        public void flush()
        {
        }

        @Override
        public void close()
        {
        }
    };

    /**
     * The program needs a locale with a country (its views take their currency from it) and a
     * home folder for its data and log.
     */
    public static void prepare() throws IOException
    {
        // Locale.UK carries a country, and the views take their currency from the default locale.
        Locale.setDefault(Locale.UK);
        File home = Files.createTempDirectory("coreUI-console-test").toFile();
        // Each call points the program at a new, empty temporary home, so data and logs left by
        // earlier runs are not seen.
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome", home.getPath());
    }

    /**
     * Parses the arguments and runs the program's start: deploy, then run the process until it
     * ends or waits for an event.
     */
    public ConsoleRun start(String... args)
    {
        // On the root logger the handler receives records from every logger that passes its
        // records up to the root.
        java.util.logging.Logger.getLogger("").addHandler(handler);
        try
        {
            processParamaters(args);
            run();
        }
        finally
        {
            // Removed in finally, so a run that throws does not leave the handler catching the
            // lines of later runs.
            java.util.logging.Logger.getLogger("").removeHandler(handler);
        }
        return this;
    }

    @Override
    protected IPromptView createNewView(String viewId) throws ViewException
    {
        view = new ConsoleView(viewId)
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void processStarted(IUIProcess started)
            {
                // Only the first process is kept, so called or background processes started later
                // on the same view do not replace it.
                if (process == null)
                {
                    process = started;
                }
                // Passed on, so the view still handles the start itself.
                super.processStarted(started);
            }
        };
        return view;
    }

    public ConsoleView getView()
    {
        return view;
    }

    /**
     * The first process started on the view.
     */
    public IUIProcess getProcess()
    {
        return process;
    }

    /**
     * Whether a logged line holds the text.
     */
    public boolean logged(String text)
    {
        synchronized (logLines)
        {
            for (String line : logLines)
            {
                if (line != null && line.contains(text))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getLogLines()
    {
        synchronized (logLines)
        {
            // The copy is taken under the lock, so the caller can iterate it while logging goes
            // on.
            return new ArrayList<String>(logLines);
        }
    }

    /**
     * Starts a capture of the lines logged from now on, for work done after the run.
     */
    public void captureLog()
    {
        // The same handler and list as the run's, so logged and getLogLines see both sets of
        // lines. Pair each call with stopCapture.
        java.util.logging.Logger.getLogger("").addHandler(handler);
    }

    public void stopCapture()
    {
        java.util.logging.Logger.getLogger("").removeHandler(handler);
    }
}
