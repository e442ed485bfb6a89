/*
 * Stores values keyed by handler, with an optional handler ID so one handler can keep several
 * separate stores, alongside flags for await progress and sync state.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import java.util.Set;

public interface IScriptStateManager {
	/**
	 * K is inferred at the call site, so a stored value of another type fails with a
	 * ClassCastException where the result is used as K.
	 */
	public <K> K get(IScriptHandler handler, String key);
	public <K> K get(IScriptHandler handler, String key, K defaultValue);
	public void set(IScriptHandler handler, String key, Object value);

	public <K> K get(String handlerID, IScriptHandler handler, String key);
	public <K> K get(String handlerID, IScriptHandler handler, String key, K defaultValue);
	public void set(String handlerID, IScriptHandler handler, String key, Object value);

	public void clear(IScriptHandler handler);
	public void clear(String handlerID, IScriptHandler handler);
	
	public Set<String> getProcessesWithEvents();
	
	public void setPassedProcessAwait(boolean passedAwait);
	public boolean getPassedProcessAwait();
	
	public void setPassedAnyAwait(boolean passedAwait);
	public boolean getPassedAnyAwait();
	
	public boolean getNoMoreEvents();
	
	public void setOutOfSync(boolean outOfSync);
	public boolean isOutOfSync();
}
