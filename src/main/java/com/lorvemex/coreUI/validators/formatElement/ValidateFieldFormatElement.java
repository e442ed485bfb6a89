package com.lorvemex.coreUI.validators.formatElement;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to permit the use of a field element in a format.
 * 
 * <ul>
 * <li>Field Format Elements are the basic atomic building blocks for a field
 * format.
 * </ul>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateFieldFormatElement
 {
  /**
   * The character to validate.
   * 
   * @return The character for which this field element region validates.
   */
  char character();

  /**
   * The start position in a field for which this field format element validates.
   * 
   * @return The start position in a field for which this field format element
   *         validates.
   */
  int start() default 0;

  /**
   * The end position in a field which this field format element validates.
   * 
   * @return The end position in a field which this field format element validates.
   */
  int end() default Integer.MAX_VALUE;
}
