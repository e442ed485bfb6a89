package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;

/**
 * 
 *  Listener for event and processing messages from a ScriptPlayer. The listener should
 *  provide a reporting of the event and/or a way to allow the user to reply with the 
 *  optional ApplicationProcessData, or report failure to the playback to prevent playing/
 *  waiting for further events.
 * 
 * 
 */
public interface IUIProcessScriptPlayerListener
{

	/**
	 * a event has been sent to the handling process/child process, or the handling process is 
	 * passing a prompt event. If the reply action is not called during the call, it is  
	 * up to the implementer to run a future call to reply
	 * @param event the event being passed
	 * @param promptResponseData data made available to the event (output data for an event, or inputs to 
	 * be set for a prompt response). The data can be added to and will be added to the event data
	 * and/or the prompt reply. For a prompt response that has detected the prompt as a checkpoint
	 * breach, the default data should be replied
	 */
	public void event(IEvent event, IApplicationProcessData promptResponseData);

}
