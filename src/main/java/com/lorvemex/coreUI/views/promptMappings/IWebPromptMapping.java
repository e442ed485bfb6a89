package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;
import com.lorvemex.coreUI.web.urlMapping.IClientUrlTemplate;

import java.util.Map;

/**
 * Represents information required for a web prompt.
 */
public interface IWebPromptMapping extends IPromptClassMapping, IKeyedEntity<IPromptMappingKey> {

    /**
     *  Use the client URL template.
     */
    @Deprecated
    public Map<String, IManagementBeanDef> getManagementBeans();

    /**
     * Page URL rendered for the web prompt; validated on set.
     */
    public void setPageUrl(String pageUrl) throws PropertyValidationException;
    public String getPageUrl();

    /**
     * Identifies the window in which the prompt page is shown.
     */
    public void setWindowId(String windowId) throws PropertyValidationException;
    public String getWindowId();

    /**
     * @return The client URL template definitions.
     */
    public IClientUrlTemplate getClientUrlTemplate();
    /**
     * Set the client URL template
     */
    public void setClientUrlTemplate(IClientUrlTemplate urlTemplate);
}
