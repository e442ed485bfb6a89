/*
 * Replays a repeat control's entries inside a larger script walk, one process at a time.
 * addEventsToRaise first checks whether this process and state belong to the repeat. It then runs
 * the shared addEvents over the control's entries once per pass. The pass count and entry position
 * are kept in the shared state manager under this handler instance.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.processes.script.IScriptEntry;
import com.lorvemex.coreUI.processes.script.controls.IRepeatControl;
import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;

import java.util.Set;

public class RepeatHandler extends BaseScriptHandler implements IScriptHandler {
    
    private static final Logger logger = Logger.getLogger(RepeatHandler.class);

    private IRepeatControl control;
    
    /**
     * State key for the number of completed passes, stored per process.
     */
    private static final String REPEATED = "repeated";
    
    public RepeatHandler(IRepeatControl control) {
        this.control = control;
    }
    
    @Override
    public String getDescription() {
        return "Repeat ID: " + control.getId();
    }
    
    @Override
    public boolean addEventsToRaise(String processID, String stateID, EventList eventList) {
        
        // isApplicable says the walk may enter the repeat; hasProcess says the process appears in
        // it at all, and the pair decides the early return below.
        boolean isApplicable = false;
        boolean hasProcess = false;
        
        //
        // Check if there are events in the repeat applicable to this process and state.
        //
        for(int pos=0; pos<control.getEntries().length; pos++) {
            IScriptEntry entry = control.getEntries()[pos];
            if(entry instanceof IEventRaisedEntry) {
                IEventRaisedEntry event = (IEventRaisedEntry)entry;
                
                //
                // If the process is null, every event is applicable.
                //
                if(processID == null) {
                    // With no process every event counts, and the scan runs to the end instead of
                    // stopping.
                    hasProcess = true;
                    isApplicable = true;
                } else if(processID.equals(event.getProcessID())) {

                    hasProcess = true;
                    
                    //
                    // If we find the process but the state doesn't match the first state, 
                    // then we should skip this process as it has already passed through 
                    // this screen.
                    //
                    if(stateID.equals(event.getStateID())) {
                        isApplicable = true;
                    }
    
                    //
                    // Only the first event for this process is checked.
                    //
                    break;
                }
            }
        }
        
        if(!isApplicable) {
            logger.log(300, "Repeater ignoring process/state as there are no applicable events. "
                + "ProcessID: " + processID + " - stateID: " + stateID + " - repeat ID:" + 
                this.control.getId());
            
            // Returns true, meaning done, when the process has no event here, so the parent walk
            // moves past the repeat. Returns false when the process's first event is for another
            // state, which halts the parent walk at this control; a first event for state "B" seen
            // from state "A" gives false.
            return !hasProcess;
        }
        
        int repeated = scriptState.get(processID, this, REPEATED, 0);

        boolean finished = true;
        // A count of -1 loops until a pass does not finish. With count 3 and 1 stored pass, two
        // finished passes raise it to 3 and the call returns true.
        while(control.getCount() == -1 || repeated < control.getCount()) {

            logger.log(300, "Repeating for process: " + processID + " - stateID: " + stateID + 
                " - repeat ID:" + this.control.getId() + " - repeat: " + repeated + " of " + this.control.getCount());
            
            finished = addEvents(processID, stateID, eventList, control.getEntries());
            if(finished) {
                repeated ++;
                // addEvents saved the end position under this handler, so without this reset the
                // next pass would skip every entry.
                scriptState.set(processID, this, POSITION, 0);
                clearHandlers(processID);
            } else {
                break;
            }
        }
        // Saved even after a break, so the next call resumes at the same pass.
        scriptState.set(processID, this, REPEATED, repeated);
        return finished;
    }
    
    @Override
    public void findProcessesWithEvents(Set<String> processIDSet) {
        super.findProcessesWithEvents(processIDSet, control.getEntries());
    }

    @Override
    protected void processFinished(String processID) {
        
        // Reads the stored count, which addEventsToRaise writes only after its loop; with count -1
        // the process is never removed here.
        int repeated = scriptState.get(processID, this, REPEATED, 0);
        if(control.getCount() != -1 && repeated >= control.getCount()) {
            super.processFinished(processID);
        }
    }
}
