package com.lorvemex.coreUI.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Class defining an annotation to use for UI outcomes.
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Outcomes
{
    /**
     * Each entry names an outcome the annotated UI process can end with; an empty array declares
     * none.
     */
    String[] value();
}
