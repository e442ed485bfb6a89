/*
 * Listener callbacks, each given both the prompt and the event concerned.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.events.IEvent;

public interface IPromptListener
{
  void event( IPrompt prompt, IEvent event );

  void eventProcessed( IPrompt prompt, IEvent event );
}
