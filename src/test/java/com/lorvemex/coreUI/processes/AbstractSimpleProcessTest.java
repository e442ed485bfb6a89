package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.persistence.IEntityPersister;
import com.lorvemex.core.persistence.ResourceReaderEntityPersister;
import com.lorvemex.core.resources.ClasspathResourceReader;
import com.lorvemex.core.resources.IResourceReader;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefinitionServer;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefKeyFilePathConstructor;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;
import com.lorvemex.coreUI.views.IProcessView;

import junit.framework.TestCase;

/**
 * A simple base class for tests that run a UI process with process definitions read from the classpath.
 */
public abstract class AbstractSimpleProcessTest extends TestCase {

   

    // Methods
    // -----------------------------------------------------------

      
    /** {@inheritDoc} */
    @Override
    protected void setUp() throws Exception {
        
        // The in-memory JNDI has to be set up before packages are registered.
        super.setUp();
        
        // Initialise the in memory jndi
        InMemoryJNDIInitialiser.init();
        
        PackageDeployerUtil.registerPackages();
    }

    /** {@inheritDoc}. */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }



    /**
     * Create an instance of the entry process to execute for the test.
     * 
     * @param processId The id of the process to be created.
     * @return The created process.
     * @throws Exception This will wrap and rethrow any exception.
     */
    protected IUIProcess createProcess(String processId) throws Exception {


        // Set the window id to null as we don't want to update any windows
        String windowId = null;
        
        // Create an instance of the view to run the process in.
        IProcessView view = createView();

        // Create an instance of the process to execute, from the views manager
        IUIProcess process = view.getProcessManager().createProcess(processId);

        // Check that we have created a process
        if (process == null) {
            // The manager returns null for an id it cannot resolve.
            throw new ApplicationProcessException("Could not create process " + processId);
        }
        
        process.initialise();
        
        process.setView(view);

        // Don't set the window id to something potentially unintialised and therefore invalid
        process.setWindowId(windowId);

        // Set the call type
        process.setCallType(
                windowId == null ?
                        IUIProcess.CallType.EXECUTE_PROCESS :
                        IUIProcess.CallType.EXECUTE_PROCESS_IN_WINDOW);
        
        return process;
    }
    
    /**
     * Creates the view required by the process in which to run the unit test.
     * Override to provide your own custom view implementation.
     * 
     * @return The view to run the process within.
     */
    protected MockProcessView createView() {
        
        // Create an instance of the view to run the process in.
        MockProcessView view = new MockProcessView();
        
        // Process definitions are read through the test class's class loader, so the definitions
        // have to be on the test classpath.
        IResourceReader resourceReader = new ClasspathResourceReader(getClass().getClassLoader());
        UIProcessDefKeyFilePathConstructor keyPathConstructor= new UIProcessDefKeyFilePathConstructor();
        IEntityPersister entityPersister = new ResourceReaderEntityPersister(resourceReader, keyPathConstructor);
        IUIProcessDefinitionServer processDefServer = new UIProcessDefinitionServer(entityPersister);    
        
        // Replaces the default in-memory manager created by the MockProcessView constructor with
        // one that uses the classpath definition server.
        view.setProcessManager(new InMemoryProcessManager(processDefServer));
        return view;
    }


    /**
     * Do any cleanup of the view and resources after the process has executed.
     * 
     * @param process The instance of the process to be destroyed.
     * @throws Exception This will wrap and rethrow any exception.
     */
    protected void destroyProcess(IUIProcess process) throws Exception 
    {
        // Close the view so that any external resources are cleared up.
        process.getView().closeView();
    }

    /**
     * Executes the specified process, using the supplied input data and storing
     * the returned data in the supplied output data.
     * @param process The instance of the process to be run.
     * @param inputData The input data.
     * @param outputData The output data.
     * @return The process outcome, or <code>null</code> if the process failed.
     */
    protected IApplicationProcessOutcome runProcess(IUIProcess    process,
            IApplicationProcessData    inputData,
            IApplicationProcessData outputData
            ) {

        try {

            // Set the views input data
            process.setInputData(inputData);
            IApplicationProcessOutcome outcome = process.start(inputData);

            // Set the data that was returned by the process
            outputData.addAll(process.getOutputData());

            return outcome;

        } catch (ApplicationProcessException e) {

            return null;
        }
    }

    
     
}
