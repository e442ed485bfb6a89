package com.lorvemex.coreUI.views.promptMappings;

/**
 * Extends {@link IPromptDataProcessorDef} to provide support for a configuration property to be associated with the processor definition.
 * This configuration will be used to configure a {@link IConfigurableDataProcessor} processor.
 */

public interface IConfigurablePromptDataProcessorDef extends IPromptDataProcessorDef {

    /**
     * Returns the {@link IConfigurableDataProcessorConfig} object for the {@link  IConfigurableDataProcessor} processor
     * definition.
     * @return
     */
    public IConfigurableDataProcessorConfig getConfiguration();

    /**
     * Sets the {@link IConfigurableDataProcessorConfig} object for the {@link  IConfigurableDataProcessor} processor
     * definition.
     */
    public void setConfiguration(IConfigurableDataProcessorConfig configuration);
}
