/*
 * Handlers keep their state in an IScriptStateManager and report the events to raise for a given
 * process and state into a shared EventList.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import java.util.Set;

public interface IScriptHandler {
	public String getDescription();

	public void setStateManager(IScriptStateManager stateManager);
	public IScriptStateManager getStateManager();
	
	public boolean addEventsToRaise(String processID, String stateID, EventList events);
	public void findProcessesWithEvents(Set<String> processIDs);
}
