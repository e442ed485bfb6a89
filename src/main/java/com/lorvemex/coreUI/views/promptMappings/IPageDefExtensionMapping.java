/*
 * Extension mapping that names a page definition URL and an included element id; only the URL
 * setter declares a validation failure.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IPageDefExtensionMapping extends IExtensionMapping {
    public void setPageDefinitionURL(String pageUrl) throws PropertyValidationException;
    public String getPageDefinitionURL();
    public void setIncludedElementId(String elementId);
    public String getIncludedElementId();
}
