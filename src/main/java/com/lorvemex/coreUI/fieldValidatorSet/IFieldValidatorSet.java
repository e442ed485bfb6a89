/*
 * Describes an entity keyed by IFieldValidatorSetKey that holds a set id, a name, a prompt and a
 * last-updated date. Each setter may reject its value by throwing PropertyValidationException.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

public interface IFieldValidatorSet extends IKeyedEntity<IFieldValidatorSetKey>
  {
  /**
   * These are the property names for the set id and the name, and they match the bean names of the
   * getSetId and getName accessors.
   */
  public static final String PROPERTY_SET_ID = "setId";
  public static final String PROPERTY_NAME = "name";

  public void setSetId(String field) throws PropertyValidationException;
  public String getSetId();

  public void setName(String field) throws PropertyValidationException;
  public String getName();

  public void setLastUpdated(Date field) throws PropertyValidationException;
  public Date getLastUpdated();
  
  public void setPrompt(String field) throws PropertyValidationException;
  public String getPrompt();
  }
