/*
 * Swing prompt mapping type that adds nothing to IPromptClassMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface ISwingPromptMapping extends IPromptClassMapping
{
}
