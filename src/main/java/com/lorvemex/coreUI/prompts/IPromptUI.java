/*
 * Contract for a prompt's drawable part. It covers initialising against a view, window and parent
 * event processor, drawing, moving data through a process data container, and destroying.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.events.IEventProcessor;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.window.IPromptWindow;

public interface IPromptUI
{

  void initialise( IView view, IPromptWindow tabParent, IEventProcessor parentDialog )
      throws ViewException;

  void draw() throws ViewException;

  void setData(IApplicationProcessData dataContainer)
      throws ViewException,
      ApplicationProcessException;

  /**
   * Returns void, so an implementation must write its results into the supplied container rather
   * than return new data.
   */
  void getData(IApplicationProcessData dataContainer)
      throws ViewException,
      ApplicationProcessException;

  void destroy();
}
