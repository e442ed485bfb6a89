/*
 * Marker type for JSF extension mappings that adds nothing to IWebExtensionMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface IJSFExtensionMapping extends IWebExtensionMapping
{
}
