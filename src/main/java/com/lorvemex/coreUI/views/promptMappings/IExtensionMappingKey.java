/*
 * Key for extension mappings, adding nothing beyond the extension point key.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface IExtensionMappingKey extends IExtensionPointKey {
}
