package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;
import com.lorvemex.coreUI.processes.script.handlers.EventList;
import com.lorvemex.coreUI.processes.script.handlers.IRootScriptHandler;
import com.lorvemex.coreUI.processes.script.handlers.RootScriptHandler;
import com.lorvemex.coreUI.states.IUIState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is an implementation of {@link IUIProcessScriptPlayer} which plays 
 * a {@link IUIProcessScript} by performing the following tasks:
 * <ul><li>Raising events that are recorded in the script after their recorded delay. Listeners
 * registered for the event's process are notified asynchronously when the event needs to be raised</li>
 * <li>Dropping pending events when a matching event is raised by something other than the
 * {@link UIProcessScriptEventPlayer} while waiting</li></ul>
 * To use correctly it needs to be initialised:
 * <pre>
 * UIProcessScriptEventPlayer player = new UIProcessScriptEventPlayer(eventExecutor);
 * player.setScript(script);
 * player.setPrivilegeManager(privilegeManager); //Optional, used with the process runner to make a context
 * player.setProcessRunner(processRunner); //Optional, used with the privilege manager to make a context
 * player.start();
 * </pre>
 */
public class UIProcessScriptEventPlayer implements IUIProcessScriptPlayer {
	
	private static final Logger logger = Logger.getLogger(UIProcessScriptEventPlayer.class);
	
	/**
	 * Keyed by process ID. Each set holds a listener only once, and a set that becomes empty is
	 * removed from the map.
	 */
	private Map<String, Set<IUIProcessScriptPlayerListener>> listeners = new HashMap<String, Set<IUIProcessScriptPlayerListener>>();
	private boolean enabled;
	private String name;
	private IUIProcessScript script;
	private IRootScriptHandler rootHandler;
	private Timer timer = new Timer("UIProcessScriptEventPlayer");
	private IUIProcessRunner processRunner;
	private IPrivilegeManager privilegeManager;
	/**
	 * Entries scheduled on the timer but not yet raised. Any removal from this list cancels the
	 * raise. Every access synchronizes on the list.
	 */
	private List<IEventRaisedEntry> pendingEvents = new ArrayList<IEventRaisedEntry>();
	/**
	 * Holds the copies this player raised, so eventRaised can tell its own events from others. An
	 * entry stays here if eventRaised is never called for that copy.
	 */
	private Set<IEvent> raisedEvents = Collections.synchronizedSet(new HashSet<IEvent>());
	private IEventExecutor eventExecutor;
	private long startedAt = 0;
	
	/**
	 * Constructs the player with the specified event executor to handle events raised 
	 * by this player.
	 * @param eventExecutor The executor to use for executing events raised by this player, 
	 * including the events that it raises asynchronously.
	 */
	public UIProcessScriptEventPlayer(IEventExecutor eventExecutor) {
		this.eventExecutor = eventExecutor;
	}
	
	/**
	 * Sets the {@link IPrivilegeManager} used to make a process context when raising events
	 * on a thread that has none.
	 * @param privilegeManager The privilege manager to use when making the context.<br/>
	 * This can be null, in which case no context is made.
	 * @see UIProcessContext#makeContext(IUIProcessRunner, IPrivilegeManager) for further 
	 * details on how this is used
	 */
	public void setPrivilegeManager(IPrivilegeManager privilegeManager) {
		this.privilegeManager = privilegeManager;
	}
	
	/**
	 * Sets the process runner used to make a process context when raising events on a thread
	 * that has none.
	 * @param processRunner The process runner to use when making the context.<br/>
	 * This can be null, in which case no context is made.
	 * @see UIProcessContext#makeContext(IUIProcessRunner, IPrivilegeManager) for further 
	 * details on how this is used.
	 */
	public void setProcessRunner(IUIProcessRunner processRunner) {
		this.processRunner = processRunner;
	}
	
	/**
	 * Gets the {@link IUIProcessScript} that this {@link UIProcessScriptEventPlayer} should
	 * play.
	 * @return The {@link IUIProcessScript} to play.<br/>
	 * This can be null and needs to be set using the {@link UIProcessScriptEventPlayer#setScript(IUIProcessScript)}
	 * or {@link UIProcessScriptEventPlayer#setScript(String)} before starting.
	 */
	public IUIProcessScript getScript() {
		return script;
	}
	
	/**
	 * Sets the {@link IUIProcessScript} to play.
	 * @param script The {@link IUIProcessScript} this {@link UIProcessScriptEventPlayer} should play.<br/>
	 * This can be null as long as it is set before starting.
	 */
	public void setScript(IUIProcessScript script) {
		this.script = script;
		// The root handler is rebuilt on every call, so replacing the script also resets playback
		// tracking.
		rootHandler = new RootScriptHandler(script);
	}
	
	/**
	 * Sets the script to be played by this {@link UIProcessScriptEventPlayer} using the
	 * filename of the script.<br/>
	 * The filename will be loaded in the following locations:
	 * <ul><li>First the filename is used as given</li>
	 * <li>Then the path is used relative to "<code>PropertyRegistry.getApplicationHome()</code>" 
	 * </li>
	 * <li>Then the filename is checked in the recorder directory in the application home.</li></ul>
	 * These locations are checked in order until one is found and if none are found then an 
	 * {@link IllegalArgumentException} is thrown.
	 * @param filename The filename of the script that this {@link UIProcessScriptEventPlayer} should use.<br/>
	 * Can be null as long as the {@link IUIProcessScript} is set using the
	 * {@link UIProcessScriptEventPlayer#setScript(IUIProcessScript)} method before starting.
	 * @throws IllegalArgumentException If no file could be found (with the specified name) at
	 * any of the locations specified above, or if the file could not be loaded.
	 */
	public void setScript(String filename) {
		if(filename != null){
			File scriptFile = new File(filename);
			if(!scriptFile.exists()){
				scriptFile = new File(PropertyRegistry.getApplicationHome(), filename);
				if(!scriptFile.exists()){
					// This is the last location tried. The exception reports this path, not the
					// filename as given.
					scriptFile = new File(PropertyRegistry.getApplicationHome()+File.separator+UIProcessScriptRecorder.RECORDER_DIR, filename);
					if(!scriptFile.exists()){
						throw new IllegalArgumentException(
							"Could not locate script file with filename: "+scriptFile.getAbsolutePath());
					}
				}
			}
			try{
				IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
				InputStream in = new BufferedInputStream(new FileInputStream(scriptFile));
				IUIProcessScript script = (IUIProcessScript)deserializer.createFromXML(in);
				// The stream is not closed if deserialisation throws. The failure is logged and
				// rethrown as IllegalArgumentException with the cause dropped.
				in.close();
				setScript(script);
			}catch(Exception ex){
				logger.log(1000, "Failed to load script file from: "+scriptFile.getAbsolutePath(), ex);
				throw new IllegalArgumentException("Could not load the specified script file from: "+scriptFile.getAbsolutePath());
			}
		}
	}
	
	@Override
	public boolean addScriptPlayerListener(IUIProcess process, IUIProcessScriptPlayerListener listener) {
		logger.log(400, "Adding listener for process: "+process.getProcessID());
		synchronized(listeners){
			Set<IUIProcessScriptPlayerListener> listenerSet = listeners.get(process.getProcessID());
			if(listenerSet == null){
				listenerSet = new HashSet<IUIProcessScriptPlayerListener>();
				listeners.put(process.getProcessID(), listenerSet);
			}
			return listenerSet.add(listener);
		}
	}
	
	@Override
	public boolean removeScriptPlayerListener(IUIProcess process, IUIProcessScriptPlayerListener listener) {
		logger.log(400, "Removing listener for process: "+process.getProcessID());
		synchronized(listeners){
			Set<IUIProcessScriptPlayerListener> listenerSet = listeners.get(process.getProcessID());
			if(listenerSet == null) return false;
			boolean removed = listenerSet.remove(listener);
			if(listenerSet.size() == 0) listeners.remove(process.getProcessID());
			return removed;
		}
	}

	public String getName() {
		return this.name;
	}
	
	/**
	 * Sets the name of this {@link UIProcessScriptEventPlayer}
	 * @param name The name of the {@link UIProcessScriptEventPlayer}
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Enables or disables the {@link UIProcessScriptEventPlayer}.<br/>
	 * When disabled, events are no longer fired by the {@link UIProcessScriptEventPlayer} 
	 * @param enabled If true the {@link UIProcessScriptEventPlayer} is enabled and when false 
	 * it is disabled.
	 */
	public void setEnabled(boolean enabled) {
		// Setting the same value again is a no-op.
		if(this.enabled == enabled) return;
		this.enabled = enabled;
	}
	
	/**
	 * Starts the playback of the current script by raising any events that should take
	 * place initially.<br/>
	 * {@link IEvent} objects are fired on a task timer so that they are raised with
	 * their correct delay from the script.
	 * @throws UIProcessException If no script has been set
	 */
	public void start() throws UIProcessException {
		if(script == null) throw new UIProcessException("InvalidData", "Script is null");
		// Recorded only so the duration logged when playback stops can be worked out. For example,
		// 12500ms elapsed logs "12.5s".
		startedAt = System.currentTimeMillis();
		setEnabled(true);
		startPlayback();
	}
	
	public void awaitingEvents(IUIProcess process, IUIState state) {
		if(!enabled) return;
		logger.log(300, "Process awaiting events: "+process.getProcessID()+" - State: "+state.getStateID());
		EventList eventList = new EventList();
		boolean finished = rootHandler.addEventsToRaise(process.getProcessID(), state.getStateID(), eventList);
		// Playback ends only when this handler call is finished and the state manager also reports
		// no more events. Once enabled is false, every callback and queued task returns early.
		if(finished && rootHandler.getStateManager().getNoMoreEvents()) {
			logger.log(900, "Stopping player as it is complete");
			float duration = (System.currentTimeMillis() - startedAt) / 1000.0F;
			logger.log(900, "Script took: "+duration+"s");
			enabled = false;
			return;
		}else if(rootHandler.getStateManager().isOutOfSync()) {
			//The script has gotten out of sync with the processes that are running. Dont continue.
			logger.log(900, "Stopping player as script is out of sync");
			float duration = (System.currentTimeMillis() - startedAt) / 1000.0F;
			logger.log(900, "Stopped after: "+duration+"s");
			enabled = false;
			return;
		}
		raiseEvents(eventList);
	}
	
	public void eventRaised(IUIProcess process, IUIState state, IEvent event) {
		if(!enabled) return;
		// A successful remove means this player raised the event. Each copy is matched once.
		if(raisedEvents.remove(event)){
			logger.log(300, "Player event raised for process: "+process.getProcessID()+", event: "+event.getEventName());
		}else {
			//An event has been raised by something other than the player. Any pending events that
			//match it are removed so they are not raised again.
			logger.log(300, "Non-Player event raised for process: "+process.getProcessID()+", event: "+event.getEventName());
			synchronized(pendingEvents){
				for(Iterator<IEventRaisedEntry> entryIterator = pendingEvents.iterator(); entryIterator.hasNext(); ){
					IEventRaisedEntry entry = entryIterator.next();
					IEvent entryEvent = entry.getEvent();
					// A pending entry is dropped only if the event class and its name, type and
					// source all match. Two pending entries that both match are both dropped.
					if(entryEvent.getClass().equals(event.getClass()) &&
							StringUtils.compareStrings(entryEvent.getEventName(), event.getEventName()) &&
							StringUtils.compareStrings(entryEvent.getEventType(), event.getEventType()) &&
							StringUtils.compareStrings(entryEvent.getEventSource(), event.getEventSource()))
					{
						logger.log(300, "The event for entry id: "+entry.getId()+" will not be fired as it has been received while waiting.");
						entryIterator.remove();
					}	
				}
			}
		}
	}
	
	public void enteringState(IUIProcess process, IUIState newState, IApplicationProcessData inputData, IUIState oldState) {}
	public void exception(IUIProcess process, IUIState state, IUIActionDef actionDef, Throwable e) {}
	public void executedAction(IUIProcess process, IUIState state, IUIBuiltInAction action,	IApplicationProcessOutcome outcome, IApplicationProcessData inputData, IApplicationProcessData outputData) {}
	public void executingAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData) {}
	public void leavingState(IUIProcess process, IUIState state, IApplicationProcessData outputData) {}
	public void reenteringState(IUIProcess process, IUIState state) {}
	public void reenteringStateAfterError(IUIProcess process, IUIState state) {}
	
	public IUIProcessLink enterState(IUIProcess process, IUIState newState, IApplicationProcessData inputs, IUIState oldState) { return null; }
	public IApplicationProcessOutcome executeAction(IUIProcess process, IUIState state, IUIBuiltInAction action, IApplicationProcessData inputData) { return null; }

	public void processEnded(IApplicationProcess process, IApplicationProcessOutcome outcome) {}
	public void processPaused(IApplicationProcess process) {}
	public void processRestored(IApplicationProcess process) {}
	public void processStarted(IApplicationProcess process,	IApplicationProcessData inputData) {}

	private void startPlayback() {
		logger.log(900, "Starting script playback");
		
		//The initial events of the script are scheduled on the timer like all later ones.
		EventList eventList = new EventList();
		// The initial events come back with their delays and go through the same timer scheduling
		// as later ones.
		rootHandler.start(eventList);
		raiseEvents(eventList);
	}
	
	private void raiseEvents(EventList eventList){
		synchronized(pendingEvents){
			for(EventList.EventData entry : eventList.getEventData()){
				logger.log(300, "Going to raise event id: "+entry.event.getId()+" in "+entry.delay+"ms");
				pendingEvents.add(entry.event);
				// The entry is added to pendingEvents before its task is scheduled, so the task
				// finds it even with a zero delay.
				timer.schedule(new RaiseEventTask(entry.event), entry.delay);
			}
		}
	}
	
	private void doRaiseEvent(IEventRaisedEntry entry){
		if(!enabled) return; //Check is double-checked as by the time it has hit this method the
		//player might have been disabled.
		if(entry.getEventType() != IEventRaisedEntry.EventType.PROMPT) return;
		synchronized(pendingEvents){
			// The contains check and the remove run under the lock, so each entry is raised once,
			// even if eventRaised drops it at the same moment.
			if(!pendingEvents.contains(entry)) return;
			pendingEvents.remove(entry);
		}
		Set<IUIProcessScriptPlayerListener> listenerSet;
		synchronized(listeners){
			listenerSet = listeners.get(entry.getProcessID());
			if(listenerSet != null) listenerSet = new HashSet<IUIProcessScriptPlayerListener>(listenerSet);
		}
		if(listenerSet == null){
			logger.log(300, "No listeners for event: "+entry.getEvent().getEventName()+
					" with process: "+entry.getProcessID()+", entry id: "+entry.getId());
			return; //No listeners so no need to carry on.
		}
		try{	
			logger.log(300, "Raising event: "+entry.getEvent().getEventName()+
					", entry id: "+entry.getId());
			boolean madeContext = false;
			if((UIProcessContext.getThreadContext() == null) && 
					(processRunner != null) && (privilegeManager != null)){
				logger.log(300, "Made a context");
				UIProcessContext.makeContext(processRunner, privilegeManager);
				madeContext = true;
			}
			// A fresh copy is raised each time. The script's own event object is never handed out,
			// and the copy is the one tracked in raisedEvents.
			IEvent event = (IEvent)XMLUtils.xmlCopy(entry.getEvent());
			// The copy is added before the listeners are called, so a listener that raises it at
			// once is still seen as a player event.
			raisedEvents.add(event);
			for(IUIProcessScriptPlayerListener listener : listenerSet){
				listener.event(event, entry.getPromptData().toApplicationProcessData());
			}
			// A context is cleared only if this call made it. If a listener throws, the context
			// made here is not cleared.
			if(madeContext){
				UIProcessContext.clearContext();
			}
		}catch(Exception ex){
			logger.log(1000, "Fire event", ex);
		}
	}
	
	private class RaiseEventTask extends TimerTask {
		
		private IEventRaisedEntry entry;
		
		public RaiseEventTask(IEventRaisedEntry entry){
			this.entry = entry;
		}
		
		@Override
		public void run() {
			// This check runs on the timer thread. Doing the real work on the executor keeps the
			// single timer thread free for the other scheduled tasks.
			if(!enabled) return;
			synchronized(pendingEvents){
				if(!pendingEvents.contains(entry)) return;
			}
			try{
				eventExecutor.execute(new Runnable() {
					@Override
					public void run() {
						doRaiseEvent(entry);
					}
				});
			}catch(Throwable ex){
				logger.log(1000, "Exception raised in timer thread", ex);
			}
		}
	}
}
