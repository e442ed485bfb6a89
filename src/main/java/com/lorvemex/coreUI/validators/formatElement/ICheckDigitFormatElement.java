package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Map;

/**
 * A field format element containing information to perform a check digit
 * algorithm.
 * 
 */
public interface ICheckDigitFormatElement extends IFieldFormatElement {

  /**
   * Sets the weights used to calculate the check digit.
   * 
   * @param weights The weights
   * @throws PropertyValidationException
   */
  public abstract void setWeights(Map<Integer, Integer> weights)
          throws PropertyValidationException;

  /**
   * Returns the weights used to calculate the check digit.
   * 
   * @return the weights
   */
  public abstract Map<Integer, Integer> getWeights();

  /**
   * Sets the modulus base, default is 10.
   * 
   * @param modulusBase The modulus base.
   * @throws PropertyValidationException
   */
  public abstract void setModulusBase(int modulusBase)
          throws PropertyValidationException;

  /**
   * Returns the modulus base.
   * 
   * @return the modulus base.
   */
  public abstract int getModulusBase();

  /**
   * Sets whether the sum weight result digits is to be used.
   * 
   * @param sumWeightResultDigits Whether the sum weight result digits is to be
   *          used.
   * @throws PropertyValidationException
   */
  public abstract void setSumWeightResultDigits(boolean sumWeightResultDigits)
          throws PropertyValidationException;

  /**
   * Returns whether the sum weight result digits is to be used.
   * 
   * @return whether the sum weight result digits is to be used.
   */
  public abstract boolean getSumWeightResultDigits();

  /**
   * Sets whether the remainder from modulus base is to be used.
   * 
   * @param remainderFromModulusBase Whether the remainder from modulus base is
   *          to be used.
   * @throws PropertyValidationException
   */
  public abstract void setRemainderFromModulusBase(
          boolean remainderFromModulusBase) throws PropertyValidationException;

  /**
   * Returns whether the remainder from modulus base is to be used.
   * 
   * @return whether the remainder from modulus base is to be used.
   */
  public abstract boolean getRemainderFromModulusBase();

  /**
   * Sets whether the format is for an ISBN.
   * 
   * @param isISBN Whether the format is for an ISBN.
   * @throws PropertyValidationException
   */
  public abstract void setIsISBN(boolean isISBN)
          throws PropertyValidationException;

  /**
   * Returns whether the format is for an ISBN.
   * 
   * @return whether the format is for an ISBN.
   */
  public abstract boolean getIsISBN();
}
