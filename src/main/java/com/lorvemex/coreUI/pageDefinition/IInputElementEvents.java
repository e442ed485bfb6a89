/*
 * Holds the names of the events an input element raises when it gains focus, loses focus or
 * changes value. Each name is a string whose setter may reject it with a
 * PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IInputElementEvents extends IEntity
{
  public String getFocusGainedEvent();

  public void setFocusGainedEvent(String focusGainedEvent) throws PropertyValidationException;

  public String getFocusLostEvent();

  public void setFocusLostEvent(String focusLostEvent) throws PropertyValidationException;

  public String getValueChangedEvent();

  public void setValueChangedEvent(String valueChangedEvent) throws PropertyValidationException;
}
