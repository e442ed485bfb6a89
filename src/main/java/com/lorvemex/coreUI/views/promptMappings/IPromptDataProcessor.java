package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.IApplicationProcessData;

/**
 * Public interface for classes that are used to process incoming data from a prompt.
 */
public interface IPromptDataProcessor extends IDataProcessor {

    /**
     * Process the incoming data from the prompt.
     * @param data data coming from the prompt.
     */
    void process(IApplicationProcessData data);
}
