package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * Public interface for classes that are used to process incoming data.
 */
public interface IDataProcessor extends IEntity {

    /**
     * Shared message text for processor failures; implementations must not redefine it per class.
     */
    static final String FAILED_TO_PROCESS_DATA = "Failed to process data.";
}
