/*
 * Adds two things to a panel element: a value, whose setter may reject its input, and the name of
 * a paste event. It also lets the panel serve as a source of application process data expressions.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpressionSource;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * <p/>
 * Interface definition for "EventPanel" page and dialog box elements
 */
public interface IEventPanelElement<E extends IPageElement> extends IPanelElement<E>, IApplicationProcessDataExpressionSource
{
  public void setValue(String value) throws PropertyValidationException;

  public String getValue();

  public void setPasteEvent(String pasteEvent);

  public String getPasteEvent();
}
