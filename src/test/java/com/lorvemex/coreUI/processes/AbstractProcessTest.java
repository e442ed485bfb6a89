package com.lorvemex.coreUI.processes;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.helpers.MockitoIntegrationTestHelper;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionClasspathServer;
import com.lorvemex.coreUI.views.IProcessView;

import java.io.File;

import junit.framework.TestCase;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;

/**
 * Provides a base class for other unit tests that need to use a UIProcess.
 * <p>
 * By default the unit test will use {@link MockitoIntegrationTestHelper} and an
 * in memory JNDI server to run the process.
 * In order to provide a bespoke view, override {@link #getProcessView()}.
 */
public abstract class AbstractProcessTest extends TestCase {

    // Class Members
    // -----------------------------------------------------------

    /** Instance of the process under test.  Created in createProcess(). */
    private IUIProcess process = null;

    /** Instance of the view that the process is being run from. */
    private IProcessView view = null;

    /** Instance of the mockito integration test helper that handles entity lookups and process management. */
    protected MockitoIntegrationTestHelper mockitoIntegrationTestHelper = MockitoIntegrationTestHelper.getInstance();

    // Abstract Methods
    // -----------------------------------------------------------

    /**
     * Gets the process ID for the process that is to be tested.  This ID specifies
     * the type of process to be created.
     * 
     * @return The ID of the process to be tested.
     */
    abstract protected String getProcessId();



    // Accessors / Mutators
    // -----------------------------------------------------------

    /**
     * Gets the UIProcess instance that is created as a result of the {@link #createProcess()} method.
     * 
     * @return The process.
     */
    protected IUIProcess getUIProcess() {
        return this.process;
    }
    
    

    // Methods
    // -----------------------------------------------------------

      
    protected void initRegistry(String context) throws Exception
    {
        // Binds process definitions to the classpath server before JNDI starts, so that process
        // definitions are read from the classpath.
        DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionClasspathServer.class.getName());
        // Point the application data home at the data directory of the given context
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", PropertyRegistry.getApplicationHome()+File.separatorChar + FileEntityPersister.DATA_DIR+File.separatorChar + context);
        
        InMemoryJNDIInitialiser.init();
        PackageDeployerTest.registerPackagesWithDynamicEntities();
    }
    
    
    /** {@inheritDoc} */
    @BeforeMethod(alwaysRun=true)
    @Override
    protected void setUp() throws Exception {
        
        // The process factory has to exist before the registry is set up and the process is
        // created; tearDown destroys it again.
        MockitoIntegrationTestHelper.initProcessFactory();
        
        initRegistry("All");
         
        createProcess();
    }
    
    
    
    /**
     * Does not initialise the process factory; use it only after the default setUp has run, or
     * after initialising the factory another way.
     */
    protected void setUp(String context) throws Exception {
        
        initRegistry(context);
        
        createProcess();
    }

    
    /**
     * Allows the decendant class to substitute its own customised/mock view object.
     * 
     * @return The view to be tested.
     */
    protected IProcessView getProcessView()
    {
        // Created lazily and then reused until destroyProcess clears it, so a subclass override is
        // used for both the process manager and the process.
        if (this.view == null)
        {
            this.view = new MockProcessView();
        }
        
        return view;
    }
    

    /**
     * Create an instance of the entry process to execute for the test.
     * 
     * @throws Exception This will wrap and rethrow any exception.
     */
    protected void createProcess() throws Exception {

        // Set the window id to null so that we don't update any windows
        String windowId = null;
        
        IProcessView view = getProcessView();
        
         // Returns null when the id is unknown; that case is turned into an exception below.
         process = view.getProcessManager().createProcess(getProcessId());
                                                                            
        if (process == null) 
        {
            throw new ApplicationProcessException("Could not create process " + this.getProcessId());
        }
        
        // The process is initialised before it is attached to the view.
        process.initialise();
        process.setView(view);
        
        // Don't set the window id to something potentially unintialised and therefore invalid
        process.setWindowId(windowId);

        // Set the call type
        process.setCallType(
            windowId == null ?
                    IUIProcess.CallType.EXECUTE_PROCESS :
                    IUIProcess.CallType.EXECUTE_PROCESS_IN_WINDOW);
    }

    
    
    /**
     * Destroys the process and the process factory.
     */
    @AfterMethod(alwaysRun=true)
    @Override
    protected void tearDown() throws Exception {
          
        // The process is destroyed before the factory that created it.
        destroyProcess();
        
        MockitoIntegrationTestHelper.destoryProcessFactory();
        
    }
    

    /**
     * Closes the process view and sets the process to <code>null</code>.
     * @throws Exception This will wrap and rethrow any exception.
     */
    protected void destroyProcess() throws Exception 
    {
        // Skipped when creating the process failed, so tearDown can still run. The view reference
        // is cleared too, so the next createProcess builds a fresh view.
        if (this.process != null) {
            this.process.getView().closeView();
            this.process = null;
            this.view = null;
        }
    }
    
    /**
     * Gets an instance of the process to be tested
     * @return  The process instance to be tested
     */
    protected IUIProcess getProcess() {
        return this.process;
    }
    
    
    /**
     * Calls {@link AbstractProcessTest#destroyProcess} and then 
     * recreates it via {@link AbstractProcessTest#createProcess}
     * @throws Exception This will wrap and rethrow any exception.
     */
    protected void resetProcess() throws Exception {
        destroyProcess();
        createProcess();
    }
    

    

    /**
     * Execute the process using the specified context.
     * @param inputData ApplicationProcessData input data.
     * @param outputData ApplicationProcessData output data.
     * @return IApplicationProcessOutcome the process outcome of the running
     *   process, or <code>null</code> if the process failed.
     */
    protected IApplicationProcessOutcome runProcess(IApplicationProcessData    inputData,
            IApplicationProcessData outputData
            ) {

        // An ApplicationProcessException is swallowed and shown as a null outcome; use
        // executeProcess when the exception should reach the test.
        try {

            // Set the views input data
            this.process.setInputData(inputData);
            IApplicationProcessOutcome outcome = this.process.start(inputData);

            // Set the data that was returned by the process
            outputData.addAll(this.process.getOutputData());

            return outcome;

        } catch (ApplicationProcessException e) {

            return null;
        }
    }

    /**
     * Execute the process using the specified context.
     * @param inputData ApplicationProcessData input data.
     * @param outputData ApplicationProcessData output data.
     * @return IApplicationProcessOutcome the process outcome of the running
     *   process.
     */
    protected IApplicationProcessOutcome executeProcess(IApplicationProcessData    inputData,
            IApplicationProcessData outputData
            ) throws ApplicationProcessException {

         // Set the views input data
            this.process.setInputData(inputData);
            IApplicationProcessOutcome outcome = this.process.start(inputData);

            // Set the data that was returned by the process
            outputData.addAll(this.process.getOutputData());

            return outcome;
    }

    
     
}
