package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessException;

/**
 * Extends {@link IDataProcessor} to indicate that a data processor can be configured
 * using an {@link IConfigurableDataProcessorConfig} object.
 */
public interface IConfigurableDataProcessor extends IDataProcessor {

    /**
     * Configure this processor so that it handles data in the required format.
     * Note: Classes that implement this interface should not assume that the {@link #configure(IConfigurableDataProcessorConfig)}
     * method will only be called once.  Multiple calls can be made and should overwrite
     * any previous configuration (if such exists in the object).
     *
     * @param config {@link IConfigurableDataProcessorConfig} object.
     * @throws ApplicationProcessException
     */
    void configure(IConfigurableDataProcessorConfig config) throws ApplicationProcessException;
}
