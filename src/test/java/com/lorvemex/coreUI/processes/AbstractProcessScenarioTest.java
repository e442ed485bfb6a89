package com.lorvemex.coreUI.processes;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;

/**
 * A process test that registers packages with dynamic entities against a given data context.
 */
public abstract class AbstractProcessScenarioTest extends AbstractSimpleProcessTest {
    

    /**
     * Routes data lookups to the given context's data directory, then starts the in-memory JNDI
     * and registers the packages. The property has to be set before registration so that the
     * packages see the chosen directory.
     */
    protected void initRegistry(String context) throws Exception
    {
        // Point the application data home at the data directory of the given context
        PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", PropertyRegistry.getApplicationHome()+File.separatorChar + FileEntityPersister.DATA_DIR+File.separatorChar + context);
        
        InMemoryJNDIInitialiser.init();
        PackageDeployerTest.registerPackagesWithDynamicEntities();
    }
   

    // Methods
    // -----------------------------------------------------------

      
    @Override
    protected void setUp() throws Exception {
        
        // Overrides the parent setUp completely, so the parent's own JNDI and package registration
        // do not run. The "All" context is the default.
        initRegistry("All");
    }
    
    /**
     * Lets a test choose the data context; the test has to call this itself.
     */
    protected void setUp(String context) throws Exception {
        initRegistry(context);
    }

        
    /**
     * Intentionally empty, so the parent tearDown is not called either.
     */
    @Override
    protected void tearDown() throws Exception {

    }

    
    /**
     * Overrides the default method to create the view required by the process
     * in which to run the unit test. Override to provide your own custom view 
     * implementation.
     * 
     * @return The view to run the process within.
     */
    @Override
    protected MockProcessView createView() {
        return new MockProcessView();
    }


}
