/*
 * Records the route a test run took through a process as an ordered list of state results, action
 * results and nested processes. Each path renders its text once, in the constructor, and that text
 * is what toString returns and hashCode hashes. Equality instead compares the process id and the
 * entries pair by pair. The entry list is copied, so later changes to the caller's list do not
 * alter the path, and ProcessPathBuilder creates paths through the package-private constructors.
 */
package com.lorvemex.coreUI.test.processTester;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ProcessPath {
    private String processId;
    private ArrayList<PathEntry> entries;
    private String pathString;
    
    /**
     * Marker type with no methods; entries are compared and printed only through equals, hashCode
     * and toString.
     */
    public static interface PathEntry {
    }
    
    public static class StateEntry implements PathEntry {
        private String stateId;
        private IStateResult result;
        
        public StateEntry(String stateId, IStateResult result) {
            this.stateId = stateId;
            this.result = result;
        }
        
        public String toString() {
            return "State:" + stateId + " (" + result + ")";
        }
        
        /**
         * Both stateId and result must be non-null, or hashing and equals throw
         * NullPointerException; the same holds for ActionEntry's key and result.
         */
        public int hashCode() {
            return stateId.hashCode() ^ result.hashCode();
        }
        
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof StateEntry)) return false;
            
            StateEntry other = (StateEntry)obj;
            if (!stateId.equals(other.stateId)) return false;
            return result.equals(other.result);
        }
    }
    
    public static class ActionEntry implements PathEntry {
        private ActionKey actionKey;
        private IActionResult result;
        
        public ActionEntry(ActionKey actionKey, IActionResult result) {
            this.actionKey = actionKey;
            this.result = result;
        }
        
        public String toString() {
            // Only the action id is printed, so two entries whose keys differ only in state id
            // print alike yet are not equal.
            return "Action:" + actionKey.getActionId() + " (" + result + ")";
        }
        
        public int hashCode() {
            return actionKey.hashCode() ^ result.hashCode();
        }
        
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ActionEntry)) return false;
            
            ActionEntry other = (ActionEntry)obj;
            if (!actionKey.equals(other.actionKey)) return false;
            return result.equals(other.result);
        }
    }
    
    /**
     * Wraps a sub-process path so it can sit among the entries of its parent, letting paths nest
     * to any depth.
     */
    public static class ProcessEntry implements PathEntry {
        private ProcessPath path;
        
        public ProcessEntry(ProcessPath path) {
            this.path = path;
        }
        
        public String toString() {
            return path.toString();
        }
        
        public int hashCode() {
            return path.hashCode();
        }
        
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof ProcessEntry)) return false;
            
            ProcessEntry other = (ProcessEntry)obj;
            return path.equals(other.path);
        }
    }
    
    /**
     * Builds the top-level path, which has no process id; for a state "S1" whose result prints as
     * "ok" the text is "ProcessPath=[\nState:S1 (ok)\n]".
     */
    ProcessPath(List<PathEntry> entries) {
        processId = null;
        this.entries = new ArrayList<PathEntry>(entries);
        StringBuilder path = new StringBuilder();
        path.append("ProcessPath=[");
        for (PathEntry entry : entries) {
            path.append("\n");
            path.append(entry);
        }
        path.append("\n]");
        pathString = path.toString();
    }
    
    /**
     * Builds a named sub-path whose lines are prefixed with indent, so nested processes print
     * further right; with processId "P" and indent "   ", each entry line and the closing bracket
     * start with three spaces.
     */
    ProcessPath(String processId, List<PathEntry> entries, String indent) {
        this.processId = processId;
        this.entries = new ArrayList<PathEntry>(entries);
        StringBuilder path = new StringBuilder();
        path.append("Process:" + processId + " = [");
        for (PathEntry entry : entries) {
            path.append("\n" + indent);
            path.append(entry);
        }
        path.append("\n" + indent + "]");
        pathString = path.toString();
    }
    
    public String toString() {
        return pathString;
    }
    
    /**
     * Hashes the text built in the constructor, so no per-call work is done.
     */
    public int hashCode() {
        return pathString.hashCode();
    }
    
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ProcessPath)) return false;
        
        ProcessPath otherPath = (ProcessPath)obj;
        if (!Objects.equals(processId, otherPath.processId)) return false;

        // Comparing sizes first guarantees the other iterator has an element for each entry in the
        // loop below.
        if (entries.size() != otherPath.entries.size()) return false;
        
        Iterator<PathEntry> otherEntryIter = otherPath.entries.iterator();
        
        for (PathEntry entry : entries) {
            PathEntry otherEntry = otherEntryIter.next();
            if (!entry.equals(otherEntry)) return false;
        }
        
        return true;
    }
}
