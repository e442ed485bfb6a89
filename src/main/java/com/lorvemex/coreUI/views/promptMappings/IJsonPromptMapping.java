/*
 * Joins three prompt mapping contracts into a single type without adding any members.
 */
package com.lorvemex.coreUI.views.promptMappings;

public interface IJsonPromptMapping
  extends IPageDefPromptMapping, IPromptClassMapping, IPromptDataProcessorPromptMapping
{
}
