/*
 * Declares an entity that stands for an event, known by its name.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.entities.IEntity;

public abstract interface IUIHandledEvent
  extends IEntity
{
  public abstract String getName();
}
