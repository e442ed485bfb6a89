/*
 * Walks the top-level script entries and owns the state manager that every nested handler receives
 * through getHandler and the factory.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.coreUI.processes.script.IUIProcessScript;

import java.util.Set;

public class RootScriptHandler extends BaseScriptHandler implements IRootScriptHandler {

    private IUIProcessScript script;
    
    public RootScriptHandler(IUIProcessScript script) {
        this.script = script;
        setStateManager(new ScriptStateManager());
    }
    
    public IUIProcessScript getScript() {
        return script;
    }
    
    @Override
    public String getDescription() {
        return "Root";
    }
    
    @Override
    public void start(EventList eventList) {
        // Filling the set of processes with events first lets processFinished remove each process
        // as it reaches the end of the script.
        findProcessesWithEvents(getStateManager().getProcessesWithEvents());
        // A null process adds every prompt event and stops at the first await entry.
        addEvents(null, null, eventList, script.getEntries());
    }
        
    @Override
    public boolean addEventsToRaise(String processID, String stateID, EventList eventList) {
        
        //
        // Reset the await flags for each pass through the script.
        //
        scriptState.setPassedAnyAwait(false);
        scriptState.setPassedProcessAwait(false);
        
        return addEvents(processID, stateID, eventList, script.getEntries());
    }
    
    @Override
    public void findProcessesWithEvents(Set<String> processIDSet) {
        super.findProcessesWithEvents(processIDSet, script.getEntries());
    }
}
