package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Represents information for the mapping between a prompt and its URL.
 */
public interface IPromptMapping extends IKeyedEntity<IPromptMappingKey> {

    /**
     * Property name shared with the key so URL validation applies consistently.
     */
    static final String PROPERTY_URL = "url";

    static final String ENTITY_NAME = "promptMapping";

    static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * URLs longer than 80 characters should be rejected by the validating setter.
     */
    static final int MAX_URL_LENGTH = 80;

/*
 * Get and Set for URL
 */

    public void setUrl(String url) throws PropertyValidationException;
    public String getUrl();

/*
 * Get for set of extensions
 */
    public List<IExtensionMapping> getExtensionsForPoint(IExtensionPointKey key);
    /**
     * Full extension list; the point-filtered lookup above returns only matching entries.
     */
    public List<IExtensionMapping> getExtensions();
    public void setExtensions(List<IExtensionMapping> extensions);


}
