/*
 * Marker type for JSF prompt mappings that declares nothing beyond IWebBeanPromptMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface IJSFPromptMapping extends IWebBeanPromptMapping
{
}
