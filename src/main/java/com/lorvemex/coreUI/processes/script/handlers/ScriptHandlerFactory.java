/*
 * Builds the child handler for a script control; only repeat controls are handled, and any other
 * type throws UnsupportedOperationException.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.coreUI.processes.script.controls.IRepeatControl;
import com.lorvemex.coreUI.processes.script.controls.IScriptControl;

public class ScriptHandlerFactory {
    
    public static IScriptHandler createHandler(IScriptControl control, IScriptStateManager state) {
        
        IScriptHandler handler = null;
        if(control instanceof IRepeatControl) {
            handler = new RepeatHandler((IRepeatControl)control);
            // The parent's state manager is passed on, so the child's keys, scoped by its own
            // instance, live in the same map.
            handler.setStateManager(state);
        } else {
            throw new UnsupportedOperationException("Unsupported control type: " + control.getClass().getName());
        }
        
        return handler;
    }
}
