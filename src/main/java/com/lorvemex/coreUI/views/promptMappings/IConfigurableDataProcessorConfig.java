package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * A configuration object for an {@link  IConfigurableDataProcessor}.
 */

public interface IConfigurableDataProcessorConfig extends IEntity {
}
