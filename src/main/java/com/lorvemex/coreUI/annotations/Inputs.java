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
public @interface Inputs
{
    /**
     * The inputs for this application process.
     * @return The inputs for this application process.
     */
    Input[] value();
}
