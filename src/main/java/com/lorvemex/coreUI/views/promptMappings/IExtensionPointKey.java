/*
 * Entity key identified only by an extension point id, exposed under the property name
 * extensionPointId; setting the id may fail with PropertyValidationException.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IExtensionPointKey
 * Keyed on the extension point id.
 */
public interface IExtensionPointKey extends IEntityKey {
    static final String PROPERTY_EXTENSION_POINT_ID= "extensionPointId";

    public void setExtensionPointId(String id) throws PropertyValidationException;
    public String getExtensionPointId();
}
