package com.lorvemex.coreUI.processes.script.handlers;

/**
 * Root handler that starts the whole handler tree and collects events into the given list.
 */
public interface IRootScriptHandler extends IScriptHandler {
	/**
	 * Initiates the script handler.  All of its subscripts can be created now
	 * 
	 */
	public void start(EventList events);
}
