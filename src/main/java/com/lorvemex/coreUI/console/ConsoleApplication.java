package com.lorvemex.coreUI.console;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.deployment.CoreUIPackageDeploymentContext;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessRunner;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.services.ServicesLauncher;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewListener;
import com.lorvemex.coreUI.views.ViewException;

import java.awt.EventQueue;
import java.io.File;

import javax.naming.NamingException;

/**
 * Primary application entry point
 */
public class ConsoleApplication implements IViewListener, Runnable {
    
    public static final String MAIN_VIEW_ID = "ConsoleView";
    
    private static final String APPLICATION_ID = "Lorvemex Console Application";
    
    private static Logger logger = Logger.getLogger(ConsoleApplication.class);

    private boolean viewClosed = false;

    private boolean nodeploy = false;

    private boolean debugger = false;

    private boolean singleStep = false;

    private boolean startingUp = true;

    private String executeProcessId = null;

    /**
     * This is captured when the instance is built, so it records the constructing thread, normally
     * main, unless it is changed through setOriginatingThreadId.
     */
    private long threadId = Thread.currentThread().getId();

    private String processDataString;

    private IApplicationProcessData processData = null;

    private String deploymentContext = null;
    
    private boolean useDatabase = true;

    /**
     * Main entry point
     * 
     * @param args
     *            The command line arguments
     */
    public static void main(String[] args) {
        ConsoleApplication application = new ConsoleApplication();
        application.runApplication(args);
    }

    public String getApplicationName() {
        return "ConsoleApplication";
    }

    /**
     * Run an application
     */
    public void runApplication(String[] args) {
        // Help is recognised only in the first argument and ends the JVM before any parameters are
        // parsed.
        if (testHelp(args)) {
            System.out.println(getApplicationName());
            System.out.println("Usage: " + getApplicationName() + " {params}");
            printStandardParams();
            System.exit(0);
        }

        try {
            processParamaters(args);
        } catch (IllegalArgumentException ex) {
            System.out.println(ex.getMessage());
            // A bad parameter ends startup after printing the message; run() is never reached.
            return;
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return;
        }
        
        // run() does not return until both start() steps have finished on the event queue. The
        // loop below then keeps the main thread alive until the view closes.
        run(); // run in this thread

        // This polls once a second. An interrupt is only printed and does not end the wait.
        while (isRunning()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Set whether new package deployment should happen.
     * 
     * @param nodeploy
     *            Whether new resources should not be deployed.
     */
    public void setNoDeployment(boolean nodeploy) {
        this.nodeploy = nodeploy;
    }

    /**
     * Set whether the process debugger window should be visible
     * 
     * @param debugger
     *            Whether to show the debugger
     */
    public void setDebugger(boolean debugger) {
        this.debugger = debugger;
    }

    /**
     * Set whether single step should be enabled.
     * 
     * @param singleStep
     *            Whether single step should be enabled.
     */
    public void setSingleStep(boolean singleStep) {
        this.singleStep = singleStep;
    }

    /**
     * Sets the process that the application should execute immediately.
     * 
     * @param executeProcessId
     *            The id of the process to execute.
     */
    public void setExecuteProcessId(String executeProcessId) {
        this.executeProcessId = executeProcessId;
    }

    /**
     * Gets the process that the application should execute immediately.
     * 
     * @return The id of the process to execute.
     */
    public String getExecuteProcessId() {
        return executeProcessId;
    }

    /**
     * Sets the process input data string to be evaluated at start up.
     * 
     * @param processData
     *            The process data in the format name1=#{expression1},name2=#{expression2}.
     */
    public void setInputData(String processData) {
        processDataString = processData;
    }

    /**
     * Sets the deployment context to use, overriding the default, if specified.
     * 
     * @param dc
     *            The deployment context to use.
     */
    public void setDeploymentContext(String dc) {
        deploymentContext = dc;
    }

    // Expect arguments in format "-<argname> <argvalue>"
    protected void processParamaters(String[] args) {

        // Set defaults
        boolean nodeploy = false;
        boolean debugger = false;
        boolean singleStep = false;
        String executeProcessId = null;
        String processData = null;

        String deploymentContext = null;

        // A value is taken only when the next token does not begin with "-", so a flag such as
        // -nodeploy followed by another flag consumes no value. The first non-empty token without
        // "-" stops parsing, and everything after it is ignored. Empty tokens are skipped.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.startsWith("-")) {
                String value = null;
                if (args.length > i + 1) {
                    if (!args[i + 1].startsWith("-")) {
                        value = args[i + 1];
                        i++;
                    }
                }

                // The boolean flags are exclusive of one another within a single token. The valued
                // options below are checked separately, so a boolean flag given a value silently
                // consumes the next token.
                if (arg.equalsIgnoreCase("-nodeploy")) {
                    nodeploy = true;
                } else if (arg.equalsIgnoreCase("-debug")) {
                    debugger = true;
                } else if (arg.equalsIgnoreCase("-singlestep")) {
                    singleStep = true;
                }

                if (arg.equalsIgnoreCase("-executeProcessId")) {
                    // If this flag is given without a value, the id stays null.
                    executeProcessId = value;
                }
                if (arg.equalsIgnoreCase("-deploymentContext")) {
                    deploymentContext = value;
                }
                if (arg.equalsIgnoreCase("-processData")) {
                    processData = value;
                }

            } else {
                if (args[i].length() > 0) {
                    break;
                }
            }
        }

        // Every setter is applied even for options that were absent, so values set
        // programmatically before parsing are reset to the defaults.
        setInputData(processData);
        setNoDeployment(nodeploy);
        setDebugger(debugger);
        setSingleStep(singleStep);
        setExecuteProcessId(executeProcessId);
        setDeploymentContext(deploymentContext);
    }

    protected void printStandardParams() {
        System.out.println("\t-nodeploy\t\t\tDo not deploy new resources");
        System.out.println("\t-debug\t\t\t\tShow the debugger window");
        System.out.println("\t-singlestep\t\t\tEnter single step mode");
        System.out.println("\t-executeProcessId\tProcess Id to execute");
        System.out.println("\t-deploymentContext\tDeployment Context");
        System.out
            .println("\t-processData\t\tProcess Data in the format variableName1=#{variableExpression1},variableName2=#{variableExpression2}");
    }

    protected static boolean testHelp(String[] args) {
        if (args.length > 0 &&
            args[0] != null &&
            (args[0].equalsIgnoreCase("h") || args[0].equalsIgnoreCase("-h") || args[0].equalsIgnoreCase("help") || args[0]
                .equalsIgnoreCase("-help")))
            return true;
        return false;
    }

    /**
     * Overides the run method in {@link java.lang.Runnable}
     * 
     * <p>
     * Initialise the variables and setup the JNDI context. Deploy or register packages.
     * Then start the application.
     * <p>
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {

        try {
            // Logging and the data-home property depend on the deployment context name, so
            // -deploymentContext must be parsed before run().
            Logger.initialise(getDeploymentContextName());
            // For example, with the default context this becomes
            // <applicationHome>/<DATA_DIR>/Lorvemex Console Application.
            PropertyRegistry.getCoreConfigs().setProperty(
                "Common.ApplicationDataHome",
                PropertyRegistry.getApplicationHome() + File.separatorChar + FileEntityPersister.DATA_DIR +
                    File.separatorChar + getDeploymentContextName());
            configureClassLoader();

            if (getUseDatabase()) {
                try {
                    // A failure here is logged, and startup continues without a JNDI data source.
                    InMemoryJNDIInitialiser.init();
                } catch (NamingException e) {
                    System.out.println("SwingApplication:Error initialising database context " + e);
                    logger.log(1000, "Error initialising database context.", e);
                }
            } else {
                DataAccessContext.setDatabaseAvailable(false);
            }

            // Packages must be deployed or registered before the process runs. That is why this
            // step runs first, through invokeAndWait, with a pause before the next step.
            start(new Runnable() {
                @Override
                public void run() {
                    if (!nodeploy) {
                        try {
                            // Loading the class by name runs its static initialisation before
                            // deployment. The ExecutorFactory property overrides the default
                            // class.
                            Class.forName(PropertyRegistry.getCoreConfigs().getProperty("ExecutorFactory",
                                "com.lorvemex.core.executor.DefaultExecutorFactory"));
                            String deployerContextName = getDeploymentContextName();
                            PackageDeployerUtil.processPackages(deployerContextName,
                                new CoreUIPackageDeploymentContext(deployerContextName, getClass().getClassLoader()));
                        } catch (Exception e) {
                            System.out.println("ConsoleApplication:Error deploying packages " + e);
                            logger.log(1000, "Error deploying packages.", e);
                            System.exit(1);
                        }
                    } else {
                        try {
                            // With -nodeploy, already deployed packages are only registered.
                            PackageDeployerUtil.registerPackages(false, false);
                        } catch (Exception e) {
                            System.out.println("SwingApplication:Error registering packages " + e);
                            logger.log(1000, "Error registering packages", e);
                            System.exit(1);
                        }
                    }
                }
            });

            // The background services defined for this context and the device type the core config
            // names (Common.ServiceDeviceType) are started once the packages are deployed.
            if (PropertyRegistry.getServiceDeviceType() != null) {
                new ServicesLauncher(getDeploymentContextName(), PropertyRegistry.getServiceDeviceType(), 0).start();
            }

            // Process data is evaluated after packages are loaded and before runApp reads it. If
            // it is absent, processData stays null and is passed to addAll in addInputData.
            if (processDataString != null) {
                processData = new ApplicationProcessData();
                evaluateProcessInputData(processData, processDataString);
            }

            start(new Runnable() {
                @Override
                public void run() {

                    try {
                        runApp();
                        // startingUp stays true unless runApp completes. Until then, isRunning
                        // reports running even if the view has already closed.
                        startingUp = false;
                    } catch (UIProcessException e) {
                        System.out.println("Error running application:" + e);
                        logger.log(1000, "Error running application.", e);
                        System.exit(1);
                    } catch (ViewException e) {
                        System.out.println("Error running application:" + e);
                        logger.log(1000, "Error running application.", e);
                        System.exit(1);
                    }
                }
            });
        } catch (Exception e) {
            logger.log(1000, "Error starting POS application.", e);
            e.printStackTrace();
            System.exit(1);
        }

    }

    protected String getDeploymentContextName() {
        if (deploymentContext != null) {
            return deploymentContext;
        } else {
            return APPLICATION_ID;
        }
    }

    protected void configureClassLoader() {
        // To be implemented by sub-classes if they need the class loader configured
    }

    /**
     * @return Whether the application is running.
     */
    public boolean isRunning() {
        // The application counts as running during startup and afterwards until any view closes.
        return startingUp || !viewClosed;
    }

    /**
     * Pause a bit, run the runnable on the event queue and wait for it to finish, then pause
     * again. This is used to run things consecutively.
     * 
     * @param r The runnable to run on the event queue.
     * @throws Exception If anything goes wrong.
     */
    protected void start(Runnable r) throws Exception {
        // The pauses around invokeAndWait are part of how start() sequences the steps. They add
        // 1.1 seconds per call.
        Thread.sleep(100);
        // This blocks until r finishes on the AWT event thread. An exception thrown inside r
        // surfaces as InvocationTargetException, which the outer catch in run() handles.
        EventQueue.invokeAndWait(r);
        Thread.sleep(1000);
    }

    /**
     * Runs the application with its main view. Adds this application as a listener on the view,
     * starts the configured process and waits on the prompts it shows.
     * 
     * @throws UIProcessException If anything goes wrong.
     * @throws ViewException If anything goes wrong.
     */
    protected void runApp() throws UIProcessException, ViewException {

        IPromptView mainView = createNewView(ConsoleApplication.MAIN_VIEW_ID);
        mainView.addViewListener(this);

        // tie the view and a process runner together
        IUIProcessRunner processRunner = new UIProcessRunner(mainView);

        mainView.setProcessRunner(processRunner);
        // The process context is built from the runner just set on the view, so setProcessRunner
        // must come first.
        UIProcessContext.makeContext(mainView.getProcessRunner(), mainView.getPrivilegeManager());

        mainView.initialise();
        IApplicationProcessData inputData = new ApplicationProcessData();
        try {
            addInputData(inputData);
        } catch (ApplicationProcessException e) {
            // The cause is dropped; only a fixed message is reported.
            throw new UIProcessException("InvalidData", "Failed to set process input data.");
        }
        // A null executeProcessId is passed through unchanged when -executeProcessId was not
        // given.
        mainView.startProcess(executeProcessId, inputData);
        ((IConsoleView) mainView).waitForPrompts();

    }

    protected void addInputData(IApplicationProcessData inputData) throws ApplicationProcessException {
        inputData.addAll(processData);
    }

    /**
     * Creates a new view for the given id. May be overridden by subclasses.
     * 
     * @param viewId The view id
     * @throws ViewException If anything goes wrong.
     */
    protected IPromptView createNewView(String viewId) throws ViewException {
        ConsoleView view = null;

        if (viewId.equals(ConsoleApplication.MAIN_VIEW_ID)) {
            view = new ConsoleView(ConsoleApplication.MAIN_VIEW_ID);
        }

        // For any id other than MAIN_VIEW_ID this returns null, and runApp then fails on
        // addViewListener.
        return (IPromptView) view;
    }
    
    private static void evaluateProcessInputData(IApplicationProcessData processInputData, String processDataString)
        throws Exception {
        // The input is split on every "," and "=", so an expression containing either character
        // breaks apart. An entry with no "=" throws ArrayIndexOutOfBoundsException. For example,
        // "a=#{1},b=#{x}" gives two entries, a and b, each evaluated as Object.
        String[] keyValues = processDataString.split(",");
        ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
        for (String keyValueString : keyValues) {
            String[] keyValue = keyValueString.split("=");
            Object value = evaluator.evaluate(keyValue[1], Object.class.getName());
            processInputData.setData(new ApplicationProcessDataType(keyValue[0], Object.class.getName()), value);
        }
    }

    /**
     * @param view The view that the data changed on.
     * @param type The type of data that changed.
     * @param newData The new data.
     * @param oldData The old data.
     */
    @Override
    public void processDataAdded(IView view, IApplicationProcessDataType type, Object newData, Object oldData) {
        // do nothing
    }

    @Override
    public void processDataRemoved(IView view, IApplicationProcessDataType type, Object data) {
        // do nothing
    }

    /**
     * Called when any of the application's views close. Marks the application as no longer
     * running.
     * 
     * @param view The view that closed.
     */
    @Override
    public void viewClosed(IView view) {
        // Only this flag is set; the main loop in runApplication sees it within about a second and
        // returns.
        viewClosed = true;
    }

    /**
     * @param view The view that the event originated from.
     * @param event The event.
     */
    @Override
    public void viewEvent(IView view, IEvent event) {
        // Do nothing
    }

    /**
     * Gets the id of the thread this was originating on.
     * 
     * @return The originating thread id
     */
    public long getOriginatingThreadId() {
        return threadId;
    }

    /**
     * Sets the id of the thread this is originating on.
     * 
     * @param id The originating thread id
     * @see #getOriginatingThreadId()
     */
    public void setOriginatingThreadId(long id) {
        this.threadId = id;
    }
    
    /**
     * Sets whether to use the database or not (defaults to true).
     * 
     * @param useDatabase Whether to use the database
     */
    public void setUseDatabase(boolean useDatabase) {
        this.useDatabase = useDatabase;
    }
    
    /**
     * Whether to use the database (defaults to true).
     * 
     * @return Whether to use the database
     */
    public boolean getUseDatabase() {
        return useDatabase;
    }
}
