package com.lorvemex.coreUI.processes;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.ApplicationProcess;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMapping;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessListener;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.StackingDataAccessContext;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.logging.ApplicationProcessLoggingContext;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIActionExecutor;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.actions.IUICallExtensionPointProcessAction;
import com.lorvemex.coreUI.actions.IUIEndProcessAction;
import com.lorvemex.coreUI.actions.IUIEndProcessWithExceptionAction;
import com.lorvemex.coreUI.actions.IUIExecuteProcessAction;
import com.lorvemex.coreUI.factories.IUIProcessFactory;
import com.lorvemex.coreUI.factories.UIProcessFactory;
import com.lorvemex.coreUI.processes.debug.ProcessStackModel;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIActionDefKey;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUILinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDefKey;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDefKey;
import com.lorvemex.coreUI.processes.definitions.NullStateDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDefKey;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptPlayer;
import com.lorvemex.coreUI.processes.script.IUIProcessScriptRecorder;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.states.IMessageState;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIDummyState;
import com.lorvemex.coreUI.states.UIState;
import com.lorvemex.coreUI.views.IProcessView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base class for User Interface Processes
 * 
 * UIProcesses are used to control application programs that are interactive.
 * They consist of screens, prompts, views interface part or the program.
 * 
 * The 'Process' abstracts the application from the looks of the application
 * 
 * The application process can be thought as a simple state machine. The
 * processes consist of names states that the process may exist in.
 * 
 * The states control the flow of the process and are executed in sequence. For
 * example a state may display a name prompt on the screen. When executed the
 * state may create a view for the prompt and display the prompt to the user.
 * Once the user has entered a name and the view returns the state is completed
 * and will exit. The process will then execute the next state.
 * 
 * If a state that is being entered, has been previously entered then it is
 * considered re-entering the state.
 * 
 * See IUIProcessRunner for how the process is controlled.
 * 
 */
public class UIProcess extends ApplicationProcess implements IUIProcess {

    private static final long serialVersionUID = 1L;

    private static final String PROCESS_LOGGER_PREFIX = "Process";

    public static final IApplicationProcessDataType[] NO_INPUTS={};
    public static final IApplicationProcessDataType[] NO_OUTPUTS={};
    public static final IApplicationProcessDataType[] NO_STATE={};
    
    public static final String EL_PREVIOUS_STATE_ID_NAME="previousStateId";
    public static final String EL_STATE_DATA_NAME="state";
    public static final String EL_PROCESS_DATA_NAME="process";
    public static final String EL_VIEW_DATA_NAME="view";
    public static final String EL_EVENT_DATA_NAME="event";
    public static final String EL_ACTION_DEF_DATA_NAME="action";
    
    public static final String DEFAULT_WINDOW_ID = "";
    
    private String windowId= DEFAULT_WINDOW_ID;
    
    /**
     * The user who started the process, taken from the input or view data
     */
    private String startingUserId="";

    /**
     * Version starting process version from the definition 
     */
    private IVersion version=null;
	/**
	 * Startup date of the process
	 */
	private Date startDate=null; 

    private IApplicationProcessData inputData=null;
    private IApplicationProcessData outputData=null;

    private String firstStateID="";
    
    public String runtimeContext="";

    /**
     * The key of the process definition
     */
    private IUIProcessDefKey processDefKey=null;
    
    /**
     * Process definition meta data - if set supplies the outcomes, inputs, outputs, state data
     */
    private IUIProcessMetaData defMetaData=null;
    
    /**
     * The internal state data for the running process
     */
    private IApplicationProcessData processStateData=new ApplicationProcessData(); 
    /**
     * The last state that this process has entered
     */
    private IUIState lastStateEntered=null;
	
	/**
	 * The meta data for the process - lazy loaded 
	 * (Use getProcessMetaData so that you lazy loaded correctly)
	 */
    private IUIProcessMetaData metaData=null;
    
    /**
     * How the process was originally called
     */
    private CallType callType=CallType.NONE;

    /**
     * Optional reference to a calling process
     */
    private IUIProcess callingProcess=null;
    /**
     * Optional reference to a calling state if this process was called from a state (call type of STATE or ACTION)
     */
    private IUIState callingState=null;
    /**
     * Optional reference to a calling action if this process was called from a state -action (call type of ACTION)
     */
    private IUIBuiltInAction callingAction=null;

    /**
     * The outcome of the process
     */
    private IApplicationProcessOutcome processOutcome=null;
    
    private Set<String> privileges=Collections.emptySet();
    
    /**
     * Steate that are single instance, per process
     */
    private HashMap<IUIStateDefKey, IUIState> singleInstanceStates=null;
    
    
    /**
     * True when the process has ended
     */
    private boolean ended=false;
    
    /**
     * The start and end times of the program - used to calculate net elapsed time
     */
    private long startTime=0, endTime=0;
    /**
     * The amount of time spent waiting in the user interface
     */
    private long userInterfaceTime=0;
    
    /**
     * Manage all the event listeners for the process
     */
    private IUIProcessEventsManager processEventsManager=new UIProcessEventsManager(this);
    
    /**
     * The created databasesession - needs clearing when the process ends if this is true
     */
    private boolean madeDataAccessSession=false;
    
    private boolean daemon=false;
    
    private IPrivilegeManager processPrivilegeManager;
    
    static private Logger logger=Logger.getLogger(UIProcess.class.getName());
    private static boolean developmentMode=PropertyRegistry.getDevelopmentMode();
     
    /**
     * The process runner used to run the process
     */
    transient private IUIProcessRunner processRunner=null;
    
    /**
     * The view used for this program. If null then the process runs without a view
     * that hosts the implementation specific stuff for the prompting, such as the Swing Frame
     */
    transient private IProcessView view=null;
    
    /**
     * The implementation specific factory used to manage creation of the process
     */
    transient private IUIProcessFactory processFactory=UIProcessFactory.getInstance();
    
	private transient IUIProcessDef processDef=null;    
	
	private transient IUIProcessDebugger debugger=null;
	
	private transient IUIProcessScriptRecorder scriptRecorder=null;
	
	private transient IUIProcessScriptPlayer scriptPlayer=null;
	
    public UIProcess(){
		super();
		this.processFactory=UIProcessFactory.getInstance();
	}
    
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getProcessMetaData()
	 */
	final public IApplicationProcessMetaData getProcessMetaData(){
	    if (metaData==null){
		    //If a def has been set, ue the meta data from there 
		    if (this.defMetaData!=null){
		        metaData=this.defMetaData;
		    }
		    else{
 	        metaData=new UIProcessMetaData(this.getProcessOutcomes(),
	                            this.getInputTypes(),
	                            this.getOutputTypes(),
	                            this.getStateDataTypes()); 
		    }
 	    }
 	    return metaData;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#start(com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	final public IApplicationProcessOutcome start(IApplicationProcessData inputData) throws ApplicationProcessException {
	    IUIState firstState;
	    this.inputData=inputData;
	    
	    this.initialiseProcessDatabaseSession();
	    
	    boolean addedContext=UIProcessContext.setProcessContext(this);
	    try{
		    boolean startedUp=false;
		    try{
		    	firstState=this.startUpProcess();
		    	startedUp=true;
		    }
		    finally{
		    	if (!startedUp){
		    		try{this.tidyUpProcessDatabaseSession();} catch (UIProcessException ex){}
		    	}
		    }
		    
		    try{
	    		this.call(firstState,null);
	    	}
	    	catch(UIProcessException e){
	    		//Make sure as far as possible that the process state is terminated
	    		this.ended=true;
	    		try{firstState.leaveState(null);} catch (UIProcessException ex){}
	    		try{this.tidyUpProcessDatabaseSession();} catch (UIProcessException ex){}
	    		throw e;
	    	}
		    
		    // Starting without an outcome set reports STARTED to the caller.
		    if (this.processOutcome==null){
		    	this.processOutcome=CoreUIOutcomes.STARTED_OUTCOME;
		    }
		    return this.processOutcome;
	    }
	    finally{
	        // The context is cleared only if this call set it, so a context already in place from
	        // an outer process is kept.
	        if (addedContext){
	            UIProcessContext.clearProcessContext();
	        	}
	    }
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#start()
	 */
	final public IUIProcessLink start() throws ApplicationProcessException,UIProcessException{
		this.initialiseProcessDatabaseSession();
		
	    IUIProcessLink link=null;
	    boolean addedContext=UIProcessContext.setProcessContext(this);
	    try{
		    this.logger.setLoggingContext(new ApplicationProcessLoggingContext(this.getProcessID(),"-process init-"));
		    link=this.startUpProcess();
		    return link;
	    }
	    finally{
	    	if (link==null){
	    		try{this.tidyUpProcessDatabaseSession();} catch (UIProcessException ex){}
	    	}
	    	this.logger.setLoggingContext(null);
	        if (addedContext){
	            UIProcessContext.clearProcessContext();
	        	}
	    }
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#pause()
	 */
	final public void pause() throws UIProcessException {
		this.processPausing();
		this.view.processPaused(this);
		
		this.raisePausedEvent();

		//Mark as ended to prevent additional links
		this.ended=true;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#restore()
	 */
	final public void restore() throws UIProcessException{
		this.processRestoring();
		
		this.raiseRestoredEvent();
		
		// Restore needs a state entered before the pause; it re-enters it and then follows a
		// ProcessRestored link if the definition has one.
		if (this.lastStateEntered!=null){
			this.lastStateEntered.reenterState();
			//get the process restored link and execute if found, if not ignore
			IUIEventLinkDef processRestoredLink=this.getEventLink(this.lastStateEntered,new UIEvent("ProcessRestored"),false);
			if (processRestoredLink!=null){
				this.callEventLink(this.lastStateEntered,processRestoredLink);
			}
		}
		else{
			//TODO Improve this error handling, or is this not realy an error anyway? Perhaps the correct path is always taken to get here anyway
			throw new UIProcessException("ErrorStartingProcess","Restoring process:"+this.getProcessID()+" lastStateEntered is null");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#returning()
	 */
	final public void returning(IUIProcess returningProcess){
    	//Increase the user interface time, so that the process time taken can be measured
    	this.userInterfaceTime+=returningProcess.getUserInterfaceTime();
	}
	
	public final boolean abort(IApplicationProcessOutcome outcomeIn) throws ApplicationProcessException {
		// Abort runs at most once; on an ended process it does nothing and returns false.
		if (!this.ended){
			//if the abort action is defined then execute
			//We execute the process abort event with the ProcessAbort action
			try{
				IEvent abortEvent=new UIActionEvent("ProcessAbort");
				if(this.testProcessEventLink(abortEvent)){
					//Create a dummy state to avoid getting into the main application process details
					IUIState state=new UIDummyState(this);
					//Execute the event link etc
					Object o=this.lookupEventLink(state,abortEvent,null,false);
					// Only action links are followed, each action's outcome choosing the next
					// link; a link to a state, or one with neither, stops the chain, since abort
					// cannot enter states.
					while(o!=null){
						if (StringUtils.notEmpty(((IUILinkDef)o).getToActionID())){
							IUIBuiltInAction action=this.getBuiltInAction(state,((IUILinkDef)o).getToActionID());//TODO This forces us to define an action that can have no def, just the name
							if (action!=null){
								//Execute the action
								IApplicationProcessOutcome actionOutcome=state.executeAction(action);
								//Now find the next state or action to go to from this
								o=this.lookupOutcomeLink(state, action.getDefinition(), actionOutcome);
							}
							else{
								this.logger.log(1000,this.appendProcessDetails("Could not load process abort action. Action:"+((IUILinkDef)o).getToActionID(),null, null));
								o=null;
							}
						}
						else if (StringUtils.notEmpty(((IUILinkDef)o).getToStateID())){
							//If its a state we just log a warning and terminate
							this.logger.log(1000,this.appendProcessDetails("Can not link to a state in process abort event. State:"+((IUILinkDef)o).getToStateID(),null, null));
							o=null;
						}
						else{
							//The link has neither an action nor a state
							this.logger.log(1000,this.appendProcessDetails("Invalid link in process abort event. No action or state id",null, null));
							o=null;
						}
					}
				}
			}
			catch(Throwable t){
				this.logger.log(1000,this.appendProcessDetails("Error executing process abort action",null, null),t);
			}
			this.end(outcomeIn);
			return true;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#end(com.lorvemex.core.application.process.IApplicationProcessOutcome)
	 */
	final public void end(IApplicationProcessOutcome outcome) throws ApplicationProcessException {
		// Ending is done once; a second call only logs a warning.
		if (!this.ended){
			
			// The database session is closed before listeners are told, so they never see a
			// session this process opened.
			this.tidyUpProcessDatabaseSession();
			
			this.endTime=System.currentTimeMillis();
			
			ProcessPerformanceLogger.logProcessPerformance(this, this.getElapsedTime(), this.logger.isDebugEnabled());
			
			this.processOutcome=outcome;
			
			Logger oLogger=null;

			if(this.logger.isDebugEnabled()){
				ApplicationProcessData outputData=new ApplicationProcessData();
		        this.addProcessData(outputData,this.getProcessMetaData().getOutputs());
				String processID=convertToLoggerName(this.processDef.getProcessID());
				oLogger=Logger.getLogger(processID);
				oLogger.log(300,
						"UIProcess.end():"+this.processDef.getProcessID()+
						" User Interface Time="+this.userInterfaceTime+
						" Elapsed time="+(this.endTime-this.startTime)+
						" Total time="+this.getElapsedTime());
				oLogger.log(300,"Process Outputs are "+((outputData!=null)?outputData.toString():"[]")); 
				oLogger.log(300,"Process Outcome is "+this.processOutcome); 
			}
			
			//Process is ending
			this.processEnding();
			//If the view is still there then give it the news...
			this.view.processEnded(outcome,this);
			
			this.tidyUpSingleInstanceStates();

			//NB must remove the process context before raising this event
		    UIProcessContext.clearProcessContext();
			
			//Notify listeners
			this.raiseEndedEvent(outcome);
			
		    // The ended flag is set last, so while ending runs getOutputData still returns null.
		    this.ended=true;
		}
		else{
			this.logger.log(1000,this.appendProcessDetails("Not ending, process has already ended.",null, null));
		}
	}
	
	final public void setInputData(IApplicationProcessData data){
		this.inputData=data;
	}
	
	final public IApplicationProcessData getProcessStateData(){
		return this.processStateData;
	}
	
	/**
	 * Gets the output data if the process has ended. Will return null if not ended.
	 * 
	 * If critical processing is required when the process ends call the {@link #end(IApplicationProcessOutcome)} method.
	 * 
	 * @return The data, or null is no data or process not ended.
	 */
	final public IApplicationProcessData getOutputData(){
		// Outputs are built once on first request after ending and cached; before ending this
		// returns null.
		if (this.ended && this.outputData==null){
			this.outputData=new ApplicationProcessData();
	        try {
				this.addProcessData(this.outputData,this.getProcessMetaData().getOutputs());
			} catch (ApplicationProcessException e) {
				this.logger.log(1000,this.appendProcessDetails("Error setting process output data",null, null),e);
			}
		}
		return this.outputData;
	}
	
	final public IApplicationProcessOutcome getProcessOutcome(){
	    return this.processOutcome;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getProcessID()
	 */
	final public String getProcessID(){
		if (this.processDefKey!=null){
			return this.processDefKey.getProcessID(); 
		}
		return "";
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getProcessDefKey()
	 */
	final public IUIProcessDefKey getProcessDefKey(){
		return this.processDefKey;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#setDefinition(com.lorvemex.coreUI.processes.definitions.IUIProcessDef)
	 */
	final public void setDefinition(IUIProcessDef processDef){
		this.firstStateID=processDef.getFirstStateID();
		this.processDefKey=processDef.getKey();
		this.version=processDef.getVersion();
		this.defMetaData=processDef.getMetaData();
		this.privileges=processDef.getPrivileges();
		this.setProcessName(processDef.getName());
		this.setDefaultMessageBaseName(processDef.getDefaultMessageBaseName());
		this.processDef=processDef;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getDefinition()
	 */
	final public IUIProcessDef getDefinition(){
		return this.processDef;
		}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#initialise()
	 */
	final public void initialise() throws UIProcessException {
		this.initialiseProcess();
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#setView(com.lorvemex.coreUI.views.IProcessView)
	 */
	final public void setView(IProcessView view) throws UIProcessException{
		this.view=view;
		//TODO there may be a better way to do this, we could add and remove a listener when a calling process is supplied
		if (this.callingProcess!=null){
			this.callingProcess.setView(view);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getView()
	 */
	final public IProcessView getView(){
		return this.view;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#exitState(com.lorvemex.coreUI.states.IUIState)
	 */
	final public void exitState(IUIState oldState) throws UIProcessException {
		this.changeState(oldState,null);	//Pass in null new state
		if (this.singleInstanceStates!=null){
			// A single instance state is dropped and its prompt destroyed once exited, so a later
			// entry builds a fresh one.
			IUIState state=this.singleInstanceStates.remove(oldState.getDefinition().getKey());
			if (state!=null){
				this.destroyPromptState(oldState);
			}
		}
	}
	

	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#changeState(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.states.IUIState)
	 */
	final public IUIProcessLink changeState(IUIState oldState,IUIState nextState) throws UIProcessException {
		try{
			return this.changeProcessState(oldState,nextState,false);
		}
		catch(Throwable t){
			if (oldState!=null){
				return oldState.handleStateException(t);
			}
			else{
				throw new UIProcessException(t);
			}
		}
	}
	
	final public void enterErrorState(IUIState currentState,IUIState errorState) throws UIProcessException{
		try{
			this.changeProcessState(currentState,errorState,true);
		}
		catch(Throwable t){
			this.logger.log(1000,this.appendProcessDetails("Error entering error state from state:"+((currentState!=null)?currentState.getStateID() : "null"),errorState, null),t);
		}
	}
	
	private IUIProcessLink changeProcessState(IUIState oldState,IUIState nextState) throws UIProcessException {
		return null;
	}
	
	/**
	 * Optional method for logging the stack model but without any thread information
	 * 
	 * @return The created stack
	 */
	protected ProcessStackModel getCallerStack(){
	    return getCallerStack(null);
	}
	
	/**
	 * Optional method for the stack model
	 * 
	 * Dont forget to recursively call
	 * 
	 * @return The created stack
	 */
	public ProcessStackModel getCallerStack(ProcessStackModel model){
	    if (this.getCallingAction()!=null){
	        model=ProcessStackModel.encodeStack(this.getCallingAction(), model);
	    }
	    // The stack is built from the innermost caller outwards: calling action, then calling
	    // state, then the calling process's own callers.
	    if (this.getCallingState()!=null){
	        model=ProcessStackModel.encodeStack(this.getCallingState(), model);
	    }
	    if (this.getCallingProcess()!=null){
	        UIProcess process=(UIProcess)this.getCallingProcess();
	        model=process.getCallerStack(model);
	    }
        return model;
	}
	
	/**
	 * Internal method that controls the state transition. 
	 * 
	 * @param oldState Required
	 * @param nextState Optional
	 * @param forceChange True to force the exiting of the current state, even if going to the same state
	 */
	protected IUIProcessLink changeProcessState(IUIState oldState,IUIState nextState, boolean forceChange) throws UIProcessException {
		// Moving to a new state after the process has ended is refused; a null nextState (plain
		// exit) is still allowed so states can be left during shutdown.
		if (nextState!=null && this.getEnded()){
			 //The process is ended, you can not change state
			 throw new UIProcessException("ProcessIsEnded",this.appendProcessDetails("Process is ended. Cannot change state to:"+((nextState!=null)?nextState.getStateID() : "null"), oldState, null));	
		}
	    
		IUIProcessLink link=null;
		boolean reenterState=false;

		if (oldState!=null){
		    //Allow old state to modify next state
		    nextState=oldState.overrideNextState(nextState);
		    
		    //See if we are re-entering
			if (!forceChange && nextState!=null && oldState.getStateID().equals(nextState.getStateID())){
				reenterState=true;
			}
			else{
				//Add up the user interface time 
				if (oldState instanceof IUIPromptState){
					this.userInterfaceTime+=((IUIPromptState)oldState).getUserInterfaceTime();
				}
				
				oldState.leaveState(nextState);//the nextState may be the same as the old state
				
				//Copy the output data to process state data
				IApplicationProcessDataMappings outputMappings=null;
				if(oldState.getDefinition()!=null){
					outputMappings=oldState.getDefinition().getStateOutputMappings();
				}
				try{
					//TODO consider removing this for move to transition output method?
					this.setData(oldState.getOutputData(),oldState.getStateMetaData().getOutputs(),outputMappings);
				}
				catch(ApplicationProcessException e){
					this.logger.log(1000,this.appendProcessDetails("Error setting process data from old state ("+((oldState!=null)?oldState.getStateID() : "null")+") to new state ("+((nextState!=null)?nextState.getStateID() : "null")+")",oldState, null),e);
					throw new UIProcessException(e);
				}
			}
		}

		if (reenterState){
		    //Set the link to the last bit
			nextState=oldState;
			link=oldState.reenterState();
		}
		else if (nextState!=null){

			//See if the next state is good
			nextState.setProcess(this);
			
			//Actually we need to pass in all the data from the process
			DelayedResolutionAppProcessData stateInputData=new DelayedResolutionAppProcessData();

			Logger oLogger=null;
			if(this.logger.isDebugEnabled()){
				String processID=convertToLoggerName(this.getProcessID());
				oLogger=Logger.getLogger(processID);
				oLogger.log(300,"Internal variables for Process are "+((this.processStateData!=null)?this.processStateData.toString() : "[]")); 
			}
			
			//Copy the input data to the new state
			stateInputData.setAllowedTypes(nextState.getStateMetaData().getInputs());
			stateInputData.setProcessData(this.getProcessStateData(),(nextState.getDefinition()!=null)?nextState.getDefinition().getStateInputMappings():null);
			
			if (oldState!=null){
			    //Get any state specific data from the old state
			    //e.g. return data from views and prompt states etc
				IApplicationProcessDataMappings stateStateMappings=null;
				if(this.getDefinition()!=null){
					stateStateMappings=this.getDefinition().getStateTransitionMappings(oldState.getStateID(),nextState.getStateID());
				}

				// After the process state data, outputs of the old state are laid over the next
				// state's inputs using the transition mappings for this old/new state pair.
				this.copyStateData(oldState.getOutputData(),oldState.getStateMetaData().getOutputs(),stateInputData,nextState.getStateMetaData().getInputs(),stateStateMappings);//TODO what about certain types of data that need to transition, done this from one state to another??? e.g. actions
				
			}
			
			//Set the input data for the next state
			try{
				nextState.setInputData(stateInputData);	
			}
			catch(ApplicationProcessException e){
				this.logger.log(1000,this.appendProcessDetails("Error setting state input data from old state:"+((oldState!=null)?oldState.getStateID():"null")+" to new state:"+((nextState!=null)?nextState.getStateID():"null"),oldState, null),e);
				throw new UIProcessException(e);
			}
			
			//If entering the state fails, the previous last state entered is restored,
			//so that exitState and restart links still work on the original state
			IUIState oldLastStateEntered=this.lastStateEntered;
			this.lastStateEntered=nextState;
			
			try{
				//Now enter the state etc
				link=nextState.enterState(oldState);
				//Update the view
				this.view.setState(nextState,oldState);//Remember that oldState may be null
			}
			catch(UIProcessException e){
				this.lastStateEntered=oldLastStateEntered;
				throw e;	//TODO may not need to rethrow
			}
		}
		else {
			// With no next state the view is told the old state is gone, so it can clear what it
			// shows.
			this.view.setState(null,oldState);
		}
		
		// Runs after the transition so a subclass hook sees the completed change; the two-argument
		// overload here returns null and its result is ignored.
		this.changeProcessState(oldState, nextState);
		
		return new UIProcessChangeLink(link,this,nextState);
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#suspendState(com.lorvemex.coreUI.states.IUIState)
	 */
	final public void suspendState(IUIState state) throws UIProcessException{
		state.suspendState();
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getStartDate()
	 */
	final public Date getStartDate(){
		return this.startDate;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getStartingUserId()
	 */
	final public String getStartingUserId(){
		return this.startingUserId;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getWindowId()
	 */
	final public String getWindowId(){
	    return this.windowId;
	}
	
	/*
	 * @see com.lorvemex.coreUI.processes.IUIProcess#setWindowId(java.lang.String)
	 */
	final public void setWindowId(String windowId){
		this.windowId=windowId;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getVersion()
	 */
	final public IVersion getVersion(){
	    return this.version;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getState(com.lorvemex.coreUI.processes.definitions.IUIStateDefKey)
	 */
	public IUIState getState(IUIStateDefKey stateKey) throws UIProcessException {
		IUIState UIState=null;
		if (stateKey!=null){
			if (this.processDef!=null){
				IEntityMap<IUIStateDefKey,IUIStateDef> map=this.processDef.getStateDefinitionMap();
				IUIStateDef def=map.get(stateKey);
				if (def!=null){
					UIState=this.getState(def);
				}
				else{
					throw new UIProcessException("CouldNotLoadStateDefinition",this.appendProcessDetails("No state definition defined for state:"+stateKey.toString(),null, null));
				}
			}
			else{
				throw new UIProcessException("CouldNotLoadStateDefinition",this.appendProcessDetails("Process definition is not available",null, null));
			}
		}
		return UIState;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getState(com.lorvemex.coreUI.states.IUIState, java.lang.String)
	 */
	final public IUIState getState(IUIState currentState,String nextStateID) throws UIProcessException {
		IUIState state;
		//If the next state id is the same as the current state ID then return the state,
		//this is the general case but it does mean a little more processing
		if (currentState!=null && currentState.getStateID().equals(nextStateID)){
			state=currentState;
		}
		else{
			IUIStateDefKey key;
			try{
				key=(IUIStateDefKey)EntityFactory.getInstance().getEntityKeyByName(UIStateDef.ENTITY_QNAME);
				key.setStateID(nextStateID);
			}
			catch(Exception e){
				throw new UIProcessException(e);	
			}
			state=this.getState(key);
		}
		return state;
	}
	
	/**
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getState(com.lorvemex.coreUI.processes.definitions.IUIStateDef)
	 */
	final public IUIState getState(IUIStateDef def) throws UIProcessException {
		//Load the implementation specific state first
		IUIState uIState=this.getProcessState(def);
		
		// Single instance reuse applies only when the subclass gives no state of its own; a
		// subclass state gets the definition each time.
		if (uIState==null){
			//Do not use single instance states unless no implementation specific one has been supplied
			
			//See if the state is singe instance and already instantiated
			if (this.singleInstanceStates!=null){
				uIState=this.singleInstanceStates.get(def.getKey());
			}
			
			Logger oLogger=null;
			if(this.logger.isDebugEnabled()){
				String processID=convertToLoggerName(this.getProcessID());
				oLogger=Logger.getLogger(processID);
			}
			
			if (uIState==null){
				//Use the default process factory method
				uIState=this.getProcessFactory().getStateForDefinition(def,this);
			}
			else if (oLogger!=null){
				oLogger.log(300,"UIProcess.getState():Using previous instance of state:"+def.getStateID()); 
			}
			
			// Any state that says it is single instance is saved against its definition key, so
			// later lookups in this process return the same object.
			if (uIState!=null && uIState.getSingleInstance()){
				//Save the state against the definition key
				if (oLogger!=null){
					oLogger.log(300,"UIProcess.getState():Saving instance of state:"+def.getStateID()); 
				}
				this.setSingleInstance(def.getKey(), uIState);
			}
		}
		else{
			//Add the definition
			//TODO Tidy this up and improve the efficiency?
			uIState.setDefinition(def);
		}
		return uIState;
	}
	
	public IUIActionDef getActionDef(String actionID) throws UIProcessException{
		IUIActionDef actionDef=null;
		IUIActionDefKey actionKey=new UIActionDefKey(actionID);
		if (this.processDef!=null){
			actionDef=this.processDef.getActionDefinitionMap().get(actionKey);
		}
		else{
			throw new UIProcessException("CouldNotLoadActionDefinition",this.appendProcessDetails("Action definition is not available for action:"+actionID,null, null));
		}
		return actionDef;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getAction(com.lorvemex.coreUI.states.IUIState, java.lang.String)
	 */
	final public IUIAction getAction(IUIState state,String actionID) throws UIProcessException {
		return this.getBuiltInAction(state, actionID);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#callEventLink(com.lorvemex.coreUI.states.IUIState, com.lorvemex.core.events.IEvent, com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef.EventType)
	 */
	public void callEventLink(IUIState state,IEvent event, IUIEventLinkDef.EventType eventType) throws UIProcessException {
		IUIEventLinkDef linkDef=null;
		
		//Notify the calling process or state....
		this.getProcessEventsManager().raiseEventRaised(state,event);
		
		//See if there is an explicit link for the specified event first
		 linkDef=this.lookupEventLink(state,event,eventType,true);
		 // With no link for the event itself, a link for the "Default" event is tried before the
		 // built-in fallbacks.
		 if (linkDef==null){
			IEvent defaultEvent=new UIActionEvent("Default");
			 linkDef=this.lookupEventLink(state,defaultEvent,eventType,true);
		 }

		if (linkDef==null){
		    //NOT DEFINITLELY AN ERROR, simply no link for a null event
		    if (event.getEventName() != null && event.getEventName().equals("CancelPressed")){
		    	state.reenterState();
		    }
		    else if (StringUtils.notEmpty(state.getDefaultNextStateID())){
		    	IUIState nextState=this.getState(state,state.getDefaultNextStateID());
				if (nextState ==null ){
					//This is a definition error that cannot recover from
					String message=this.appendProcessDetails("No event link definition for event:'"+event.getEventName()+"'. Default state was not found:"+state.getDefaultNextStateID(),state, null);
					this.logger.log(1000,message);
					throw new UIProcessException("InvalidLink",message);
				}
				//Do not show if the message state is coming up
				if (!(state instanceof IMessageState)){
					this.logger.log(800,this.appendProcessDetails("No event link definition for event:"+event.getEventName()+". Going to default state:"+state.getDefaultNextStateID(),state, null));
				}
				
				//Remember the event for the next state it was needed
				try {
					// The event is stored in the state data so the state that follows can read
					// what triggered it.
					state.getStateData().setData(CoreUIDataTypes.CURRENT_EVENT_DATA,event);
				} catch (ApplicationProcessException e) {
					//TODO Catch error but there is nothing to do as the data type is invalid or null
				}
	        	this.call(nextState,state);
		    	}
		    else{
		    	//This is a mandatory definition issue that cannot recover from
				String message=this.appendProcessDetails("No event link definition for event:'"+event.getEventName()+"'. No default state",state, null);
				this.logger.log(1000,message);
				throw new UIProcessException("InvalidLink",message);
		    }
		    }
		    else{
			//Remember the event for the next state it was needed
			try {
				state.getStateData().setData(CoreUIDataTypes.CURRENT_EVENT_DATA,event);
			} catch (ApplicationProcessException e) {
				//TODO Catch error but there is nothing to do as the data type is invalid or null
		    	}
	        this.call(linkDef,state);
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#callProcessLink(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.processes.IUIProcessLink)
	 */
	final public void callProcessLink(IUIState state,IUIProcessLink link) throws UIProcessException {
	    this.call(link,state);
	}
	
	final public void callEventLink(IUIState state,IUIEventLinkDef linkDef) throws UIProcessException {
		this.call(linkDef,state);
	}

	final public IUIEventLinkDef getEventLink(IUIState state,IEvent event) throws UIProcessException{
	    return this.lookupEventLink(state,event,null,true);//No event type, exact wild card matching
	}

	public IUIEventLinkDef getEventLink(IUIState state,IEvent event, boolean allowFullWildcards) throws UIProcessException{
	    return this.lookupEventLink(state,event,null,allowFullWildcards);
	}
	
	final public List<IUIEventLinkDef> getEventLinks(IUIState state,IEvent event) throws UIProcessException{
	    return this.lookupEventLinks(state,-1,event,null,true);//All links, No event type, exact and wild card matching
	}
	
	final public void handleExceptionLink(IUIState state,IUIProcessExceptionLink exceptionLink)
	        throws UIProcessException{
	    this.call(exceptionLink,state);
	}
	
	final public IUIProcessLink getLinkFromOutcome(IUIState state,IUIActionDef actionDef, IApplicationProcessOutcome outcome) throws UIProcessException{
		IUIProcessLink link=this.lookupOutcomeLink(state,actionDef,outcome);
		// Lookup falls back first to a link for the Default outcome, then to the action's default
		// next state; if neither exists it throws a link exception, which executeAction hands to
		// the state's action exception handling.
		if (link==null){
			//Failed to find an outcome link specific to the outcome,
			//Now see if we can find one specific to the default outcome
			link=this.lookupOutcomeLink(state,actionDef,CoreUIOutcomes.DEFAULT_OUTCOME);
		}
		if (link==null){
	        //No outcome link found, see if the action definition defines a default next state
		    String defaultNextState=actionDef.getDefaultNextStateID();
		    if (!StringUtils.notEmpty(defaultNextState)){
				//This is a definition error that cannot recover from
				String message=this.appendProcessDetails("No outcome link:"+outcome.getName()+" for action:"+actionDef.getActionID(),state, null);
				this.logger.log(1000,message);
				throw new UIProcessLinkException("NoOutcomeLinkDefinition",message);
	    		}
			else{
				link=this.getState(state,defaultNextState);
	       }
	    }
		return link;
  	}

	final public IUIOutcomeLinkDef getOutcomeLink(IUIState state,IUIActionDef actionDef,IApplicationProcessOutcome outcome) throws UIProcessException{
	    return this.lookupOutcomeLink(state,actionDef,outcome);
	}

	public final IUIOutcomeLinkDef getOutcomeLink(IUIState state,
			IUIActionDef actionDef, IApplicationProcessOutcome outcome, boolean excludeFullWildCardLinks) throws UIProcessException {
	    return this.lookupOutcomeLink(state,actionDef,outcome,excludeFullWildCardLinks);
	}
	
	final public void executeOutcomeLink(IUIState state,IUIOutcomeLinkDef linkDef) throws UIProcessException{
	    this.call(linkDef,state);
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#executeAction(com.lorvemex.coreUI.states.IUIState, java.lang.String)
	 */
	final public IUIProcessLink executeAction(IUIState currentState,String actionName)throws UIProcessException{
		IUIBuiltInAction action=null;
		try{
			action=this.getBuiltInAction(currentState,actionName);
			if (action!=null){
				return this.executeAction(currentState,action);
			}
			else{
				throw new UIProcessException("CouldNotLoadActionDefinition",this.appendProcessDetails("No action definition found for:"+actionName,currentState, null));
			}
		}
		catch(UIProcessException e){
			//Log that there was a problem creating the action
			Logger.getLogger(UIState.class.getName()).log(1000,this.appendProcessDetails("Failed to create action for definition:"+actionName,currentState, null),e);
			try{
				IUIActionDef actionDef=this.getActionDef(actionName);
				if (actionDef!=null){
					return currentState.handleActionException(e,actionDef);
				}
				else{
					throw e;
				}
			}
			catch(UIProcessException upe){
				// If looking up the action definition fails too, the first error is thrown again,
				// not the lookup error.
				throw e;
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.processes.IUIProcess#executeAction(com.lorvemex.coreUI.states.IUIState, com.lorvemex.coreUI.actions.IUIBuiltInAction)
	 */
	final public IUIProcessLink executeAction(IUIState currentState,IUIBuiltInAction action) throws UIProcessException {
		Object o=null;
		try{
			
			IApplicationProcessOutcome outcome=currentState.executeAction(action);
			// A null or NULL_OUTCOME outcome yields a null link, so the caller stays where it is.
			if (outcome!=null && !outcome.equals(CoreUIOutcomes.NULL_OUTCOME)){
				if (outcome.equals(CoreUIOutcomes.STOP_LINKING_OUTCOME)){
					// STOP_LINKING gives a null state definition link, which ends the chain of
					// links without changing state.
					o=new NullStateDef();
				}
				else if (outcome.equals(CoreUIOutcomes.EXECUTE_PROCESS_OUTCOME) && action instanceof IUIExecuteProcessAction){
				    IUIExecuteProcessAction executeProcessAction=(IUIExecuteProcessAction)action;
				    //Call the process, the finish outcome is ignored for this outcome, the process handles finish, if happens!!
					o=executeProcessAction.getExecuteProcess();
				}
				else if (outcome.equals(CoreUIOutcomes.END_CALLED_PROCESS_OUTCOME) && action instanceof IUIEndProcessAction){
					if (action instanceof IUIEndProcessWithExceptionAction 
							&& ((IUIEndProcessWithExceptionAction)action).getProcessException()!=null){
						o=new UIProcessExceptionLink(((IUIEndProcessWithExceptionAction)action).getProcessException(),this.getCallingProcess(),this.getCallingState(),this.getCallingAction(),true);
					}
					else{
						// When this process was started by an extension point action, that action
						// picks what runs next: another process if it answers EXECUTE_PROCESS,
						// otherwise the caller's outcome link for this process's outcome.
						if (this.getCallingAction() instanceof IUICallExtensionPointProcessAction){
							
							IUICallExtensionPointProcessAction uiCallExtensionPointProcessAction=(IUICallExtensionPointProcessAction)this.getCallingAction();
							IUIEndProcessAction endProcessAction=(IUIEndProcessAction)action;
							
							/* If the returned outcome is EXECUTE_PROCESS use that, otherwise use the outcome supplied by the called process 
							 */
							Object extensionPointNextLink=uiCallExtensionPointProcessAction.getNextProcess(endProcessAction, this.processStateData);
							// This is called on the returned object, so getNextProcess must never
							// return null here.
							if (extensionPointNextLink.equals(CoreUIOutcomes.EXECUTE_PROCESS_OUTCOME)){
							    o=uiCallExtensionPointProcessAction.getExecuteProcess();
							}
							else{
								try{
									o=this.getCallingProcess().getLinkFromOutcome(this.getCallingState(),this.getCallingAction().getDefinition(),endProcessAction.getProcessOutcome());
									//Need the process change link (and possible singe instances updates etc on the returned process)
									o=new UIProcessChangeLink((IUIProcessLink)o,this.getCallingProcess(),this.getCallingState());
								}
								catch(UIProcessException uipe){
									this.logActionException(currentState, action.getDefinition().getActionID(), this.inputData , uipe);
									// A failure to find the caller's link is logged and then
									// passed to the calling process as an exception link, not
									// thrown here.
									o=new UIProcessExceptionLink(uipe,this.getCallingProcess(),this.getCallingState(),this.getCallingAction(),true);
								}
							}
						}
						else{
							IUIEndProcessAction endProcessAction=(IUIEndProcessAction)action;
							try{
								o=this.getCallingProcess().getLinkFromOutcome(this.getCallingState(),this.getCallingAction().getDefinition(),endProcessAction.getProcessOutcome());
								//Need the process change link (and possible singe instances updates etc on the returned process)
								o=new UIProcessChangeLink((IUIProcessLink)o,this.getCallingProcess(),this.getCallingState());
							}
							catch(UIProcessException uipe){
								this.logActionException(currentState, action.getDefinition().getActionID(), this.inputData , uipe);
								o=new UIProcessExceptionLink(uipe,this.getCallingProcess(),this.getCallingState(),this.getCallingAction(),true);
							}
						}
					}
				}
				else{
					o=this.getLinkFromOutcome(currentState,action.getDefinition(),outcome);
				}
			}
		}
		catch(UIProcessLinkException e){
			//Use the calling state to link if possible
			o=currentState.handleActionException(e,action.getDefinition());
		}
		catch(Throwable t){
			try{
				o=currentState.handleActionException(t,action.getDefinition());
			}
			finally{
				// The failure is logged only when the state's handler gives no link; if the
				// handler itself throws, the finally block still logs the first error before the
				// new one goes out.
				if (o==null){
					this.logActionException(currentState, action.getDefinition().getActionID(), this.inputData , t);
				}
			}
		}
		return (IUIProcessLink)o;
	}

	/**
	 * Gets the last state that was entered. May be null or an uncompleted state, it is up to
	 * the view to check whether there has been input to the state
	 * @return
	 */
	final public IUIState lastStateEntered(){
		return this.lastStateEntered;
	}
	
	/**
	 * @see com.lorvemex.coreUI.processes.IUIProcess#addData(IApplicationProcessData, IApplicationProcessDataType[], IApplicationProcessDataMappings) 
	 */
	final public void addData(IApplicationProcessData processData,IApplicationProcessDataType[] dataTypes, IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
		this.addProcessData(processData, dataTypes, mappings);
	}
	
	/**
	 * @see com.lorvemex.coreUI.processes.IUIProcess#setData(IApplicationProcessData, IApplicationProcessDataType[], IApplicationProcessDataMappings) 
	 */
	final public void setData(
			IApplicationProcessData processData,
			IApplicationProcessDataType[] types,
			IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
	    this.setProcessData(processData, types, mappings);
	}
	
	/**
	 * @param callType The callType to set.
	 */
	final public void setCallType(CallType callType) {
		this.callType = callType;
	}
	/**
	 * @return Returns the callType.
	 */
	final public CallType getCallType() {
		return this.callType;
	}
	
	/**
	 * @param originalProcess The optional reference to the calling process
	 */
	final public void setCallingProcess(IUIProcess originalProcess) {
		this.callingProcess = originalProcess;
	}
	
	/**
	 *@return Returns the optional reference to the calling process
	 */
	final public IUIProcess getCallingProcess() {
		return this.callingProcess;
	}
	
	/**
	 * @param originalState The optional reference to the calling state
	 */
	final public void setCallingState(IUIState originalState) {
		this.callingState = originalState;
	}
	
	/**
	 *@return Returns the optional reference to the calling state
	 */
	final public IUIState getCallingState() {
		return this.callingState;
	}
	
	/**
	 * An optional reference to the action that called the process.
	 *@param originalActionExecutor 
	 */
	final public void setCallingAction(IUIBuiltInAction originalActionExecutor) {
		this.callingAction = originalActionExecutor;
	}
	
	/**
	 * An optional reference to the action that called the process.
	 *@return Returns the action that called this process
	 */
	final public IUIBuiltInAction getCallingAction() {
		return this.callingAction;
	}

	/**
	 * @see com.lorvemex.coreUI.processes.IUIProcess#getEnded()
	 */
	final public boolean getEnded(){
		return this.ended;
	}
	
	/**
	 * Gets the net elapsed time of the program and its sub processes
	 */
	final public long getElapsedTime(){
		long elapsedTime=0;
		// Elapsed time stays 0 until the process ends. For example, start at 1000 ms, end at 6000
		// ms and 3000 ms of user interface time gives 2000 ms.
		if (this.endTime!=0){
			elapsedTime=(this.endTime-this.startTime)-this.userInterfaceTime;
		}
		return elapsedTime;
	}
	
	/**
	 * Gets the net elapsed time of user interface component of the process and its sub processes
	 * 
	 * @return The time in milli seconds
	 */
	final public long getUserInterfaceTime(){
		return this.userInterfaceTime;
	}
	
	final public IUIProcessEventsManager getProcessEventsManager(){
		return this.processEventsManager;
	}

	final public void setDebugger(IUIProcessDebugger debugger){
	    try {
	        // The old listener is removed before the new one is added, so swapping never leaves
	        // both registered; a registration error is logged and the field is still replaced.
	        if (this.debugger!=null){
	            this.removeListener(this.debugger);
	        }
	        if (debugger!=null){
	            this.addListener(debugger);
	        }
        } catch (ApplicationProcessException e) {
            this.logger.log(1000,this.appendProcessDetails("Could not register debugger as a listener",null, null),e);
        }
		this.debugger=debugger;
	}
	
	final public IUIProcessDebugger getDebugger(){
		return this.debugger;
	}

	final public void setScriptRecorder(IUIProcessScriptRecorder scriptRecorder) throws UIProcessException{
        try {
            if (this.scriptRecorder!=null){
                this.removeListener(this.scriptRecorder);
            }
            if (scriptRecorder!=null){
                this.addListener(scriptRecorder);
            }
        } catch (ApplicationProcessException e) {
            this.logger.log(1000,this.appendProcessDetails("Could not register scriptRecorder as a listener",null, null),e);
        }
		this.scriptRecorder=scriptRecorder;
	}
	
	final public IUIProcessScriptRecorder getScriptRecorder(){
		return this.scriptRecorder;
	}

	
	
	final public void setScriptPlayer(IUIProcessScriptPlayer scriptPlayer) throws UIProcessException{
        try {
            if (this.scriptPlayer!=null){
                this.removeListener(this.scriptPlayer);
            }
            if (scriptPlayer!=null){
                this.addListener(scriptPlayer);
            }
        } catch (ApplicationProcessException e) {
            this.logger.log(1000,this.appendProcessDetails("Could not register scriptPlayer as a listener",null, null),e);
        }
		this.scriptPlayer=scriptPlayer;
	}
	
	final public IUIProcessScriptPlayer getScriptPlayer(){
		return this.scriptPlayer;
	}
	
	public boolean getIsDaemon() {
		return this.daemon;
	}

	public void setIsDaemon(boolean daemon) {
		this.daemon=daemon;
	}

	public boolean getWasStartedBy(IUIProcess process) {
	    //recursively following the calling process stack
	    IUIProcess callingProcess=this.getCallingProcess();
	    
	    int i=0;
	    
	    // The walk up the calling processes stops after 100 steps so a loop of callers cannot spin
	    // forever.
	    while (i<100 && callingProcess!=null){
	        if (callingProcess==process){
	            return true;
	        }
	        callingProcess=callingProcess.getCallingProcess();
	        i++;
	    }
	    return false;
	}
	
	public String appendProcessDetails(String message, IUIState state, IUIBuiltInAction action){
		// A null message still gives the process and caller details.
		StringBuffer buf=(message!=null)? new StringBuffer(message) : new StringBuffer();
		
		IUIProcess calledProcess=this;

        buf.append("\n        at Process:").append(this.getProcessID());
		if (state!=null){
			buf.append("  State:").append(state.getStateID());
		}
		if (action!=null){
			buf.append("  Action:").append(action.getDefinition().getActionID());
		}
		
		int i=0;
		//recursively follow the calling process stack
		while (calledProcess.getCallingProcess()!=null && i <100){
			buf.append("\n        at Calling Process:").append(calledProcess.getCallingProcess().getProcessID());
			if (calledProcess.getCallingState()!=null){
				buf.append("  State:").append(calledProcess.getCallingState().getStateID());
			}
			if (calledProcess.getCallingAction()!=null){
				buf.append("  Action:").append(calledProcess.getCallingAction().getDefinition().getActionID());
			}
			calledProcess=calledProcess.getCallingProcess();
			i++;
		}
		
		buf.append("\n");
		
		return buf.toString();
	}
	
	public void setSingleInstance(IUIStateDefKey key,IUIState uIState){
		if (this.singleInstanceStates==null){
			this.singleInstanceStates=new HashMap<IUIStateDefKey, IUIState>();
		}
		this.singleInstanceStates.put(key, uIState);
	}

	public void setProcessPrivilegeManager(IPrivilegeManager manager) {
		this.processPrivilegeManager=manager;
	}

	public IPrivilegeManager getProcessPrivilegeManager() {
		return this.processPrivilegeManager;
	}
	
    public String toString() {
        return super.toString()+" Process Id:"+this.getProcessID();
    }
    
    protected Set<IApplicationProcessListener> getListeners(){
    	return super.getListeners();
    }
	
	/**
	 * Override this method to do additional work when the process is starting
	 * This will happen after all input data has been set and before the 
	 * started event has been raised.
	 */
	protected void processStarting() {
		//Do nothing for now
	}

	/**
	 * Override this method to do additional work when the process is pausing
	 */
	protected void processPausing() {
		//Do nothing for now
	}

	/**
	 * Override this method to do additional work when the process is restoring
	 */
	protected void processRestoring() {
		//Do nothing for now
	}
	
	/**
	 * Override this method to do additional work when the process is ending
	 * This will happen before the ended event has been raised
	 */
	protected void processEnding() {
		//Do nothing for now
	}
	
	/**
	 * Override this method to add additional outcomes for the process
	 */
	protected IApplicationProcessOutcome[] getProcessOutcomes(){
	    return new IApplicationProcessOutcome[]{CoreUIOutcomes.SUCCESS_OUTCOME,CoreUIOutcomes.FAIL_OUTCOME};
	}
	
	/**
	 * Override this method to add additional input data for the process
	 */
	protected IApplicationProcessDataType[] getInputTypes(){
	    return UIProcess.NO_INPUTS;
	}

	/**
	 * Override this method to add additional output data for the process
	 */
	protected IApplicationProcessDataType[] getOutputTypes(){
	    return UIProcess.NO_OUTPUTS;
	}
	
	/**
	 * Override this method to add additional state data for the process
	 */
	protected IApplicationProcessDataType[] getStateDataTypes(){
	    return UIProcess.NO_STATE;
	}
	
	/**
	 * Copies data from a prior state to a new state.
	 * 
	 * Generally we copy all data from where the types are matching
	 * assuming we know that all the types are defined in the process data.
	 */
	protected void copyStateData(IApplicationProcessData oldStateData, IApplicationProcessDataType[] oldStateOutputDataTypes,IApplicationProcessData newStateData, IApplicationProcessDataType[] newStateInputDataTypes,IApplicationProcessDataMappings inputMappings) throws UIProcessException {
		try{
			newStateData.add(newStateInputDataTypes, oldStateData, oldStateOutputDataTypes, inputMappings);
		}
		catch(ApplicationProcessException e){
			throw new UIProcessException(e);
		}
	}
	
	/**
	 * Implementations should override this
	 */
	protected void addProcessData(IApplicationProcessData data, IApplicationProcessDataType[] destinationDataTypes) throws ApplicationProcessException {
	    data.add(this.getProcessStateData(),destinationDataTypes);
	}
	
	/**
	 * Implementations should override this
	 */
	protected void addProcessData(IApplicationProcessData data, IApplicationProcessDataType[] destinationDataTypes,IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
	    data.add(this.getProcessStateData(),destinationDataTypes,mappings);
	}
	
	/**
	 * Implementations should override this to copy data to the process state,
	 * Internal state data is copied from the first state data
	 */
	protected void setProcessData(IApplicationProcessData inputData,IApplicationProcessDataType[] inputDataTypes) throws ApplicationProcessException, UIProcessException {
		IApplicationProcessDataType[] stateDataTypes=((IUIProcessMetaData)this.getProcessMetaData()).getStateDataTypes();
		this.getProcessStateData().add(stateDataTypes,inputData,inputDataTypes);
	}
	
	/**
	 * Implementations should override this to copy data to the process state,
	 * Internal state data is copied from the first state data with mappings
	 */
	protected void setProcessData(IApplicationProcessData inputData,IApplicationProcessDataType[] inputDataTypes,IApplicationProcessDataMappings mappings) throws ApplicationProcessException, UIProcessException {
		IApplicationProcessDataType[] stateDataTypes=((IUIProcessMetaData)this.getProcessMetaData()).getStateDataTypes();
		this.getProcessStateData().add(stateDataTypes,inputData,inputDataTypes,mappings);
	}
	
	/**
	 * Implementations should override this to copy data to the process state,
	 * Internal state data is copied from the first state data
	 */
	protected void setProcessData(IApplicationProcessData inputData, IApplicationProcessDataMappings mappings) throws ApplicationProcessException, UIProcessException {
		IApplicationProcessDataType[] stateDataTypes=((IUIProcessMetaData)this.getProcessMetaData()).getStateDataTypes();
		this.getProcessStateData().add(inputData,stateDataTypes,mappings);
	}
	
	/**
	 * Initialise conditions unique to the program such as constants etc.
	 */
	protected void initialiseProcess() throws UIProcessException{
		//Do nothing for now
	}
	
	protected IUIState getProcessState(IUIStateDef def) throws UIProcessException {
		//Return null by default
		return null;
	}
	
	/**
	 * Calls {@link #getProcessAction(IUIActionDef)} just for backward compatibility
	 * 
	 * @param state
	 * @param actionDef
	 * @return
	 * @throws UIProcessException
	 */
	protected IUIAction getProcessAction(IUIState state,IUIActionDef actionDef) throws UIProcessException {
		return this.getProcessAction(actionDef);
	}
	
	@Deprecated
	protected IUIAction getProcessAction(IUIActionDef actionDef) throws UIProcessException {
		//Return null by default
		return null;
	}
	
	//TODO IMOPORTANT we need to see how this is done using reflection to get the action using reflection
	protected IUIActionExecutor getActionExecutor(IUIActionDef actionDef) throws UIProcessException {
		//Return null by default
		return null;
	}
	
	/**
	 * Checks whether the users associated with the process have the necessary privileges to execute the process 
	 */
	protected void checkAuthorisation() throws UIProcessException{
		//Check that the user is authorised to call this process
		IPrivilegeManager privilegeManager=UIProcessContext.getContext().getPrivilegeManager();
		// All the privileges of the definition must be held; the message tells apart a user
		// lacking them from no signed-on user at all.
		if (!privilegeManager.testAllPrivileges(this.privileges)){
			if (this.getProcessStateData().containsData(SignedOnUser.ENTITY_DATA_TYPE)){
				throw new UIProcessAuthorisationException(this.appendProcessDetails("You are not authorised to execute this process",null, null));
			}
			else{
				throw new UIProcessAuthorisationException("UserRequiredForAuthorisation",this.appendProcessDetails("Authorisation is required to execute this process but no user is supplied in the input data",null, null));//TODO MESSAGES
			}
		}
		//If we get here then we were OK
	}
	
	/**
	 * Checks whether all prerequisites are met prior to starting the process
	 */
	protected void checkPrerequisites() throws UIProcessException{
		if (this.processDef==null){
			throw new UIProcessException("NoProcessDefinition",this.appendProcessDetails("No process definition has been set",null, null));	
		}
		else if (this.view==null){
			throw new UIProcessException("NoViewSet",this.appendProcessDetails("No view has been set",null, null));	
		}
	}
	
	protected IUIEventLinkDef lookupEventLink(IUIState state, IEvent event,IUIEventLinkDef.EventType eventType, boolean allowFullWildcards) throws UIProcessException {
		IUIEventLinkDef linkDef=null;
		List<IUIEventLinkDef> linkDefs=this.lookupEventLinks(state, 1, event, eventType, allowFullWildcards);//Only want the first match to be returned
		if (linkDefs!=null && linkDefs.size()>0){
			linkDef=linkDefs.get(0);
		}
		return linkDef;
    }

	/**
	 * Tests whether an event link exists in the process
	 * 
	 * @param event
	 * @return True if an event with the same name exists
	 */
	protected boolean testProcessEventLink(IEvent event) {
		if (this.processDef!=null){
			IUIEventLinkDef linkDef;
			Iterator<IUIEventLinkDef> it=this.processDef.getLinkMap().values().iterator();
			while(it.hasNext()){
				linkDef=it.next();
				if (linkDef.getEvent()!=null && linkDef.getEvent().equals(event.getEventName())){
					return true;
				}
			}
		}
		return false;
	}
	
	private IUIState startUpProcess() throws ApplicationProcessException, UIProcessException
	{
		this.startTime=System.currentTimeMillis();

		IUIState firstState;

	    // Definition and view must both be set before anything else, as the steps below read both.
	    this.checkPrerequisites();
	    
        IApplicationProcessDataType[] viewTypes=null;
        //Copy the view process data into the process state data, using the view state types if the view has meta data
        if (this.view.getViewMetaData()!=null) viewTypes=this.view.getViewMetaData().getStateDataTypes();
        if (viewTypes!=null){
            this.setProcessData(this.view.getProcessData(),viewTypes,processDef.getProcessInputMappings());
        }
        else{
            this.setProcessData(this.view.getProcessData(),processDef.getProcessInputMappings());
        }
        
        // In development or debug mode, view data that matches a state data type but is not a
        // declared input, and is not mapped away by an input mapping with no target, is reported
        // as undeclared.
        if(developmentMode || this.logger.isDebugEnabled()){
            IApplicationProcessDataMapping[] sourceMappings;
            boolean undeclaredInput;
	        for(IApplicationProcessDataType data: this.view.getProcessData()){
	            undeclaredInput=false;
	            for(IApplicationProcessDataType stateType: this.processDef.getMetaData().getStateDataTypes()){
		            if(stateType.equals(data)){
		                undeclaredInput=true;
		                for(IApplicationProcessDataType inputType: this.processDef.getMetaData().getInputs()){
		                    if(inputType.equals(stateType)){
		                        undeclaredInput=false;
		                        break;
		                        }
		                    }
		                if(undeclaredInput && this.processDef.getProcessInputMappings()!=null){
		                    sourceMappings=this.processDef.getProcessInputMappings().getSourceTypeMappings(data);
		                    if(sourceMappings!=null){
		                        for(IApplicationProcessDataMapping sourceMapping : sourceMappings){
		                            if(sourceMapping.getTargetDataType()==null){
		    		                    undeclaredInput=false;
		    		                    break;
		    		                    }
					                }	                    
		                        }
		                    }
		                }
		            }
		            if(undeclaredInput){
		                this.logger.log(900,this.appendProcessDetails("WARNING !!!! UNDECLARED INPUT "+data.getName()+" HAS BEEN COPIED TO PROCESS "+this.getProcessID()+" FROM THE VIEW. PLEASE DECLARE THIS VARIABLE AS AN INPUT TO THE PROCESS OR MAP IT AS UNUSED WITH PROCESS-VIEW MAPPINGS.",null, null));
		                }
	            }
	        }
	    
	    if (this.inputData==null){
	        this.inputData=new ApplicationProcessData();
	        //TODO Check against the meta data, don't set data that isn't allowed
	    }
	    else{//inputData does not include the process view
	    		this.setProcessData(this.inputData,this.getProcessMetaData().getInputs());
	    }
	    
		Logger oLogger=null;
		if(this.logger.isDebugEnabled()){
			String processID=convertToLoggerName(this.getProcessID());
			oLogger=Logger.getLogger(processID);
			oLogger.log(300,"Process Inputs are "+((this.processStateData!=null)?this.processStateData.toString() : "[]")); 
		}
		
		this.recordStartupParameters();
	    
		//Now check authorisation, we do this here so that the information is cached and available when we decide the first state
		this.checkAuthorisation();
	    
	    
		
	    //Get the top process link, this should be a state if we want to run the process
		IUIStateDefKey key;
		try{
			key=(IUIStateDefKey)EntityFactory.getInstance().getEntityKeyByName(UIStateDef.ENTITY_QNAME);
			key.setStateID(this.firstStateID);
		}
		catch(Exception e){
			throw new UIProcessException(e);	
		}
	
		firstState=this.getState(key);
		if (firstState==null){
			throw new UIProcessException("ErrorStartingProcess",this.appendProcessDetails("Error starting process first state not found, looking for:"+this.firstStateID,null, null));
		}
		
		//This flag must be reset in here in case the process is reused
		this.ended=false;
		
        //Allow additional start work to be done, then tell the listeners that the process has started
        this.processStarting();
		// The started event is raised only after the first state is found, so a failed start never
		// reports a start.
		this.raiseStartedEvent(this.inputData);

		return firstState;
	}
	
	private IUIBuiltInAction getBuiltInAction(IUIState state, String actionID) throws UIProcessException{
		IUIAction action=null;
		IUIBuiltInAction builtInAction=null;
    
		IUIActionDef actionDef=this.getActionDef(actionID);
	    
	    if(actionDef==null){
			throw new UIProcessException("CouldNotLoadActionDefinition",this.appendProcessDetails("No action definition for action:"+actionID,state, null));
	    }
	    else{
	    	//Try getting the implementation specific action first
	    	action=this.getProcessAction(state, actionDef);
	    	
	    	if (action==null){
	    		action=this.getProcessFactory().getActionForDefinition(actionDef,this);
	    	}
	    	// Actions that are not built-in are wrapped in an executor, from the subclass or else
	    	// the factory, so they are always run through the IUIBuiltInAction interface.
	    	if (action instanceof IUIBuiltInAction){
	    		builtInAction=(IUIBuiltInAction)action;
	    	}
	    	else{
	    		//Wrap the action in a built in action executor
	    		IUIActionExecutor executor=this.getActionExecutor(actionDef);
	    		if (executor==null){
	    			executor=this.getProcessFactory().getActionExecutorForDefinition(actionDef,this);
	    		}
	    		executor.setAction(action);
	    		builtInAction=executor;
	    	}
	    }
		
		if(builtInAction!=null){
			//Tell the action about its process
			builtInAction.setProcess(this);
			//Tell the action about the current state we are in
			builtInAction.setState(state);
			//tell the action to do its stuff
			builtInAction.setDefinition(actionDef);
		}
		
		return builtInAction;
	}
	
	private void logActionException(IUIState state,
									  String actionId, 
									  IApplicationProcessData inputData, 
									  Throwable t) {
	    try{
			if (this.logger!=null){
			    this.logger.log(1000,this.appendProcessDetails("An exception occurred executing action: "+actionId+"\n Input Data: "+((inputData!=null)? inputData.toString():"null"),state, null),t);
			}
			else{
			    t.printStackTrace();
			}
	    }
	    catch(Throwable t1){
	    	try{
	    		t.printStackTrace();
	    		t1.printStackTrace();
	    	}
	    	catch(Throwable t3){
	    	}
	    }
	}

	/**
     * Standard method for finding, creating and starting the next process, state or error
     * handler. 
     * 
     * How this link is applied is up to the IUIProcessRunner. It may be executed directly or queues
     * on the top of the queue.
     * 
     * @param link A link to the next state
     * @param currentState The currently executing state, can be null
     */
    private void call(IUIProcessLink link,IUIState currentState)throws UIProcessException {
		this.getProcessRunner().executeProcessLink(link, this, currentState);
	}
	
	private List<IUIEventLinkDef> lookupEventLinks(IUIState state, int maxLinks, IEvent event,IUIEventLinkDef.EventType eventType, boolean allowFullWildcards) throws UIProcessException {
		List<IUIEventLinkDef> matches=new ArrayList<IUIEventLinkDef>();
		List<IUIEventLinkDef> results=null;
		//Mutiple algorithms for matching: first match with condition, then match with wild card and then match with full wild card
		Logger oLogger=null;
		if(this.logger.isDebugEnabled()){
			String processID=convertToLoggerName(this.getProcessID());
			oLogger=Logger.getLogger(processID);
		}
		
		//Get links from the current state first
		if (state!=null){
		    IUIStateDef stateDef=state.getDefinition();
			IUIEventLinkDef linkDef;
			// State links are gathered before process links, so for the same match level a state
			// link comes first and overrides the process link.
			Iterator<IUIEventLinkDef> it=stateDef.getLinkMap().values().iterator();
			while(it.hasNext()){
				linkDef=it.next();
				if (this.testExactLinkName(linkDef.getEvent(), event.getEventName())){
					this.addEventLink(linkDef, event, eventType,matches);
				}
				
			}
		}
		//get the links from the current process that have not been overridden by the state
		if (this.processDef!=null){
			IUIEventLinkDef linkDef;
			Iterator<IUIEventLinkDef> it=this.processDef.getLinkMap().values().iterator();
			while(it.hasNext()){
				linkDef=it.next();
				if (this.testExactLinkName(linkDef.getEvent(), event.getEventName())){
					this.addEventLink(linkDef, event, eventType,matches);
				}
			}
		}
		//Now process the state and process event links
		if (matches.size()>0){
			results=new ArrayList<IUIEventLinkDef>();
			this.processEventLinkConditions(state, event, matches, results, maxLinks, oLogger);
		}
		
		//If no event / expression match then revert to wild cards
		if(results==null || results.size()==0){
			//First clear the array
			matches.clear();
			if (state!=null){
			    IUIStateDef stateDef=state.getDefinition();
				IUIEventLinkDef linkDef;
				Iterator<IUIEventLinkDef> it=stateDef.getLinkMap().values().iterator();
				while(it.hasNext()){
					linkDef=it.next();
					if (this.testWildLinkName(linkDef.getEvent(), event.getEventName())){
						this.addEventLink(linkDef, event, eventType,matches);
					}
				}
			}
			//get the links from the current process that have not been overridden by the state
			if (this.processDef!=null){
				IUIEventLinkDef linkDef;
				Iterator<IUIEventLinkDef> it=this.processDef.getLinkMap().values().iterator();
				while(it.hasNext()){
					linkDef=it.next();
					if (this.testWildLinkName(linkDef.getEvent(), event.getEventName())){
						this.addEventLink(linkDef, event, eventType,matches);
					}
				}
			}
			if (matches.size()>0){
				if(results==null){
					results=new ArrayList<IUIEventLinkDef>();
				}
				this.processEventLinkConditions(state, event, matches, results, maxLinks, oLogger);
			}

		}
		
		// The "*" pass is skipped when allowFullWildcards is false, as abort and restore lookups
		// do.
		if((results==null || results.size()==0) && allowFullWildcards){
			//First clear the array
			matches.clear();
			if (state!=null){
			    IUIStateDef stateDef=state.getDefinition();
				IUIEventLinkDef linkDef;
				Iterator<IUIEventLinkDef> it=stateDef.getLinkMap().values().iterator();
				while(it.hasNext()){
					linkDef=it.next();
					if (this.testFullWildLinkName(linkDef.getEvent())){
						this.addEventLink(linkDef, event, eventType,matches);
					}
				}
			}
			//get the links from the current process that have not been overridden by the state
			if (this.processDef!=null){
				IUIEventLinkDef linkDef;
				Iterator<IUIEventLinkDef> it=this.processDef.getLinkMap().values().iterator();
				while(it.hasNext()){
					linkDef=it.next();
					if (this.testFullWildLinkName(linkDef.getEvent())){
						this.addEventLink(linkDef, event, eventType, matches);
					}
				}
			}
			//Now process the state and process event links
			if (matches.size()>0){
				if(results==null){
					results=new ArrayList<IUIEventLinkDef>();
				}
				this.processEventLinkConditions(state, event, matches, results, maxLinks, oLogger);
			}
		}
		
		
		if (results!=null && results.size()>0){
			return results;
		}
		else{
			return null;
		}
	}

	private void addEventLink(IUIEventLinkDef linkDef, IEvent event, IUIEventLinkDef.EventType eventType, List<IUIEventLinkDef> matches) {
		if (eventType==null ||
				eventType==IUIEventLinkDef.EventType.ANY || 
				linkDef.getEventType()==null|| 
				linkDef.getEventType()==IUIEventLinkDef.EventType.ANY ||
				linkDef.getEventType()==eventType){
			if (StringUtils.notEmpty(linkDef.getConditionalExpression())){
				// Links with a condition go to the front so they are tested before the
				// unconditional links of the same match level.
				matches.add(0,linkDef);//Add it at the beginning to prioritise over any non-expression matches
			}
			else{
				matches.add(linkDef);
			}
		}
	}
	
	private void processEventLinkConditions(IUIState state, IEvent event,List<IUIEventLinkDef> matches, List<IUIEventLinkDef> results, int maxLinks, Logger oLogger){
		ApplicationProcessELEvaluator evaluator=null;
		IUIEventLinkDef link;
		String expression;
		Object expressionResult; 
		Iterator<IUIEventLinkDef> it=matches.iterator();
		int count=0;
		while(it.hasNext()){
			link=it.next();
			expression=link.getConditionalExpression();
			if (StringUtils.notEmpty(expression)){
				try{
					//All we need to do is analyse the result
					//If the return result is null, ignore the result
					if (evaluator==null){
						// The evaluator is made once, on the first conditional link, and reused
						// for the rest of the list.
						evaluator=new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
						evaluator.addInputData(UIProcess.EL_PREVIOUS_STATE_ID_NAME,state.getPreviousStateID());
						evaluator.addInputData(UIProcess.EL_STATE_DATA_NAME, state.getStateData());
						evaluator.addInputData(UIProcess.EL_PROCESS_DATA_NAME, this.getProcessStateData());
						evaluator.addInputData(UIProcess.EL_VIEW_DATA_NAME, this.getView());
						evaluator.addInputData(UIProcess.EL_EVENT_DATA_NAME,event);
					}
					expressionResult=evaluator.evaluate(expression,Object.class.getName());//TODO Use the from user interface context
					
					// Only a Boolean true selects the link; null counts as false, and any other
					// type is logged as an error and the link is skipped.
					if (!(expressionResult instanceof Boolean)){
						if (expressionResult==null){
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is null(false)");
							}
						}
						else{
							this.logger.log(1000,this.appendProcessDetails("Error incorrect result type ("+expressionResult.getClass().getName()+") evaluating event link for Event:"+event.getEventName()+"'. Result should be of type boolean. Expression is:'"+expression+"'",state, null));
							this.logger.log(1000,"Expression result is:'"+expressionResult.toString()+"'");
						}
					}
					else{
						if (!((Boolean)expressionResult).booleanValue()){
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is false");
							}
						}
						else{
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is true");
							}
							// A true conditional link goes to the front of the results, ahead of
							// unconditional links already added, so conditions win over plain
							// matches.
							results.add(0,link);
							count++;
							// A maxLinks of -1 means no limit; lookupEventLink passes 1 to stop at
							// the first accepted link.
							if (maxLinks>-1 && count >= maxLinks){
								break;
							}
						}
					}
				}
				catch(Throwable e){
					this.logger.log(1000,this.appendProcessDetails("Error evaluating event link for Event:'"+event.getEventName()+"' Expression is:'"+expression+"'",state, null),e);
				}
			}
			else{
				results.add(link);
				count++;
				if (maxLinks>-1 && count >= maxLinks){
					break;
				}
			}
		}
	}
	
	/**
	 * Test this link name against the event name ignoring wild cards
	 * 
	 * @param defName
	 * @param testName
	 * @return
	 */
	private boolean testExactLinkName(String defName, String testName) {
		if(defName!=null && testName!=null){
			if (defName.equals(testName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Test this link name against the event name
	 * 
	 * @param defName
	 * @param testName
	 * @return
	 */
	private boolean testWildLinkName(String defName, String testName) {
		if(defName!=null && testName!=null){
			// A wild name must be at least two characters and end in '*'; the rest is a prefix, so
			// "Cancel*" matches "CancelPressed". A lone "*" is left to the full wild card pass.
			if (defName.length()>1 && defName.charAt(defName.length()-1)=='*' ){
				if(testName.startsWith(defName.substring(0,defName.length()-1))){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Test whether this link name is the full wild card
	 * 
	 * @param defName
	 * @return
	 */
	private boolean testFullWildLinkName(String defName) {
		if(defName!=null){
			if (defName.equals("*")){
				return true;
			}
		}
		return false;
	}
	
	private IUIOutcomeLinkDef lookupOutcomeLink(IUIState state, IUIActionDef def, IApplicationProcessOutcome outcome) throws UIProcessException {
		return lookupOutcomeLink(state, def, outcome, false);
	}
	/**
	 * Finds the outcome link of the action definition for the outcome,
	 * trying exact, then wild card and then full wild card matches.
	 */
	private IUIOutcomeLinkDef lookupOutcomeLink(IUIState state, IUIActionDef def, IApplicationProcessOutcome outcome, boolean excludeFullWildCardLinks) throws UIProcessException {
		List<IUIOutcomeLinkDef> matches=new ArrayList<IUIOutcomeLinkDef>();
		IUIOutcomeLinkDef result=null;
		//Mutiple algorithms for matching: first match with condition, then match with wild card...  and then match with full wild card
		Logger oLogger=null;
		if(this.logger.isDebugEnabled()){
			String processID=convertToLoggerName(this.getProcessID());
			oLogger=Logger.getLogger(processID);
		}

		//First find explicit links matching the outcome specified
		IUIOutcomeLinkDef linkDef;
		Iterator<IUIOutcomeLinkDef> it=def.getLinkMap().values().iterator();
		while(it.hasNext()){
			linkDef=it.next(); 
			if (this.testExactLinkName(linkDef.getOutcome(), outcome.getName())){
				matches.add(linkDef);
			}
		} 

		if (matches.size()>0){
			result=this.processOutcomeLinkConditions(state, def, outcome, matches, oLogger);
		}

		//if no matches see if there any wild card outcome links
		if (result==null){
			//Clear the matches as none found
			matches.clear(); 
			Iterator<IUIOutcomeLinkDef> w=def.getLinkMap().values().iterator();
			while(w.hasNext()){
				linkDef=w.next(); 
				if (this.testWildLinkName(linkDef.getOutcome(), outcome.getName())){
					matches.add(linkDef);
				}
			} 

			if (matches.size()>0){
				result=this.processOutcomeLinkConditions(state, def, outcome, matches, oLogger);
			}	
		}				
		

		//if still no matches see if there any full wild card outcome links
		if (result==null && !excludeFullWildCardLinks){
			//Clear the matches as none found
			matches.clear(); 
			it=def.getLinkMap().values().iterator();
			while(it.hasNext()){
				linkDef=it.next(); 
				if (this.testFullWildLinkName(linkDef.getOutcome())){
					matches.add(linkDef);
				}
			} 

			if (matches.size()>0){
				result=this.processOutcomeLinkConditions(state, def, outcome, matches, oLogger);
			}	
		}				


		return result;
	}
	
	/**
	 * Processes expression links...
	 * 
	 * @param state
	 * @param def
	 * @param outcome
	 * @param matches
	 * @param oLogger
	 * @return
	 */
	private IUIOutcomeLinkDef processOutcomeLinkConditions(IUIState state, IUIActionDef def, IApplicationProcessOutcome outcome,List<IUIOutcomeLinkDef> matches, Logger oLogger) {
		ApplicationProcessELEvaluator evaluator=null;
		IUIOutcomeLinkDef result=null;
		String expression;
		IUIOutcomeLinkDef link;
		Iterator<IUIOutcomeLinkDef> it=matches.iterator();
		Object expressionResult;
		while(it.hasNext()){
			link=it.next();
			//See if there is an expression for this link, if not then use the link unless a conditional link matches
			expression=link.getConditionalExpression();
			if (StringUtils.notEmpty(expression)){
				try{
					//All we need to do is analyse the result
					//If the return result is null, ignore the result
					if (evaluator==null){
						evaluator=new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
						evaluator.addInputData(UIProcess.EL_PREVIOUS_STATE_ID_NAME,state.getPreviousStateID());
						evaluator.addInputData(UIProcess.EL_STATE_DATA_NAME,state.getStateData());
						evaluator.addInputData(UIProcess.EL_PROCESS_DATA_NAME, this.getProcessStateData());
						evaluator.addInputData(UIProcess.EL_VIEW_DATA_NAME, this.getView());
						evaluator.addInputData(UIProcess.EL_ACTION_DEF_DATA_NAME,def);
					}
					expressionResult=evaluator.evaluate(expression,Object.class.getName());//TODO Use the from user interface context, this should be linked to the process current cultural context
					
					if (!(expressionResult instanceof Boolean)){
						if (expressionResult==null){
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is null(false)");
							}
						}
						else{
							this.logger.log(1000,this.appendProcessDetails("Error incorrect result type ("+expressionResult.getClass().getName()+") evaluating outcome link for action:"+def.getActionID()+" Outcome:'"+outcome.getName()+"'. Result should be of type boolean. Expression is:'"+expression+"'",state, null));
							this.logger.log(1000,"Expression result is:'"+expressionResult.toString()+"'");
						}
					}
					else{
						if (!((Boolean)expressionResult).booleanValue()){
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is false");
							}
						}
						else{
							if (oLogger!=null){
								oLogger.log(300,"Expression result '"+expression+"' is true");
							}
							result=link;
							break;
						}
					}
				}
				catch(Throwable e){
					this.logger.log(1000,this.appendProcessDetails("Error evaluating outcome link for action:"+def.getActionID()+" Outcome:'"+outcome.getName()+"' Expression is:'"+expression+"'",state, null),e);
				}
			}
			else{
				result=link;
			}
		}
		return result;
	}
	
	/**
	 * Returns the factory for the process. Defaults to the global factory unless one has been set
	 * @return The factory
	 */
	protected IUIProcessFactory getProcessFactory() {
		if (this.processFactory==null){
			this.processFactory=UIProcessFactory.getInstance();
		}
		
		return this.processFactory;
	}
	private void recordStartupParameters() {
		//Get the starting user if known, from the input data to start with
        if (this.inputData.containsNotNullData(SignedOnUser.ENTITY_DATA_TYPE)){
			try {
				ISignedOnUser user=(ISignedOnUser)this.inputData.getData(SignedOnUser.ENTITY_DATA_TYPE);
				if (StringUtils.notEmpty(user.getUserId())){
					this.startingUserId=user.getUserId();
				}
			} catch (NoApplicationDataElementException e) {
			    //No name found, do nothing
			}
        }

        // If we don't have our signed on user ID yet, try the view's process
        // data object, it might have some in there.
        if (StringUtils.isEmpty(this.startingUserId) && this.getView().getProcessData().containsNotNullData(SignedOnUser.ENTITY_DATA_TYPE)){
			try {
				ISignedOnUser user=(ISignedOnUser)this.getView().getProcessData().getData(SignedOnUser.ENTITY_DATA_TYPE);
				if (StringUtils.notEmpty(user.getUserId())){
					this.startingUserId=user.getUserId();
				}
			} catch (NoApplicationDataElementException e) {
			    //No name found, do nothing
			}
        }

		//Get the starting time now
		this.startDate=DateUtils.getNow();
	}
	
	/**
	 * Converts a process id to a name that is used as part of the logger name.
	 * 
	 * Use this method to convert a process ID into a suitable extension to the global
	 * 'Process' logger name.
	 * 
	 * @param processID
	 * @return The logger name
	 */
	final public static String convertToLoggerName(String processID){
		String name=processID.replace('/','.');
		// A leading '/' becomes a leading '.', so "/a/b" and "a/b" both give "Process.a.b". An
		// empty ID throws, as charAt(0) needs at least one character.
		if (name.charAt(0)!='.'){
			name=PROCESS_LOGGER_PREFIX+"."+name;
		}
		else{
			name=PROCESS_LOGGER_PREFIX+name;
		}
		return name;
	}
	
	protected void initialiseProcessDatabaseSession() throws UIProcessException {
		if (this.getDataSessionManagementType()==DataSessionManagementType.NEEDS_CURRENT_SESSION){
			try{
				DataAccessContext.getCurrentSession();
			}
			catch(DatabaseException e){
				throw new UIProcessException(e,"DatabaseError",this.appendProcessDetails("Action needs a current Data Access Session",null, null));
			}
		}
		else if (this.getDataSessionManagementType()==DataSessionManagementType.MAKE_NEW_SESSION){
			try{
				StackingDataAccessContext.startNestedSession();
			}
			catch(DatabaseException e){
				throw new UIProcessException(e,"DatabaseError",this.appendProcessDetails("Could not make a new Data Access Session for action",null, null));
			}
		}
		else if (this.getDataSessionManagementType()==DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT){
			try{
				IDataAccessSession oldSession=StackingDataAccessContext.getCurrentSession();
				// A new nested session is made only when none is open, and madeDataAccessSession
				// records that so tidy-up ends only the session made here.
				if (oldSession==null || oldSession.isClosed()){
					StackingDataAccessContext.startNestedSession();
					this.madeDataAccessSession=true;
				}
			}
			catch(DatabaseException e){
				throw new UIProcessException(e,"DatabaseError",this.appendProcessDetails("Could not make a new Data Access Session for action",null, null));
			}
		}
	}
	
	protected void tidyUpProcessDatabaseSession() throws UIProcessException {
		// For MAKE_NEW_SESSION the nested session started at startup is always ended here; session
		// handling applies only when a calling action gives a type.
		if (this.getDataSessionManagementType()==DataSessionManagementType.MAKE_NEW_SESSION){
			try{
				IDataAccessSession currentSession=StackingDataAccessContext.endNestedSession();
				if (currentSession!=null && !currentSession.isClosed()) currentSession.close();
			}
			catch(DatabaseException e){
				throw new UIProcessException(e,"DatabaseError",this.appendProcessDetails("Could close Data Access Session",null, null));
			}
		}
		else if (this.getDataSessionManagementType()==DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT && this.madeDataAccessSession){
			try{
				IDataAccessSession currentSession=StackingDataAccessContext.endNestedSession();
				if (currentSession!=null && !currentSession.isClosed()) currentSession.close();
			}
			catch(DatabaseException e){
				throw new UIProcessException(e,"DatabaseError",this.appendProcessDetails("Could close Data Access Session",null, null));
			}
		}
	}

	private DataSessionManagementType getDataSessionManagementType() {
		// A process with no calling action uses NONE, so it neither opens nor closes data
		// sessions.
		if (this.callingAction!=null){
			return this.callingAction.getActionMetaData().getDataSessionManagementType();
		}
		//Cannot get the type so just bail out
		return DataSessionManagementType.NONE;
	}
	
    /**
     * Gets the process runner, taken from the view on first use
     * @return The process runner
     */
    public IUIProcessRunner getProcessRunner(){
        // The runner is taken from the view on first use; a runner set afterwards replaces it, one
        // set before stops the view's from being used.
        if (this.processRunner==null){
            this.processRunner=this.view.getProcessRunner();
        }
        return this.processRunner;
    }
    
    /**
     * Sets the runner for the process. This will only have an effect if called before the 
     * getProcessRunner method is called
     * @param processRunner
     */
    public void setProcessRunner(IUIProcessRunner processRunner){
        this.processRunner=processRunner;
    }
    
    public String getRuntimeContext(){
    	return this.runtimeContext;
    }
    public void setRuntimeContext(String runtimeContext){
    	this.runtimeContext=runtimeContext;
    }
    private void tidyUpSingleInstanceStates(){
    	if (this.singleInstanceStates!=null){
	    	Iterator<IUIState> it=this.singleInstanceStates.values().iterator();
	    	while(it.hasNext()){
	    		// Every saved prompt state is destroyed before the map is cleared, so the view
	    		// parts they own are released when the process ends.
	    		this.destroyPromptState(it.next());
			}
	    	this.singleInstanceStates.clear();
    	}
    }

	private void destroyPromptState(IUIState state) {
		if (state instanceof IUIPromptState){
			IUIPromptState promptState=(IUIPromptState)state;
			promptState.destroy();
		}
	}
 
}
