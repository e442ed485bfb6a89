package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Represents information required for a PageDefinition prompt.
 */
public interface IPageDefPromptMapping {
    /**
     * Not an entity itself; implementers combine it with a prompt mapping.
     */
    public String getPageDefinitionURL();
    public void setPageDefinitionURL(String pageUrl) throws PropertyValidationException;
}
