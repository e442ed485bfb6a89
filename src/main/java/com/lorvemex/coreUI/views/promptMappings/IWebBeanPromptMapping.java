package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.views.promptMappings.IManagementBeanDef;

import java.util.Map;

/**
 * Extends IWebPromptMapping with an extra Map which holds management bean definitions.
 */
public interface IWebBeanPromptMapping extends IWebPromptMapping {

    /**
     * Narrows the deprecated parent method, marking bean definitions as the supported source here.
     */
    @Override
    public Map<String, IManagementBeanDef> getManagementBeans();
}
