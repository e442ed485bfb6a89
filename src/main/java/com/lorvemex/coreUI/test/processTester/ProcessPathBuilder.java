/*
 * Assembles a ProcessPath step by step while a test runs. The root builder keeps a stack of
 * builders. startProcess pushes the current builder and sends later entries to a fresh child,
 * endProcess turns that child into a ProcessEntry in its parent, and build closes any children
 * still open before producing the root path. Each chaining method returns the object it was called
 * on, so all calls stay on the root.
 */
package com.lorvemex.coreUI.test.processTester;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ProcessPathBuilder {
    private String processId;
    private String indent = "";
    private String currentStateId;
    private List<ProcessPath.PathEntry> entries = new ArrayList<ProcessPath.PathEntry>();
    /**
     * Used only on the root builder; child builders carry their own stacks, which stay empty.
     */
    private Deque<ProcessPathBuilder> builderStack = new ArrayDeque<ProcessPathBuilder>();
    /**
     * Builder that receives new entries; it is this object until startProcess switches it to a
     * child.
     */
    private ProcessPathBuilder currentPath;
    
    public ProcessPathBuilder() {        
        currentPath = this;
    }
    
    protected ProcessPathBuilder(String processId, String indent) {
        this.processId = processId;
        this.indent = indent;
        currentPath = this;
    }
    
    public ProcessPath build() {
        // Each unclosed sub-process is reported on standard output and then closed, so a run that
        // never called endProcess still yields a complete path.
        while (!builderStack.isEmpty()) {
            System.out.println("Process was not ended: " + currentPath.processId);
            endProcess();
        }
        
        if (processId != null) {            
            return new ProcessPath(processId, entries, indent);
        }
        
        return new ProcessPath(entries);
    }
    
    public ProcessPathBuilder startProcess(String processId) {
        builderStack.push(currentPath);
        // Each nesting level adds three spaces to the child's indent; for example, the second
        // level gets six.
        String indent = currentPath.indent + "   ";
        currentPath = new ProcessPathBuilder(processId, indent);
        return this;
    }
    
    public ProcessPathBuilder endProcess() {
        ProcessPathBuilder subPathBuilder = currentPath;
        ProcessPath subPath = subPathBuilder.build();
        // ArrayDeque.pop throws NoSuchElementException when no process is open, so each endProcess
        // must match an earlier startProcess.
        currentPath = builderStack.pop();
        currentPath.entries.add(new ProcessPath.ProcessEntry(subPath));
        return this;
    }
    
    public ProcessPathBuilder addStateResult(String stateId, IStateResult stateResult) {
        currentPath.entries.add(new ProcessPath.StateEntry(stateId, stateResult));
        // The state id is kept on the root, so the next action added at any nesting level is keyed
        // to this state; actions added before any state get a null state id.
        this.currentStateId = stateId;
        return this;
    }
    
    public ProcessPathBuilder addStateEvent(String stateId, String event) {
        return addStateResult(stateId, new SimpleStateResult(event));
    }
    
    public ProcessPathBuilder addActionResult(String actionId, IActionResult result) {
        currentPath.entries.add(new ProcessPath.ActionEntry(new ActionKey(currentStateId, actionId), result));
        
        return this;
    }
    
    public ProcessPathBuilder addActionOutcome(String actionId, String outcome) {
        return addActionResult(actionId, new SimpleActionResult(outcome));
    }
}
