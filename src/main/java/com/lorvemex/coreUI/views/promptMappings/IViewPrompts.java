/*
 * Declares the entity that groups every prompt mapping for one view within one process, keyed by
 * IViewPromptsKey on the process and view ids. It also links that view to a URL process mapping.
 * Prompt mappings are held in an entity map keyed by IPromptMappingKey.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntityMap;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.web.urlMapping.IUrlProcessMapping;

import javax.xml.namespace.QName;

/**
 * IViewPrompts
 * All prompt mappings for a view are stored in the prompt mappings map
 */
public interface IViewPrompts extends IKeyedEntity<IViewPromptsKey> {

    static final String PROPERTY_PROCESS_ID = "processId";
    static final String PROPERTY_VIEW_ID = "viewId";

    static final String ENTITY_NAME = "viewPrompts";

    static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Length limits for the two key ids: up to 200 for process ids and up to 70 for view ids.
     */
    static final int MAX_PROCESS_ID_LENGTH = 200;
    static final int MAX_VIEW_ID_LENGTH = 70;

    public void setProcessId(String id) throws PropertyValidationException;
    public String getProcessId();

    /**
     * Replacing the whole map may fail with PropertyValidationException, whereas setting the URL
     * mapping declares no such failure.
     */
    public void setPromptMappingsMap(IEntityMap<IPromptMappingKey, IPromptMapping> promptMapping) throws PropertyValidationException;
    public IEntityMap<IPromptMappingKey, IPromptMapping> getPromptMappingsMap();

    public void setViewId(String id) throws PropertyValidationException;
    public String getViewId();

    public IUrlProcessMapping getUrlMapping();
    public void setUrlMapping(IUrlProcessMapping urlMapping);
}
