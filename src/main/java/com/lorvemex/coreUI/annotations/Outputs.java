package com.lorvemex.coreUI.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to specify what output slot definitions may return values from a process.
 * Other processes can construct an Output instance from this to pull data situated in the slot
 * definitions after a process has been run.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Outputs
{
    /**
     * The outputs for this application process.
     * @return returns the outputs for this application process.
     */
    Output[] value();
}
