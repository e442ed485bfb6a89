package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Represents the key for information required for the mapping between a prompt and its URL.
 */
public interface IPromptMappingKey extends IEntityKey {

    /**
     * The URL alone forms the key for a prompt mapping.
     */
    static final String PROPERTY_URL = "url";

    /*
     * Get and Set for URL
     */

    public void setUrl(String url) throws PropertyValidationException;
    /**
     * Must equal the owning mapping's URL for map lookups to succeed.
     */
    public String getUrl();

}
