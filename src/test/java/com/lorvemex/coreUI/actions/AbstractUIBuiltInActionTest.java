package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.MockProcessView;
import com.lorvemex.coreUI.processes.MockUIProcess;
import com.lorvemex.coreUI.processes.MockUIState;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * This abstract test case is to be used to test implementations of the
 * {@link IUIBuiltInAction} interface. Within the test method the methods
 * provided should be used to obtain a failure from the execute method. It is important
 * that either a success or a fail can be tested, hence the requirement that the 
 * action successfully executes. This would normally be done using the {@link MockUIProcess}
 * instance.
 *
 */
public abstract class AbstractUIBuiltInActionTest extends AbstractUIActionTest
{
    /**
     * All four are rebuilt in setUp, so each test sees a fresh view, process, state and
     * definition.
     */
    private IProcessView view           = null;
    private IUIProcess  process         = null;
    private IUIState    state           = null;
    private IUIActionDef  definition    = null;
    
    /**
     * Gets the definition used for the test.
     * This should be used to ensure the action is retrieving data out 
     * of the definition.
     * 
     * @return the def used for the test, should not return null.
     */
    protected IUIActionDef getDefinition() {
    	return definition;
    }
    
    /**
     * Gets the UI process used for the test.
     * This should be used to ensure the action is retriving data out
     * of the process.
     * @return the UI process used for the test, should not return null.
     */
    protected IUIProcess getProcess() {
    	return process;
    }
    
    /**
     * Gets the UI State used for the test.
     * This should be used to ensure the action retrieving data and state 
     * information out of the UI State.
     * @return the UI State used for the test, should not return null.
     */
    protected IUIState getState() {
    	return state;
    }

    @Override
    @BeforeMethod(alwaysRun = true)
	protected void setUp() throws Exception {
		// The view must exist first because the process is attached to it and the context is built
		// from its process runner.
		view = new MockProcessView();
        process = getUIProcess( view );
        state = getUIState();
        // The definition has to be created before super.setUp, which calls getActionInstance and
        // passes these fields to the concrete action.
        definition = createActionDefinition();
        // Makes a UI process context from the mock view's runner so actions that look up the
        // current context find one.
        UIProcessContext.makeContext( view.getProcessRunner(), null );
		// Called last, since the parent builds the action from the process, state and definition
		// set above.
		super.setUp();
	}
    
	@Override
    @AfterMethod(alwaysRun = true)
	protected void tearDown() throws Exception {
		// The view is not cleared here; it is replaced on the next setUp.
		super.tearDown();
		
		process = null;
		state = null;
        definition = null;
	}

    @Override
	protected IUIAction getActionInstance() {
		return getBuiltInActionInstance( process, state, definition );
	}

    /**
     * Gets an instance of a UIProcess that can be used for the test.
     * The default provided implementation will provided an instance of {@link MockUIProcess}.
     * If another process should be used, for example if you are writing your own mock process 
     * to track detailed data about the process then this method should be overridden.
     * @param view the view to attach to the process.
     * @return a process.
     * @throws UIProcessException a checked exception.
     */
    protected IUIProcess getUIProcess(IProcessView view) throws UIProcessException {
        IUIProcess process = new MockUIProcess();
        
        process.setView( view );
        // The definition declares PROCESS_ID_DATA as an output so actions writing the process ID
        // have a declared place for it.
        process.setDefinition( getProcessDefinition() );

        return process;
    }
	
    /**
     * Gets an instance of a UI State that can be used for the test.
     * (Given that a UI Action is about taken actions when moving from one
     * state to the next this method should return the state that the 
     * action should be executed in or one moving to another state.)
     * The default provided implementation will provided an instance of {@link MockUIState}.
     * If another state should be used, for example if you are writing your own mock state 
     * to track detailed data about the context of the action then this method should be 
     * overridden.
     * @return a state.
     */
    protected IUIState getUIState() {
        return new MockUIState();
    }
    
    @Override
	protected IApplicationProcessOutcome executeAction(
			IApplicationProcessData inputData,
			IApplicationProcessData outputData) {
		
    	IUIAction action = getAction();
    	// Built-in actions get the test definition injected before every run, so changes made to
    	// getDefinition in a test are seen by the action.
    	if( action instanceof IUIBuiltInAction ) {
    		((IUIBuiltInAction)action).setDefinition( getDefinition() );
    	}
    	
		return super.executeAction( inputData, outputData );
	}

    /**
     * Gets an instance of the action to test. This method is called 
     * each time the test setUp method is called, this ensures that data persistence is not 
     * possible between different instances of the action.
     * @param process the UI process for the test, should not return null.
     * @param state the UI State of the action, should not return null.
     * @param definition the UI Action definition for the action, should not return null.
     * @return the new action instance.
     */
    protected abstract IUIAction getBuiltInActionInstance( IUIProcess process, IUIState state, IUIActionDef definition );
    
    /**
     * Creates an instance of the UI action definition for test. This method is called 
     * within each call to the test setUp method to ensure that fresh data is always 
     * used.
     * @return an instance of the IUIActionDef used to populate the action.
     * @see #getDefinition()
     */
    protected abstract IUIActionDef createActionDefinition();
    /**
     * Gets the view for the test. A new view is created during
     * each call to the test setUp method. This ensures that an action optaining
     * data from an old view cannot be tested.
     * @return an instance of IProcessView, should not be null.
     */
    protected IProcessView getView() {
    	return view;
    }
    
    /**
     * Creates an instance of the UI process definition for test. This method is called 
     * within each call to the test setUp method to ensure that fresh data is always 
     * used.
     * @return the process definition with the process ID output configured.
     */
    protected IUIProcessDef getProcessDefinition() {
        IUIProcessDef processDef = new UIProcessDef();
        try
        {
            processDef.setProcessID( "Test" );
            processDef.getMetaData().setOutputs( new IApplicationProcessDataType[]{
                            CoreUIDataTypes.PROCESS_ID_DATA } );
        }
        catch (PropertyValidationException e)
        {
            // A validation failure is only printed, and the partly configured definition is still
            // returned.
            e.printStackTrace();
        }
        
        return processDef;
    }

    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testNullDefinition()
    {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();

        try{
        	// A null definition has to surface as NullPointerException during execute;
        	// ApplicationProcessException or a normal return fails the test.
        	IUIAction action = getBuiltInActionInstance( process, state, null );
            action.execute( inputData, outputData);
        
            assertFalse( "Expected exception not thrown", true );
        }
        catch( NullPointerException e) {
            //Success!
        }
        catch (ApplicationProcessException e)
        {
            //Failed!
            e.printStackTrace();
            assertFalse( "Unexpected exception thrown", true );
        }
    }
    
    @Test(groups={"com.lorvemex.core.test.categories.Continuous"})
    public void testIncorrectDefClassDefinition()
    {
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        
        // A definition whose methods all return null or defaults must be rejected with
        // UIProcessException; any other ApplicationProcessException fails the test.
        IUIAction action = getBuiltInActionInstance( process, state, new CantBeRightActionDef() );
        
        try{
            action.execute( inputData, outputData);
        
            assertFalse( "Expected exception not thrown", true );
        }
        catch( UIProcessException e) {
            //Success!
        }
        catch (ApplicationProcessException e)
        {
            //Failed!
            e.printStackTrace();
            assertFalse( "Unexpected exception thrown", true );
        }
    }
}
