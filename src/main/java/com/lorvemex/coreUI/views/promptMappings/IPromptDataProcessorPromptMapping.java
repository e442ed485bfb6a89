package com.lorvemex.coreUI.views.promptMappings;

import java.util.List;

/**
 * IPromptDataProcessorPromptMapping
 * A prompt may have any number of named 'callback' processors configured
 */
public interface IPromptDataProcessorPromptMapping extends IPromptMapping {

    /**
     * Processors run as named callbacks for the prompt; the list may hold any number.
     */
    public List<IPromptDataProcessorDef> getProcessors();
    public void setProcessors(List<IPromptDataProcessorDef> processors);
}
