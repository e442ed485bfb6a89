/*
 * Marker type for HTML prompt mappings that adds nothing to IWebPromptMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface IHTMLPromptMapping extends IWebPromptMapping
{
}
