/*
 * Turns process and state callbacks into entries of a script that can be replayed later. Most
 * callbacks build one entry with a fresh id, the process id from the process definition key, the
 * state id and copies of the relevant data, then hand it to addEntry. addEntry drops the entry
 * unless the recorder is enabled and the record mode allows it, stamps the delay since the
 * previous kept entry, and appends it. The script can be cleared and started again, or written as
 * XML under the recorder directory of the application home.
 */
package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.script.entries.ActionExecutedEntry;
import com.lorvemex.coreUI.processes.script.entries.AwaitingEventsEntry;
import com.lorvemex.coreUI.processes.script.entries.EndProcessEntry;
import com.lorvemex.coreUI.processes.script.entries.EnterStateEntry;
import com.lorvemex.coreUI.processes.script.entries.EventRaisedEntry;
import com.lorvemex.coreUI.processes.script.entries.ExecuteActionEntry;
import com.lorvemex.coreUI.processes.script.entries.IActionExecutedEntry;
import com.lorvemex.coreUI.processes.script.entries.IAwaitingEventsEntry;
import com.lorvemex.coreUI.processes.script.entries.IEndProcessEntry;
import com.lorvemex.coreUI.processes.script.entries.IEnterStateEntry;
import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;
import com.lorvemex.coreUI.processes.script.entries.IExecuteActionEntry;
import com.lorvemex.coreUI.processes.script.entries.ILeaveStateEntry;
import com.lorvemex.coreUI.processes.script.entries.IRecordedScriptEntry;
import com.lorvemex.coreUI.processes.script.entries.IReenterStateEntry;
import com.lorvemex.coreUI.processes.script.entries.IStartProcessEntry;
import com.lorvemex.coreUI.processes.script.entries.LeaveStateEntry;
import com.lorvemex.coreUI.processes.script.entries.ReenterStateEntry;
import com.lorvemex.coreUI.processes.script.entries.StartProcessEntry;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.ViewException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * This class is an implementation of {@link IUIProcessScriptRecorder}. It records what has actually 
 * happened while it was running.
 */
public class UIProcessScriptRecorder implements IUIProcessScriptRecorder {
	
	/** The directory that scripts are recorded into and loaded from (Relative to the application home ) */
	public static final String RECORDER_DIR = "Recorder";

	private static final Logger logger = Logger.getLogger(UIProcessScriptRecorder.class);
	
	private static IUIProcessScriptRecorder instance;
	
	/**
	 * clearScript assigns a new object here rather than emptying this one, so a script returned
	 * earlier by getScript keeps its entries.
	 */
	private IUIProcessScript script = new UIProcessScript();
	private String name;
	private boolean enabled;
	/**
	 * Time in milliseconds at which the last kept entry was added; 0 means nothing has been kept
	 * yet, so the first entry after a clear gets no delay set.
	 */
	private long time = 0;
	private RecordMode mode = RecordMode.EVENTS;
	/**
	 * Shared counter for entry ids. It is incremented when an entry is built, even if addEntry
	 * then drops it, so kept ids can have gaps such as 0, 2, 5.
	 */
	private long entryId = 0;
	
	/**
	 * Clears the current {@link IUIProcessScript} values on the recorder.
	 */
	public void clearScript() {
		this.script = new UIProcessScript();
		// Resetting the time stops the first new entry from getting a delay measured from the old
		// script; entryId is not reset, so ids carry on from before the clear.
		this.time = 0;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public IUIProcessScript getScript() {
		return this.script;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Enables the recording of the {@link IUIProcessScript}. If disabled then no data is recorded.
	 * @param enabled If true the recorder is enabled otherwise it is disabled.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public RecordMode getRecordMode() {
		return mode;
	}
	
	/**
	 * Sets the recording mode of the {@link IUIProcessScriptRecorder}
	 * @param recordMode The mode that the recorder should run using.
	 */
	public void setRecordMode(RecordMode recordMode) {
		this.mode = recordMode;
	}

	/**
	 * Serialises and saves the recorded events into the Recorder directory in the application
	 * home directory.<br/>
	 * The directory and containing parent directories will be created if they don't already exist.
	 * @param filename The filename to save the script as. This is relative to the recorder
	 * directory in the application home directory. 
	 */
	public void saveScript(String filename){
		// With no name given, a name is built from the hex form of System.nanoTime(); for example,
		// a reading of 255 gives "script_ff.xml".
		if(filename == null) filename = "script_"+Long.toHexString(System.nanoTime())+".xml";
		String home = PropertyRegistry.getApplicationHome();
		File scriptsDir = new File(home, RECORDER_DIR);
		File scriptFile = new File(scriptsDir, filename);
		try{
			// Any failure from here to the close is logged rather than thrown, so the caller
			// cannot tell whether the file was written.
			if(!scriptsDir.exists()) scriptsDir.mkdirs();
			IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
			OutputStream out = new BufferedOutputStream(new FileOutputStream(scriptFile));
			serializer.writeXML(this.script, out);
			out.flush();
			out.close();
			logger.log(900, "Script Recorder Saved script to: "+scriptFile);
		}catch(Throwable ex){
			logger.log(900, "Script Recorder Failed to save script to: "+scriptFile, ex);
		}
	}
	
	public void enteringState(IUIProcess process, IUIState newState, IApplicationProcessData inputData, IUIState oldState) {
		IEnterStateEntry entry = new EnterStateEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(newState.getStateID());
		// The input values are copied into the entry's own data map, so the entry holds what was
		// passed in at this point.
		entry.getInputData().putAll(inputData);
		addEntry(entry);
	}
	
	public void exception(IUIProcess process, IUIState state, IUIActionDef actionDef, Throwable e) {
	}
	
	public void executedAction(IUIProcess process, IUIState state, IUIBuiltInAction action,
			IApplicationProcessOutcome outcome, IApplicationProcessData inputData, IApplicationProcessData outputData)
	{
		IActionExecutedEntry entry = new ActionExecutedEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		entry.setActionID(action.getDefinition().getActionID());
		entry.setOutcome(outcome);
		// Only the outcome and output data are stored for a finished action; the input data was
		// already stored by executingAction.
		entry.getOutputData().putAll(outputData);
		addEntry(entry);
	}
	
	public void executingAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData){
		IExecuteActionEntry entry = new ExecuteActionEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		entry.setActionID(action.getDefinition().getActionID());
		entry.getInputData().putAll(inputData);
		addEntry(entry);
	}
	public void leavingState(IUIProcess process, IUIState state, IApplicationProcessData outputData) {
		ILeaveStateEntry entry = new LeaveStateEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		entry.getOutputData().putAll(outputData);
		addEntry(entry);
	}
	
	public void pausingProcess(IUIProcess process) {
	}
	
	public void reenteringState(IUIProcess process, IUIState state) {
		IReenterStateEntry entry = new ReenterStateEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		try{
			// If the state data cannot be read, the entry is still recorded, just without state
			// data.
			entry.getStateData().putAll(state.getStateData());
		}catch(ApplicationProcessException e){
			//Ignore
		}
		addEntry(entry);
	}
	
	public void reenteringStateAfterError(IUIProcess process, IUIState state) {
		// Re-entry after an error is recorded as the same entry type as a normal re-entry, so the
		// script cannot tell the two apart.
		IReenterStateEntry entry = new ReenterStateEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		try{
			entry.getStateData().putAll(state.getStateData());
		}catch(ApplicationProcessException e){
			//Ignore
		}
		addEntry(entry);
	}
	
	public void restoringProcess(IUIProcess process) {
	}
	
	
	public void processEnded(IApplicationProcess process, IApplicationProcessOutcome outcome) {
		IEndProcessEntry entry = new EndProcessEntry(Long.toString(entryId++));
		entry.setOutcome(outcome);
		// For a process that is not an IUIProcess, the entry keeps only its outcome, with no
		// process id or output data.
		if(process instanceof IUIProcess){
			entry.setProcessID(((IUIProcess)process).getProcessDefKey().getProcessID());
			entry.getOutputData().putAll(((IUIProcess)process).getOutputData());
		}
		addEntry(entry);
	}
	
	public void processPaused(IApplicationProcess process) {
	}
	
	public void processRestored(IApplicationProcess process) {
	}
	
	public void processStarted(IApplicationProcess process, IApplicationProcessData data) {
		IStartProcessEntry entry = new StartProcessEntry(Long.toString(entryId++));
		// As in processEnded, a process that is not an IUIProcess gives an entry with no process
		// id, though its input data is still copied.
		if(process instanceof IUIProcess){
			entry.setProcessID(((IUIProcess)process).getProcessDefKey().getProcessID());
		}
		entry.getInputData().putAll(data);
		addEntry(entry);
	}
	
	public void eventRaised(IUIProcess process, IUIState state,	IEvent event) {
		IEventRaisedEntry entry = new EventRaisedEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		entry.setEvent(event);
		// Only events raised in a prompt state carry prompt output data and the PROMPT type.
		// UIProcessScriptEventPlayer.doRaiseEvent returns early for any other type, so these are
		// the only events it replays.
		if(state instanceof IUIPromptState){
			IPrompt prompt = ((IUIPromptState)state).getPrompt();
			if(prompt != null){
				try{
					entry.getPromptData().putAll(prompt.getOutputData());
				}catch(ViewException e){
					//Ignore
				}
			}
			entry.setEventType(IEventRaisedEntry.EventType.PROMPT);
			// Passing EVENTS keeps prompt events in both EVENTS and FULL mode; other events go
			// through the plain call and are kept only in FULL mode.
			addEntry(entry, RecordMode.EVENTS);
		}else{
			addEntry(entry);
		}
	}
	
	public void awaitingEvents(IUIProcess process, IUIState state) {
		IAwaitingEventsEntry entry = new AwaitingEventsEntry(Long.toString(entryId++));
		entry.setProcessID(process.getProcessDefKey().getProcessID());
		entry.setStateID(state.getStateID());
		try{
			entry.getStateData().putAll(state.getStateData());
		}catch(ApplicationProcessException e){
			//Ignore
		}
		if(state instanceof IUIPromptState){
			// Waiting in a prompt state is kept in EVENTS mode too, along with the prompt events
			// it precedes; other awaiting entries need FULL mode.
			addEntry(entry, RecordMode.EVENTS);
		}else{
			addEntry(entry);
		}
	}
	
	
	/**
	 * Entries are kept when the recorder is enabled and either the mode is FULL or the mode is one
	 * of the modes listed. With no modes listed, only FULL mode keeps the entry.
	 */
	private void addEntry(IRecordedScriptEntry entry, RecordMode... modes){
		if(!enabled) return;
		boolean add = mode == RecordMode.FULL;
		// The loop sets add in its update step. For example, with mode EVENTS and modes {EVENTS},
		// add starts false, becomes true after index 0, and the loop stops.
		for(int i = 0; !add && i < modes.length; add = (mode == modes[i]), i++){}
		if(!add) return;
		// The delay is the gap since the last kept entry. For example, a previous entry at 1000 ms
		// and this one at 1250 ms give a delay of 250 ms. Dropped entries do not move the time.
		if(this.time != 0) entry.setDelay(System.currentTimeMillis() - this.time);
		this.time = System.currentTimeMillis();
		this.script.addEntry(entry);
	}
}
