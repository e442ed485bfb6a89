/*
 * Declares the key for IFieldValidatorSet, which holds only the set id; PROPERTY_SET_ID has the
 * same value as the entity's own constant.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IFieldValidatorSetKey extends IEntityKey
  {
  public static final String PROPERTY_SET_ID = "setId";

  public void setSetId(String field) throws PropertyValidationException;
  public String getSetId();
  }
