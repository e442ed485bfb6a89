package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.prompts.IPromptView;

/** 
 * Provides a means of writing data to the view process data. Used for
 * applying content provider data.
 */
public interface IViewDataWriter 
{
  /**
   * Adds data for content.
   * @param contentData The content data type.
   * @param data The content data.
   * @param contentWriter The content writer.
   */
  public void addToViewData(IApplicationProcessDataType contentData, Object data, IPromptView contentWriter);
}
