package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;

/**
 * <p>
 * Interface used to hold key property configuration.
 * </p>
 */
public interface IKeyProperty extends IEntity
{
  /**
   * One name/value pair making up part of an entity reference's key.
   */
  public void setName(String name);

  public String getName();

  public void setValue(String value);

  public String getValue();
}
