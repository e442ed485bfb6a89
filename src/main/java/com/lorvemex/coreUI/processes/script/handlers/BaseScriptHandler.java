package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.script.IScriptEntry;
import com.lorvemex.coreUI.processes.script.controls.IScriptControl;
import com.lorvemex.coreUI.processes.script.entries.IAwaitingEventsEntry;
import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;
import com.lorvemex.coreUI.processes.script.entries.IRecordedScriptEntry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Walks an array of script entries, keeping its position and child handlers in the shared state
 * manager per process, so each process resumes where it stopped.
 */
public abstract class BaseScriptHandler implements IScriptHandler {
    
    private static final Logger logger = Logger.getLogger(BaseScriptHandler.class);

    private static final String CHILD_HANDLERS = "childHandlers";
    
    protected static final String POSITION = "pos";

    protected IScriptStateManager scriptState;
    
    @Override
    public void setStateManager(IScriptStateManager scriptState) {
        this.scriptState = scriptState;
    }
    
    public IScriptStateManager getStateManager() {
        return scriptState;
    }
    
    /**
     * Child handlers are cached per process and per control, so a control gets one handler
     * instance for each process that reaches it.
     */
    protected IScriptHandler getHandler(String processID, IScriptControl control) {
        
        Map<IScriptControl, IScriptHandler> handlerMap = scriptState.get(processID, this, CHILD_HANDLERS, 
            new HashMap<IScriptControl, IScriptHandler>());
        IScriptHandler handler = handlerMap.get(control);
        if(handler != null) {
            return handler;
        }
        
        handler = ScriptHandlerFactory.createHandler(control, scriptState);
        handlerMap.put(control, handler);
        // Writes the map back so a newly created default map is stored the first time.
        scriptState.set(processID, this, CHILD_HANDLERS, handlerMap);
        
        return handler;
    }

    /**
     * Removes all state held by each child handler, then empties the map, so a repeated block
     * starts its nested controls afresh.
     */
    protected void clearHandlers(String processID) {
        
        Map<IScriptControl, IScriptHandler> handlerMap = scriptState.get(processID, this, CHILD_HANDLERS, 
            new HashMap<IScriptControl, IScriptHandler>());
        
        for(IScriptHandler handler : handlerMap.values()) {
            scriptState.clear(handler);
        }
        
        handlerMap.clear();
        scriptState.set(processID, this, CHILD_HANDLERS, handlerMap);
    }

    /**
     * Returns true only when every entry from the saved position to the end has been handled; on
     * false the position is saved so the next call resumes at the blocking entry.
     */
    protected boolean addEvents(String processID, String stateID, EventList eventList, IScriptEntry[] entries) {
        
        int pos = scriptState.get(processID, this, POSITION, 0);
        boolean finished = true;
        for(; pos<entries.length; pos++) {
            IScriptEntry entry = entries[pos];
            if(entry instanceof IScriptControl) {
                IScriptHandler handler = getHandler(processID, (IScriptControl)entry);
                // A nested control that cannot finish halts this level too, leaving pos on that
                // control so it is revisited.
                if(!handler.addEventsToRaise(processID, stateID, eventList)) {
                    finished = false;
                    break;
                }
            } else if(entry instanceof IAwaitingEventsEntry) {
                
                IAwaitingEventsEntry awaitEvent = (IAwaitingEventsEntry)entry;
                
                // The await delay is added before deciding whether to stop, so it counts even when
                // processing halts here.
                eventList.increaseDelay(EventList.DelayType.AWAIT, awaitEvent.getDelay());
                
                //
                // Without a process, stop at the first await entry.
                //
                if(processID == null) {
                    finished = false;
                    break;
                } else if(processID.equals(awaitEvent.getProcessID())) {
                    
                    //
                    // A prompted event needs to wait until the right process/state has been
                    // reached. Once we reach that process/state the delay is reset and
                    // passedProcessAwait is set.
                    //
                    if(scriptState.getPassedProcessAwait()) {
                        // A second await for this process after one has already been passed ends
                        // this pass; events beyond it wait for a later state.
                        finished = false;
                        break;
                    } else {
                        if(stateID.equals(awaitEvent.getStateID())) {
                            scriptState.setPassedProcessAwait(true);
                            // Delays gathered before reaching the matching state are dropped, so
                            // timing restarts from this state.
                            eventList.resetDelay();
                        } else {
                            // The matching state has not been reached yet, so stop here and
                            // revisit this await on a later call.
                            finished = false;
                            break;
                        }
                    }
                } else {
                    // An await for another process is stepped over, only noting that some await
                    // was passed.
                    scriptState.setPassedAnyAwait(true);
                }

            } else if(entry instanceof IEventRaisedEntry) {
                
                IEventRaisedEntry event = (IEventRaisedEntry)entry;
                // Every raised event adds its delay, even when it is not added to the list.
                eventList.increaseDelay(EventList.DelayType.EVENT, event.getDelay());
                
                boolean add = false;
                if(event.getEventType() == IEventRaisedEntry.EventType.PROMPT) {
    
                    //
                    // If the processID we're looking for is null, we're looking for all events 
                    // regardless of whether a prompt has been raised yet or not.
                    //
                    if(processID == null) {
                        add = true;
                    } else {
                        //
                        // Only bother considering this if the appropriate process is correct.
                        //
                        if(processID.equals(event.getProcessID())) {
                            //
                            // Only add this event if we've passed the process await entry
                            // that means we can actually use this prompted event.
                            //
                            if(scriptState.getPassedProcessAwait()) {
                                add = true;
                            }
                        }
                    }
                }
                
                if(add) {
                    eventList.addEvent(event);
                }
            } else if(entry instanceof IRecordedScriptEntry) {
                eventList.increaseDelay(EventList.DelayType.OTHER, ((IRecordedScriptEntry)entry).getDelay());
            }
        }
        // Saved even when finished, where pos equals entries.length, so a later call without a
        // reset adds nothing more.
        scriptState.set(processID, this, POSITION, pos);
        if(finished && processID != null) {
            //
            // Only clear the processes with events once the process has reached the end
            // of the script. If it hasn't, then it might return.
            //
            processFinished(processID);
        }
        
        return finished;
    }
    
    protected void processFinished(String processID) {
        
        //
        // If we've reached the end of script processing we can remove the process.
        //
        scriptState.getProcessesWithEvents().remove(processID);
    }

    @Override
    public abstract void findProcessesWithEvents(Set<String> processIDSet);
    
    /**
     * Collects process IDs from raised events, descending into controls; child handlers are
     * fetched with a null process ID.
     */
    protected void findProcessesWithEvents(Set<String> processIDSet, IScriptEntry[] entries) {
        
        for(IScriptEntry entry : entries) {
            if(entry instanceof IScriptControl) {
                IScriptHandler handler = getHandler(null, (IScriptControl)entry);
                handler.findProcessesWithEvents(processIDSet);
            } else if(entry instanceof IEventRaisedEntry) {
                processIDSet.add(((IEventRaisedEntry)entry).getProcessID());
            }
        }
    }
}
