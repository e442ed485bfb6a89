package com.lorvemex.coreUI.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify what slot definitions should be populates prior to running a process. Other
 * processes can construct an Input instance from this to pre-populate the slot definitions.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Input
{
    /**
     * The name of the slot in the process.
     * @return returns the slot definition name.
     */
    String name();
    
    /**
     * The data type contained in the input or output of the slot.
     * @return the data type of the slot.
     */
    Class<?> type();
    
    /**
     * Defines whether the slot is nullable or not
     */
    boolean required() default false;
}
