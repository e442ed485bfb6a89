/*
 * A page event entry, as held in IPageDefinition's page events list: an event name bound to an
 * action name and destination, plus an ignore flag; the three string setters may throw
 * PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IPageEvent extends IEntity {
  String getEventName();

  void setEventName(String eventName) throws PropertyValidationException;

  String getActionName();

  void setActionName(String actionName) throws PropertyValidationException;

  String getDestination();

  void setDestination(String destination) throws PropertyValidationException;

  /**
   * @return Whether this page event should be ignored for this page definition.
   */
  boolean getIgnoreEvent();

  void setIgonreEvent(boolean ignoreEvent);

}
