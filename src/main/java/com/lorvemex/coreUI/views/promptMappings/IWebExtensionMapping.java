/*
 * Extension mapping for web pages that carries a page URL and a map of management bean definitions
 * keyed by string; both setters can be rejected with PropertyValidationException.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;

import java.util.Map;

public interface IWebExtensionMapping extends IExtensionMapping {
    public void setManagementBeans(Map<String, IManagementBeanDef> managementBeans) throws PropertyValidationException;
    public Map<String, IManagementBeanDef> getManagementBeans();
    public void setPageUrl(String pageUrl) throws PropertyValidationException;
    public String getPageUrl();
}
