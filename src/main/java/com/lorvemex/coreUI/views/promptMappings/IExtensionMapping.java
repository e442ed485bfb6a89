/*
 * Declares a keyed entity, identified by an IExtensionMappingKey, that ties an extension to an
 * extension point id. Setting that id can be rejected with PropertyValidationException.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.namespace.QName;

/**
 * Represents information about a subpage.
 */
public interface IExtensionMapping extends IKeyedEntity<IExtensionMappingKey> {
    static final String PROPERTY_EXTENSION_POINT_ID = "extensionPointId";
    static final String ENTITY_NAME = "ExtensionMapping";

    /**
     * Qualified entity name made from the shared core namespace, ENTITY_NAME and the core prefix.
     */
    static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /*
     * Get and Set for Extension Point Id
     */

    public void setExtensionPointId(String id) throws PropertyValidationException;
    public String getExtensionPointId();

}
