package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IViewPromptsKey
 * The key for view prompts is made up of the process id and the view id
 */
public interface IViewPromptsKey extends IEntityKey {

    /**
     * Both process id and view id are required to identify one view prompts entry.
     */
    static final String PROPERTY_PROCESS_ID = "processId";
    static final String PROPERTY_VIEW_ID = "viewId";

    /**
     * Setters may reject ids exceeding the lengths defined on the entity.
     */
    public void setProcessId(String processId) throws PropertyValidationException;
    public String getProcessId();

    public void setViewId(String viewId) throws PropertyValidationException;
    public String getViewId();
}
