package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;

import java.lang.ref.WeakReference;

/**
 * This class is a wrapper for {@link IUIProcessScriptPlayerListener} listeners that holds the listener
 * reference in a {@link WeakReference}.
 */
public class WeakScriptPlayerListener implements IUIProcessScriptPlayerListener {
	
	/**
	 * The wrapper does not keep its listener alive, so the player's listener set does not stop
	 * collection.
	 */
	private WeakReference<IUIProcessScriptPlayerListener> listenerReference;
	
	public WeakScriptPlayerListener(IUIProcessScriptPlayerListener listener){
		listenerReference = new WeakReference<IUIProcessScriptPlayerListener>(listener);
	}
	
	@Override
	public void event(IEvent event, IApplicationProcessData outputs) {
		IUIProcessScriptPlayerListener listener = listenerReference.get();
		// Once the listener has been collected, events are dropped without notice, but the wrapper
		// stays registered with the player.
		if(listener != null) listener.event(event, outputs);
	}
}
