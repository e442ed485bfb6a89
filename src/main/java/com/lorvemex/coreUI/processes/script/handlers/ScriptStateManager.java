/*
 * Holds the mutable state of one script walk, shared by the root handler and every handler made
 * under it. One map keyed by process ID, handler instance and name gives each handler its own
 * positions and counters per process. The set of processes with events is filled at start and
 * drained as they finish; the root resets the await flags before each pass.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScriptStateManager implements IScriptStateManager {
    
    private static final Logger logger = Logger.getLogger(ScriptStateManager.class);
    
    private Map<Key, Object> state = new HashMap<Key, Object>();
    /**
     * Returned live: findProcessesWithEvents adds to it, processFinished removes from it, and
     * getNoMoreEvents reports whether it is empty.
     */
    private Set<String> processesWithEvents = new HashSet<String>();
    
    private boolean passedProcessAwait = false;
    private boolean passedAnyAwait = false;
    private boolean outOfSync = false;

    @Override
    public Set<String> getProcessesWithEvents() {
        return processesWithEvents;
    }

    /**
     * The overloads without a process ID use a null process ID, so they share entries with calls
     * that pass null explicitly.
     */
    public <K> K get(IScriptHandler handler, String key, K defaultValue) {
        Key k = new Key(null, handler, key);
        // containsKey separates an absent key from a stored null, which is returned as null rather
        // than the default.
        if(state.containsKey(k)) {
            // The cast is unchecked, so a value of the wrong type fails only where the caller
            // assigns it.
            return (K)state.get(k);
        } else {
            return defaultValue;
        }
    }
    
    public <K> K get(IScriptHandler handler, String key) {
        return (K)state.get(new Key(null, handler, key));
    }
    
    public void set(IScriptHandler handler, String key, Object value) {
        state.put(new Key(null, handler, key), value);
    }
    
    /**
     * Unlike the four-argument form, this returns null when nothing is stored.
     */
    public <K> K get(String processID, IScriptHandler handler, String key) {
        Key k = new Key(processID, handler, key);
        return (K)state.get(k);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <K> K get(String processID, IScriptHandler handler, String key, K defaultValue) {
        Key k = new Key(processID, handler, key);
        if(state.containsKey(k)) {
            return (K)state.get(k);
        } else {
            return defaultValue;
        }
    }

    @Override
    public void set(String processID, IScriptHandler handler, String key, Object value) {
        state.put(new Key(processID, handler, key), value);
    }

    @Override
    public void clear(IScriptHandler handler) {
        logger.log(400, "Clearing state for handler: " + handler.getClass() + " (" + 
            handler.getDescription() + " - instance: " + handler.hashCode() + ")");
        Iterator<Map.Entry<Key, Object>> entryIter = state.entrySet().iterator();
        while(entryIter.hasNext()) {
            Map.Entry<Key, Object> entry = entryIter.next();
            // Matches by identity and removes the handler's entries for every process;
            // clearHandlers relies on this to reset nested handlers between repeat passes.
            if(entry.getKey().handler == handler) {
                logger.log(400, "   Removing: " + entry.getKey().processID + " - " + entry.getKey().key + 
                    " - " + entry.getKey().handler.hashCode());
                entryIter.remove();
            }
        }
    }
    
    public void clear(String processID, IScriptHandler handler) {
        Iterator<Map.Entry<Key, Object>> entryIter = state.entrySet().iterator();
        while(entryIter.hasNext()) {
            Map.Entry<Key, Object> entry = entryIter.next();
            // Limits removal to one process, compared through StringUtils.compareStrings.
            if(entry.getKey().handler == handler && StringUtils.compareStrings(processID, entry.getKey().processID)) {
                entryIter.remove();
            }
        }
    }
    
    @Override
    public void setPassedProcessAwait(boolean passedProcessAwait) {
        this.passedProcessAwait = passedProcessAwait;
        // Passing the process's own await also counts as passing an await; setting false leaves
        // passedAnyAwait unchanged.
        if(passedProcessAwait) {
            passedAnyAwait = true;
        }
    }

    @Override
    public boolean getPassedProcessAwait() {
        return passedProcessAwait;
    }
    
    @Override
    public void setPassedAnyAwait(boolean passedAnyAwait) {
        this.passedAnyAwait = passedAnyAwait;
    }
    
    public boolean getPassedAnyAwait() {
        return passedAnyAwait;
    }
    
    @Override
    public boolean getNoMoreEvents() {
        // True once processFinished has removed every collected process, or when none had events.
        return processesWithEvents.isEmpty();
    }
    
    public void setOutOfSync(boolean outOfSync) {
        this.outOfSync = outOfSync;
    }
    
    @Override
    public boolean isOutOfSync() {
        return outOfSync;
    }
    
    /**
     * Composite map key whose hashCode and equals use the same three fields, with null matching
     * only null.
     */
    private static class Key {
        private String processID;
        private IScriptHandler handler;
        private String key;
        public Key(String processID, IScriptHandler handler, String key) {
            this.processID = processID;
            this.handler = handler;
            this.key = key;
        }
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Nulls add 0, so a key with no process ID hashes as 31 * (31 * (31 + h) + k), where h
            // and k are the handler and name hash codes.
            result = prime * result + ((handler == null) ? 0 : handler.hashCode());
            result = prime * result + ((key == null) ? 0 : key.hashCode());
            result = prime * result + ((processID == null) ? 0 : processID.hashCode());
            return result;
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            Key other = (Key) obj;
            if (handler == null) {
                if (other.handler != null) return false;
            } else if (!handler.equals(other.handler)) return false;
            if (key == null) {
                if (other.key != null) return false;
            } else if (!key.equals(other.key)) return false;
            if (processID == null) {
                if (other.processID != null) return false;
            } else if (!processID.equals(other.processID)) return false;
            return true;
        }
    }
}
