/*
 * Data processor that handles an event together with the prompt it concerns.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.prompts.IPrompt;

public interface IPromptEventDataProcessor extends IDataProcessor {

    public void processEvent(IEvent event, IPrompt prompt);
}
